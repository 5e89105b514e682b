/*
 * Runs the photo picker screen: it builds a toolbar and a container in code, puts
 * PhotoPickerFragment into it, and reacts to the fragment's check and click callbacks. In
 * multi-select mode, checks are capped at the maximum count and the Done item returns every
 * selected path. With CAN_SELECT false, the first photo tapped, checked or taken is returned at
 * once. Camera shots go through ImageCaptureManager, then ExifUtil.saveStaffId2Image and
 * PhotoUtil.ScannerImage, before being returned or added to the grid. The path of the shot in
 * progress is kept across recreation in the saved state.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.databinding.PickerToolbarBinding;
import com.melvidex.everyenjoy.library.localimage.entity.Photo;
import com.melvidex.everyenjoy.library.localimage.fragment.PhotoPickerFragment;
import com.melvidex.everyenjoy.library.localimage.utils.ExifUtil;
import com.melvidex.everyenjoy.library.localimage.utils.ImageCaptureManager;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 相册选图：网格列出设备图片，勾选后点“完成”，以 SELECTED_PHOTOS（路径列表）返回 RESULT_OK。
 * Options come in the extras written by PhotoPickerUtil.
 */
public class PhotoPickerActivity extends AppCompatActivity {

    /**
     * Result extra key. Callers read the chosen paths under it as a String ArrayList.
     */
    private static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    private static final String KEY_PHOTO_PATH = "photo_path";

    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_SHOW_GIF = "SHOW_GIF";
    public static final String EXTRA_SHOW_VIDEO = "SHOW_VIDEO";
    public static final String EXTRA_GRID_COLUMN = "column";
    public static final String EXTRA_CAN_SELECT = "CAN_SELECT";
    public static final String EXTRA_TAKE_PHOTO_FIRST = "TAKE_PHOTO_FIRST";
    public static final String EXTRA_GARDEN_LIST = "GARDEN_LIST";
    public static final String EXTRA_MAINTAIN_TYPE_NAME = "MAINTAIN_TYPE_NAME";
    public static final String EXTRA_MAINTAIN_TYPE_ID = "MAINTAIN_TYPE_ID";
    public static final String EXTRA_ADD_TIME_ABLE = "ADD_TIME_ABLE";
    public static final String EXTRA_ADD_TYPE_ABLE = "ADD_TYPE_ABLE";
    public static final String EXTRA_ADD_EXIF_INFO = "ADD_EXIF_INFO";
    public static final String EXTRA_STAFF_ID = "STAFF_ID";

    private static final int DEFAULT_MAX_COUNT = 9;
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_PREVIEW = 2;

    private PhotoPickerFragment mPickerFragment;
    private ImageCaptureManager mCaptureManager;
    /**
     * The path of the file for the photo being taken. It is saved in onSaveInstanceState because
     * the activity can be recreated while the camera app is in front.
     */
    private String mPhotoPath;
    /**
     * Stays null in single mode, where no Done item is added, which is why updateDoneItem checks
     * it.
     */
    private MenuItem mDoneItem;
    private int mMaxCount;
    private boolean mCanSelect;
    private boolean mTakePhotoFirst;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Clamped to at least 1: an extra of 0 or -3 becomes 1, and a missing extra gives 9.
        mMaxCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_COUNT, DEFAULT_MAX_COUNT));
        mCanSelect = intent.getBooleanExtra(EXTRA_CAN_SELECT, true);
        mTakePhotoFirst = intent.getBooleanExtra(EXTRA_TAKE_PHOTO_FIRST, false);
        mCaptureManager = new ImageCaptureManager(this);
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        PickerToolbarBinding toolbarBinding = PickerToolbarBinding.inflate(getLayoutInflater(), root, true);
        FrameLayout container = new FrameLayout(this);
        // The fragment transaction needs a container id, and this layout is built in code, so it
        // has no XML id.
        container.setId(View.generateViewId());
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        toolbarBinding.toolbar.setTitle("选择图片");
        toolbarBinding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbarBinding.toolbar.setNavigationOnClickListener(v -> finish());
        if (mCanSelect) {
            mDoneItem = toolbarBinding.toolbar.getMenu().add("完成");
            mDoneItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            mDoneItem.setOnMenuItemClickListener(item -> {
                finishWithSelection();
                return true;
            });
        }

        // After recreation the fragment manager has already restored the fragment, so it is found
        // by its tag instead of being added a second time.
        if (savedInstanceState == null) {
            mPickerFragment = PhotoPickerFragment.newInstance(
                    intent.getBooleanExtra(EXTRA_SHOW_CAMERA, false),
                    intent.getBooleanExtra(EXTRA_SHOW_GIF, false),
                    intent.getBooleanExtra(EXTRA_SHOW_VIDEO, false),
                    intent.getIntExtra(EXTRA_GRID_COLUMN, 3));
            // commitNow attaches the fragment synchronously, so it is in place before the
            // listeners below are set.
            getSupportFragmentManager().beginTransaction().add(container.getId(), mPickerFragment, "picker").commitNow();
        } else {
            mPickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("picker");
        }
        // The restored fragment is a new instance without listeners, so they are set again on
        // every onCreate. Returning false tells the grid to leave the checkbox unchanged.
        mPickerFragment.setOnItemCheckListener((position, photo, isChecked, selectedItemCount) -> {
            if (!mCanSelect) {
                finishWith(photo.getPath());
                return false;
            }
            // The count is what the selection would hold after this change. With a limit of 9 and
            // 9 checked, checking another gives 10 > 9 and is refused with a toast. Unchecking
            // always passes.
            if (isChecked && selectedItemCount > mMaxCount) {
                ToastUtils.showToastShort(String.format(Locale.getDefault(), "最多只能选择%d张", mMaxCount));
                return false;
            }
            updateDoneItem(selectedItemCount);
            return true;
        });
        // Positions given for photo tiles already leave out the camera tile, so getPhoto takes
        // them as they are.
        mPickerFragment.setOnPhotoClickListener((v, position, showCamera) -> {
            if (showCamera) {
                takePhoto();
            } else if (!mCanSelect) {
                finishWith(mPickerFragment.getPhoto(position).getPath());
            } else {
                preview(mPickerFragment.getPhoto(position));
            }
        });
        // Starts with Done disabled and untitled by a count, as nothing is selected yet.
        updateDoneItem(0);

        // Only on first creation, so a rotation does not open the camera again.
        if (savedInstanceState == null && mTakePhotoFirst) {
            takePhoto();
        }
    }

    private void updateDoneItem(int selectedCount) {
        if (mDoneItem == null) {
            return;
        }
        // With 3 of 9 selected, the title reads 完成(3/9).
        mDoneItem.setTitle(selectedCount > 0
                ? String.format(Locale.getDefault(), "完成(%d/%d)", selectedCount, mMaxCount)
                : "完成");
        mDoneItem.setEnabled(selectedCount > 0);
    }

    private void preview(Photo photo) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        Bundle bundle = new Bundle();
        // The pager shows just this photo, at index 0, without deletion. onActivityResult ignores
        // its result.
        bundle.putInt("index", 0);
        bundle.putStringArrayList("paths", paths);
        bundle.putBoolean("deleteAble", false);
        Intent intent = new Intent(this, LocalImagePagerActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, REQUEST_PREVIEW);
    }

    private void takePhoto() {
        try {
            startActivityForResult(mCaptureManager.dispatchTakePictureIntent(), REQUEST_TAKE_PHOTO);
            // The path is recorded only when the capture intent was started without an exception.
            mPhotoPath = mCaptureManager.getCurrentPhotoPath();
        } catch (IOException | ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            mCaptureManager.deleteCurrentPhoto();
            ToastUtils.showToastShort("无法打开相机");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO_PATH, mPhotoPath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only camera results are handled. The preview result carries nothing used here.
        if (requestCode != REQUEST_TAKE_PHOTO) {
            return;
        }
        if (resultCode != RESULT_OK) {
            mCaptureManager.deleteCurrentPhoto();
            return;
        }
        // The file comes from mPhotoPath, recorded when the camera started and restored if the
        // activity was recreated. The returned Intent is not read.
        String path = mPhotoPath;
        ExifUtil.saveStaffId2Image(path);
        PhotoUtil.ScannerImage(this, path, null);
        // a photo taken right at the start, or in single mode, is the answer
        if (mTakePhotoFirst || !mCanSelect) {
            finishWith(path);
            return;
        }
        // addTakenPhoto also selects the photo, so at 9 of 9 it would make 10. The shot then stays
        // on disk and scanned but is not added.
        if (mPickerFragment.getSelection().getSelectedItemCount() >= mMaxCount) {
            ToastUtils.showToastShort(String.format(Locale.getDefault(), "最多只能选择%d张", mMaxCount));
            return;
        }
        mPickerFragment.addTakenPhoto(path);
        updateDoneItem(mPickerFragment.getSelection().getSelectedItemCount());
    }

    private void finishWithSelection() {
        ArrayList<String> paths = new ArrayList<>();
        // Paths come back in the order they were checked, since the selection is a list appended
        // on each check.
        for (Photo photo : mPickerFragment.getSelection().getSelectedPhotos()) {
            paths.add(photo.getPath());
        }
        finishWithPaths(paths);
    }

    private void finishWith(String path) {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        finishWithPaths(paths);
    }

    /**
     * Every exit ends here, so the caller always gets RESULT_OK with a list, which holds one path
     * in single mode.
     */
    private void finishWithPaths(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_SELECTED_PHOTOS, paths);
        setResult(RESULT_OK, data);
        finish();
    }
}
