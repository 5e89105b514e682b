/*
 * Stamps a watermark onto the photo at path, overwrites that file and previews the result.
 * initViewAndData shows a progress dialog and picks a logo, with the garden entity's logo taking
 * priority over one stored in preferences. The logo is loaded through Glide only when the network
 * is connected. photoMark then works on a background thread: it corrects rotation, draws the logo
 * and text, writes the file back, tags EXIF, and loads the file into the PhotoView on the UI
 * thread. The dialog closes when that load succeeds or fails. The right toolbar action optionally
 * media-scans the file and posts EVENT_CODE_SAVE_PHOTO, then sets RESULT_OK and finishes.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.net.NetUtils;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.databinding.ActivityPhotoMarkBinding;
import com.melvidex.everyenjoy.library.localimage.entity.GardenGpsEntity;
import com.melvidex.everyenjoy.library.localimage.utils.ExifUtil;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoMarkUtil;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoUtil;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.github.chrisbanes.photoview.PhotoView;
import com.gyf.immersionbar.ImmersionBar;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class PhotoMarkActivity extends BaseAppCompatActivity<ActivityPhotoMarkBinding> {

    public static final String BUNDLE_KEY_PATH = "bundle.key.path";
    public static final String KEY_LOGO_PATH = "bundle.key.path";
    public static final String KEY_GARDEN_ID = "bundle.key.garden.id";
    public static final String BUNDLE_KEY_MAINTAIN_TYPE = "BUNDLE_KEY_MAINTAIN_TYPE";
    public static final String BUNDLE_KEY_GARDEN_GPS_ENTITY = "BUNDLE_KEY_GARDEN_GPS_ENTITY";
    public static final String BUNDLE_KEY_NEED_SAVE = "BUNDLE_KEY_NEED_SAVE";
    public static final String BUNDLE_KEY_STAFF_NAME = "BUNDLE_KEY_STAFF_NAME";
    public static final String BUNDLE_KEY_WEATHER = "BUNDLE_KEY_WEATHER";
    public static final String BUNDLE_KEY_ADDRESS = "BUNDLE_KEY_ADDRESS";
    public static final String BUNDLE_KEY_LATLNG = "BUNDLE_KEY_LATLNG";
    /**
     * Event code posted on the default EventBus with the photo path once the scan completes in
     * save mode.
     */
    public static final int EVENT_CODE_SAVE_PHOTO = 0x133C1;
    private PhotoView photoView;
    private String path;
    private MediaScannerConnection mMediaConnection;
    private String mMaintainTypeName;

    private GardenGpsEntity mEntity;//园林信息实体类
    private boolean mNeedSave;

    private String mStaffName;
    private String mWeather;
    private String mAddress;
    private String mLatLng;

    @Override
    protected void getBundleExtras(Bundle extras) {
        path = extras.getString(BUNDLE_KEY_PATH);
        mMaintainTypeName = extras.getString(BUNDLE_KEY_MAINTAIN_TYPE);
        // The garden entity is optional; without it, the watermark name and logo fall back as
        // described in createMarkBitmap and initViewAndData.
        Serializable serializable = extras.getSerializable(BUNDLE_KEY_GARDEN_GPS_ENTITY);
        if (serializable != null)
            mEntity = (GardenGpsEntity) serializable;
        // Missing key means false, so no scan and no event are triggered.
        mNeedSave = extras.getBoolean(BUNDLE_KEY_NEED_SAVE);

        // The "" defaults keep these four strings non-null even when the caller leaves them out.
        mStaffName = extras.getString(BUNDLE_KEY_STAFF_NAME,"");
        mWeather = extras.getString(BUNDLE_KEY_WEATHER,"");
        mAddress = extras.getString(BUNDLE_KEY_ADDRESS,"");
        mLatLng = extras.getString(BUNDLE_KEY_LATLNG,"");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).navigationBarColor(android.R.color.transparent).navigationBarDarkIcon(true, 0.5f).init();
    }

    @Override
    protected void initViewAndData() {
        final TextView title = (TextView) findViewById(R.id.toolbar_title);
        title.setText("预览");
        ((TextView) findViewById(R.id.tvRight)).setText("确定");


        findViewById(R.id.layoutBack).setOnClickListener(view -> finish());
        findViewById(R.id.layoutMenu).setOnClickListener(view -> {
            // The scan runs asynchronously while the activity finishes at once, so the event
            // arrives after this screen is gone.
            if (mNeedSave) {
                PhotoUtil.ScannerImage(this, path,
                        () -> EventBus.getDefault().post(new EventCenter<>(EVENT_CODE_SAVE_PHOTO, path)));
            }
            setResult(RESULT_OK);
            finish();
        });

        photoView = (PhotoView) findViewById(R.id.activity_photo_mark_photo);
        // The dialog is dismissed only in the Glide listener in savePhoto, after the marked file
        // has been written and loaded.
        showLoadingDialog();
        String logoPath;
        // The logo stored in preferences is the fallback; a non-empty logo on the entity replaces
        // it.
        logoPath = PreferenceUtil.readString(BUNDLE_KEY_PATH);
        if (mEntity != null && !StringUtils.isEmpty(mEntity.getGardenLogo())) {
            logoPath = mEntity.getGardenLogo();
        }
        // With no logo path or no network, the photo is marked without a logo. A failed logo load
        // also calls photoMark(null), so the processing and the dialog still finish.
        if (!TextUtils.isEmpty(logoPath) && NetUtils.isNetworkConnected(getApplicationContext())) {
            GlideLoadUtils.getInstance().glideLoadAsBitmap(this, logoPath, new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap logo, @Nullable Transition<? super Bitmap> transition) {
                    photoMark(logo);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    photoMark(null);
                }
            });

        } else {
            photoMark(null);
        }

    }


    public void photoMark(final Bitmap logo) {
        // Decoding, drawing and file writing all run off the main thread; only the final preview
        // load goes back to the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                final Bitmap bitmap = PhotoUtil.amendRotatePhoto(path);
                Bitmap markedBitmap = createMarkBitmap(bitmap, logo);
                // The rotated source is recycled once createMarkBitmap has returned, to free its
                // memory before the file write.
                if (bitmap != null) {
                    bitmap.recycle();
                }
                savePhoto(markedBitmap);
            }
        }.start();
    }

    private Bitmap createMarkBitmap(Bitmap bitmap, Bitmap logo) {
        // The entity name comes first, then the maintain type. For example, "Park" and "Pruning"
        // give "ParkPruning". A type that contains "null" anywhere is left out.
        String name = "";
        if (mEntity != null && !StringUtils.isEmpty(mEntity.getName()))
            name = mEntity.getName();
        if (!StringUtils.isEmpty(mMaintainTypeName) && !mMaintainTypeName.contains("null"))
            name += mMaintainTypeName;
        return PhotoMarkUtil.addTimeOnPhotoByCalendar(bitmap, logo, name,mStaffName,mWeather,mAddress,mLatLng);
    }

    private void savePhoto(Bitmap makedBitmap) {
        // Writes over the original file at path, then tags the staff id into that file's EXIF
        // after the write.
        PhotoUtil.savePhoto(path, makedBitmap);
        ExifUtil.saveStaffId2Image(path);
        if (makedBitmap != null) {
            makedBitmap.recycle();
        }
        // Glide and the PhotoView must be used on the main thread, hence runOnUiThread.
        runOnUiThread(() -> {
            GlideLoadUtils.getInstance().glideLoad(this, path, photoView, new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    dismissLoadingDialog();
                    if (e != null) {
                        e.printStackTrace();
                    }
                    // Returning false lets Glide go on with its default handling, setting the
                    // image or the error drawable on the view.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    dismissLoadingDialog();
                    return false;
                }
            });
        });

    }

    @Override
    protected boolean drawSystemNavigationBarBg() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    private MaterialDialog loadingMaterialDialog;

    /**
     * Reuses one lazily built dialog and shows it only if it is not already visible.
     */
    public void showLoadingDialog() {
        getLoadingDialog();
        if (!loadingMaterialDialog.isShowing()) {
            loadingMaterialDialog.show();
        }
    }

    public void getLoadingDialog() {
        if (loadingMaterialDialog == null) {
            loadingMaterialDialog = new MaterialDialog.Builder(this)
                    .content("处理中...")
                    .contentGravity(GravityEnum.START)
                    .progress(true, 0)
                    .cancelable(false)
                    .progressIndeterminateStyle(false)
                    .build();
        }
    }

    public void dismissLoadingDialog() {
        // Safe to call before the dialog exists or when it is already hidden.
        if (loadingMaterialDialog != null && loadingMaterialDialog.isShowing()) {
            loadingMaterialDialog.dismiss();
        }
    }
}
