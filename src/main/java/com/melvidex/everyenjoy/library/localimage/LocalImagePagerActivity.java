/*
 * Shows a swipeable gallery of the image paths passed in the extras, starting at a given index,
 * with an "n/total" counter in the toolbar. The right toolbar action either deletes the current
 * image from the list after a confirmation, or saves it to the photo gallery. Which action it
 * takes depends on the deleteAble and saveAble flags, and delete wins when both are set. The back
 * button, back key and toolbar back all go through backMethod. That method returns the edited path
 * list with RESULT_OK only if a deletion happened. mPaths is shared with the pager adapter through
 * setPaths, and mCurrentPageIndex tracks the page shown.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.library.databinding.ActivityLocalImageBrowserBinding;
import com.melvidex.everyenjoy.library.localimage.adapter.LocalImagePagerAdapter;
import com.melvidex.everyenjoy.library.localimage.fragment.PhotoPickerFragment;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoUtil;
import com.melvidex.everyenjoy.library.util.TipUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Locale;

public class LocalImagePagerActivity extends BaseAppCompatActivity<ActivityLocalImageBrowserBinding> {

    public final static int CODE_FROM_REPAIRS = 0xE1;//从工单过来
    public final static int CODE_FROM_TOPICS = 0xE2;//从话题过来

    /**
     * Extra key under which backMethod returns the remaining paths to the caller.
     */
    public final static String RESULT_CODE_PHOTOS = "local.image.photos";
    ViewPager vpPhotos;
    private int mCurrentPageIndex = 0;
    private LocalImagePagerAdapter photoPagerAdapter;
    private TextView title;
    private ArrayList<String> mPaths;
    private boolean deleteAble, saveAble;
    private boolean changed;//图片浏览有所变化
    private MediaScannerConnection mMediaConnection;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Zero-based start page; a missing key gives 0. The "paths" list must be present, because
        // initViewAndData calls mPaths.size().
        mCurrentPageIndex = extras.getInt("index");
        mPaths = extras.getStringArrayList("paths");
        // deleteAble defaults to true, so a caller that wants save mode must pass deleteAble=false
        // as well as saveAble=true.
        deleteAble = extras.getBoolean("deleteAble", true);
        saveAble = extras.getBoolean("saveAble",false);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).navigationBarColor(R.color.imagePagerBackground).navigationBarDarkIcon(true, 0.5f).init();
    }

    @Override
    protected void initViewAndData() {
        title = (TextView) findViewById(R.id.toolbar_title);
        vpPhotos = getBinding().vpPhotos;

        // The counter is 1-based; for example, index 0 with 5 paths shows "1/5".
        title.setText(String.format(Locale.getDefault(), "%d/%d", mCurrentPageIndex + 1, mPaths.size()));

        // In neither mode the right text keeps whatever the layout gives it.
        if (deleteAble) {
            ((TextView) findViewById(R.id.tvRight)).setText("删除");
        }else if(saveAble){
            ((TextView) findViewById(R.id.tvRight)).setText("保存");
        }

        findViewById(R.id.layoutBack).setOnClickListener(view -> backMethod());
        findViewById(R.id.layoutMenu).setOnClickListener(view -> onRightClick());

        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // reloaded when swiping back and forth.
        vpPhotos.setOffscreenPageLimit(3);
        photoPagerAdapter = new LocalImagePagerAdapter(Glide.with(this), mPaths, this);
        vpPhotos.setAdapter(photoPagerAdapter);
        // Set after setAdapter so the start index is checked against the adapter's page count.
        vpPhotos.setCurrentItem(mCurrentPageIndex);
        vpPhotos.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the stored index and the counter in step with the page the user swiped to.
                mCurrentPageIndex = i;
                title.setText(String.format(Locale.getDefault(), "%d/%d", mCurrentPageIndex + 1, mPaths.size()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        backMethod();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key so that leaving always goes through backMethod and the result is
        // delivered.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backMethod();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void backMethod() {
        // Without a deletion no result is set, so the caller gets the default RESULT_CANCELED and
        // keeps its own list.
        if (changed) {
            Intent intent = new Intent();
            intent.putStringArrayListExtra(RESULT_CODE_PHOTOS, mPaths);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    protected void onRightClick() {
        if (deleteAble) {
            // The position is read with getCurrentItem when the user confirms, so the deleted
            // image is the one on screen at that moment.
            new MaterialDialog.Builder(this)
                    .title("提示：")
                    .content("确定删除？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive((dialog, which) -> deleteThisPhotoforPaths(vpPhotos.getCurrentItem())).show();
        }else if(saveAble){
            // Loads the current path as a Bitmap through Glide. It is then saved under a file name
            // made of the current time in whole seconds plus ".jpg".
            Glide.with(this).asBitmap().load(mPaths.get(vpPhotos.getCurrentItem())).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    String s = FileUtil.saveToPhoto(LocalImagePagerActivity.this, resource, System.currentTimeMillis() / 1000 + ".jpg");
                    // A null or empty returned path is treated as a failed save.
                    if(!TextUtils.isEmpty(s)){
                        // On API 29 and later the tip shows at once. Below that,
                        // PhotoUtil.ScannerImage runs first and the tip shows only in its
                        // completion callback.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            TipUtil.showDialogTip(LocalImagePagerActivity.this, "图片已保存", false);
                        } else {
                            PhotoUtil.ScannerImage(LocalImagePagerActivity.this, s, () -> TipUtil.showDialogTip(LocalImagePagerActivity.this, "图片已保存", false));
                        }
                    }else{
                        TipUtil.showDialogTip(LocalImagePagerActivity.this, "保存失败", false);
                    }
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });

        }
    }

    private void ScannerImage(final String path, final PhotoPickerFragment.OnImageScannerListener onImageScannerListener) {
        try {
            mMediaConnection = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    mMediaConnection.scanFile(path, "image/png");
                }

                @Override
                public void onScanCompleted(String s, Uri uri) {
                    mMediaConnection.disconnect();
                    onImageScannerListener.onFinish();
                }
            });
            mMediaConnection.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 从路径列表中移除指定位置的图片
     */
    private void deleteThisPhotoforPaths(int pos) {
        // The removed element also drops out of the list the adapter holds, and changed marks that
        // a result must be returned.
        mPaths.remove(pos);
        photoPagerAdapter.setPaths(mPaths);
        changed = true;
        // changed is set before this check, so removing the last image still finishes with
        // RESULT_OK and an empty list.
        if (mPaths.size() == 0) {
            backMethod();
        } else {
            // If the last page was removed, step back one page; otherwise the same position now
            // shows the next image. For example, with 3 paths, deleting position 2 leaves index 1
            // ("2/2"), and deleting position 0 leaves index 0, showing the former second image.
            if (pos == mPaths.size())
                mCurrentPageIndex = pos - 1;
            else
                mCurrentPageIndex = pos;
        }
        vpPhotos.setCurrentItem(mCurrentPageIndex);
        title.setText(String.format(Locale.getDefault(), "%d/%d", mCurrentPageIndex + 1, mPaths.size()));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
