/*
 * Hosts a PhotoEditFragment that draws over the image at photoPath, and saves the drawing under a
 * file name the user chooses. initViewAndData adds the fragment, builds the save dialog and wires
 * the toolbar. Tapping the right toolbar action checks isChanged, then opens the dialog prefilled
 * with a time string. Confirming with the button or the keyboard's Done key calls saveInUI, which
 * writes the sketch bitmap in a SavePhotoAsyncTask. On success it may delete the original,
 * media-scans the new file and returns its path with RESULT_OK. Subclasses can supply another
 * fragment through getPhotoEditFragment and can set deleteOld.
 */
package com.melvidex.everyenjoy.library.localimage;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.melvidex.everyenjoy.library.R;
import com.melvidex.everyenjoy.library.base.activity.BaseAppCompatActivity;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.databinding.ActivityPhotoEditBinding;
import com.melvidex.everyenjoy.library.localimage.fragment.PhotoEditFragment;
import com.melvidex.everyenjoy.library.localimage.utils.ImageCaptureManager;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.yinghe.whiteboardlib.Utils.ScreenUtils;
import com.yinghe.whiteboardlib.Utils.TimeUtils;

public class PhotoEditActivity extends BaseAppCompatActivity<ActivityPhotoEditBinding> {

    /**
     * The same key carries the input image path in the extras and the saved image path in the
     * result intent.
     */
    public static final String KEY_PHOTO_PATH = "photoPath";

    protected String photoPath;
    protected RelativeLayout right;
    protected boolean deleteOld;
    protected PhotoEditFragment photoEditFragment;
    protected AlertDialog saveDialog;
    private EditText saveET;
    public final static int EDIT_REQUEST_CODE = 3;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        photoPath = bundle.getString(KEY_PHOTO_PATH);
    }

    /**
     * 初始化保存图片的对话框
     */
    private void initSaveDialog() {
        // The name field is built in code and used as the dialog's whole content view.
        saveET = new EditText(this);
        saveET.setHint("新文件名");
        saveET.setGravity(Gravity.CENTER);
        saveET.setSingleLine();
        saveET.setInputType(InputType.TYPE_CLASS_TEXT);
        saveET.setImeOptions(EditorInfo.IME_ACTION_DONE);
        saveET.setSelectAllOnFocus(true);
        // Pressing Done on the keyboard does not close the dialog by itself, so this handler hides
        // the keyboard and dismisses the dialog before saving. It returns true for every action,
        // so other keyboard actions are consumed and do nothing.
        saveET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (saveDialog.getCurrentFocus() != null) {
                        ScreenUtils.hideInput(saveDialog.getCurrentFocus());
                    }

                    saveDialog.dismiss();

                    String fileName = saveET.getText().toString();
                    // ".png" is always appended, so the user types only the base name.
                    saveInUI(fileName + ".png");
                }

                return true;
            }
        });

        // Because the dialog is not cancelable, it closes only through its buttons or the Done
        // handler above.
        saveDialog = new AlertDialog.Builder(this).setTitle("请输入保存文件名").setMessage("")
                .setView(saveET).setPositiveButton("确定", (dialog, which) -> {
            if (saveDialog.getCurrentFocus() != null) {
                ScreenUtils.hideInput(saveDialog.getCurrentFocus());
            }
            //不需要关闭对话框，因为点击按钮的时候会自动关闭对话框。
            saveInUI(saveET.getText().toString() + ".png");
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ScreenUtils.hideInput(saveDialog.getCurrentFocus());
            }
        }).setCancelable(false).create();
    }

    protected void saveInUI(String fileName) {
        // The progress dialog stays up until the media scan finishes or the save fails.
        showLoadingDialog();
        // The original file is deleted only after the new bitmap has been saved.
        new SavePhotoAsyncTask(this, new SavePhotoAsyncTask.SavePhotoCallback() {
            @Override
            public void onSaveSuccess(final String photoPath) {
                // The original is not deleted when the new file has the same path, so the file
                // just written is never removed.
                if (deleteOld && !photoPath.equals(PhotoEditActivity.this.photoPath)) {
                    final ImageCaptureManager imageCaptureManager = new ImageCaptureManager(PhotoEditActivity.this);
                    imageCaptureManager.deletePhoto(PhotoEditActivity.this.photoPath);
                }
                // The result is delivered only inside the scan callback, so the caller receives
                // the path after it has been added to the media store.
                PhotoUtil.ScannerImage(PhotoEditActivity.this, photoPath, () -> {
                    dismissLoadingDialog();
                    showToastShort("图片已保存");
                    Intent intent = new Intent();
                    intent.putExtra(KEY_PHOTO_PATH, photoPath);
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }

            @Override
            public void onSaveFailed() {
                // The activity stays open on failure, so the user can try again.
                dismissLoadingDialog();
                showToastShort("图片保存失败");
            }
        },photoEditFragment.mSketchView.getResultBitmap()).execute(fileName);
    }

    private void initTitle() {
        ((TextView)findViewById(R.id.tvRight)).setText("完成");
        ((TextView) findViewById(R.id.toolbar_title)).setText("编辑");

        //back
        findViewById(R.id.layoutBack).setOnClickListener(view -> onBackPressed());

        //save
        right = findViewById(R.id.layoutMenu);
        right.setOnClickListener(view -> {
            // Saving is refused until the fragment reports an edit.
            if (!photoEditFragment.isChanged()) {
                showToastShort("图片尚未编辑");
            } else {
                savePhoto();
            }
        });

    }

    private void savePhoto() {
        // The dialog is shown first, then the default name is filled in and selected, so typing
        // replaces it; showInput then raises the keyboard.
        saveDialog.show();
        saveET.setText(TimeUtils.getNowTimeString());
        saveET.selectAll();
        ScreenUtils.showInput(photoEditFragment.mSketchView);
    }

    @Override
    protected void initViewAndData() {
        ImmersionBar.with(this).statusBarColor(R.color.colorAccent).statusBarDarkFont(true).navigationBarColor(com.yinghe.whiteboardlib.R.color.gray).navigationBarDarkIcon(true, 0.5f).init();

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        photoEditFragment = getPhotoEditFragment();
        // The background path is set before the transaction commits, so the fragment has it once
        // it builds its view.
        photoEditFragment.setBackgroundPath(photoPath);
        ft.add(R.id.activity_photo_edit_main, photoEditFragment, "wb").commit();
        // saveDialog and saveET are created here and must exist before savePhoto or either save
        // handler runs.
        initSaveDialog();
        initTitle();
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
     * Returns early if a dialog is already showing, so dialogs never stack, and skips a finishing
     * activity. Otherwise it builds a new dialog each time.
     */
    public void showLoadingDialog() {
        if (loadingMaterialDialog != null && loadingMaterialDialog.isShowing())
            return;
        if (isFinishing())
            return;
        loadingMaterialDialog = new MaterialDialog.Builder(this)
                .content("请稍等...")
                .contentGravity(GravityEnum.START)
                .progress(true, 0)
                .cancelable(false)
                .progressIndeterminateStyle(false)
                .show();
    }

    public void dismissLoadingDialog() {
        // Dismissal is skipped when the activity is already finishing.
        if (loadingMaterialDialog != null && loadingMaterialDialog.isShowing() && !isFinishing()) {
            loadingMaterialDialog.dismiss();
        }
    }

    /**
     * Factory hook that lets subclasses supply their own fragment.
     */
    protected PhotoEditFragment getPhotoEditFragment() {
        return new PhotoEditFragment();
    }
}
