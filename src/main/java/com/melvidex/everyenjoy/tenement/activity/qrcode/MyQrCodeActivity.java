/*
 * Shows the signed-in staff member's QR card and lets it be previewed, printed, saved or shared.
 * Startup binds the views, splits name and job from a stored preference, loads the avatar and
 * first garden id from the cached user, and draws a QR bitmap that encodes a URL carrying the
 * stored user id. After the activity resumes, and only while no file has been saved yet, the card
 * view is captured and written to a file. Its path, currentPath, is the single input for every
 * later action: the photo browser, the print upload, copying to photos, DingTalk and WxUtil
 * sharing.
 */
package com.melvidex.everyenjoy.tenement.activity.qrcode;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.library.util.qr.OnQrCreateListener;
import com.melvidex.everyenjoy.library.util.qr.QRUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityMyQrCodeBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.WxUtil;
import com.melvidex.everyenjoy.tenement.widget.bottommenu.BottomShareDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MyQrCodeActivity extends NewBaseActivity<ActivityMyQrCodeBinding> implements View.OnClickListener {
    private AppCompatTextView mTvName;
    private AppCompatTextView mTvJob;
    private RoundedImageView mIvHead;
    private AppCompatImageView mIvQrCode;
    private Button mShareCodeShare;
    private CardView mCvQrCode;

    /**
     * Path of the saved card image, empty until saveQrCode succeeds. The share button, the card
     * tap and every dialog action read it.
     */
    private String currentPath;
    private BottomShareDialog dialog;
    /**
     * Id of the first garden of the cached user, sent with print uploads. It stays 0 when there is
     * no user, no garden list or an empty one.
     */
    private int mGardenId;


    /**
     * initView must run first because the listener, top view and QR steps all use the fields it
     * binds.
     */
    @Override
    protected void initViewAndData() {
        setTitle(R.string.my_qr_code);
        initView();
        initListener();
        initTopView();
        initQrCode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(currentPath))
            new Handler().postDelayed(this::saveQrCode, 500);
    }

    /**
     * Turning on the drawing cache makes getDrawingCache return a bitmap of the card as currently
     * drawn, and QRUtil writes that bitmap to a file. Both callbacks then disable and destroy the
     * cache and close the loading dialog. Only success records the path.
     */
    private void saveQrCode() {
        showLoadingDialog();
        mCvQrCode.setDrawingCacheEnabled(true);
        QRUtil.saveQrCode(mCvQrCode.getDrawingCache(), this, new OnQrCreateListener() {
            @Override
            public void onComplete(String filePath) {
                currentPath = filePath;
                // The cache is released once saving has finished.
                mCvQrCode.setDrawingCacheEnabled(false);
                mCvQrCode.destroyDrawingCache();
                dismissLoadingDialog();

            }

            @Override
            public void onFailed() {
                // On failure currentPath is left as it was, so sharing stays blocked until a later
                // resume saves successfully.
                mCvQrCode.setDrawingCacheEnabled(false);
                mCvQrCode.destroyDrawingCache();
                dismissLoadingDialog();
                Toast.makeText(MyQrCodeActivity.this, "二维码保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initQrCode() {
        // The stored userId fills the %1$s slot of the URL, so an id of 42 becomes staffId=42. The
        // result is encoded into a QR bitmap with size argument 500.
        Bitmap bitmap = QRUtil.createQRImage(String.format("https://shop.example/staff/staff.html?staffId=%1$s", PreferenceUtil.readInt("userId")), 500);
        mIvQrCode.setImageBitmap(bitmap);
    }

    private void initTopView() {
        String userInfo = PreferenceUtil.readString("user.name");
        if (!StringUtils.isEmpty(userInfo)) {
            // The text splits at the last hyphen, so "Repair-Team-Ann" gives the name "Ann" and
            // the job "Repair-Team". No hyphen, or one only at the first or last position, falls
            // to the else branch, where the whole text becomes the name.
            int index = userInfo.lastIndexOf("-");
            if (index > 0 && index < userInfo.length() - 1) {
                String name = userInfo.substring(index + 1);
                mTvName.setText(name);
                String job = userInfo.substring(0, index);
                mTvJob.setText(job);
            } else {
                mTvName.setText(userInfo);
                mTvJob.setText("");
            }
        }

        UserResponse user = ACacheUtil.getUser();
        // Returning here leaves the avatar unloaded and mGardenId at 0.
        if (user == null || user.getGardens() == null)
            return;
        GlideLoadUtils.getInstance().glideLoad(this, user.getSelf().getAvatarUri(), mIvHead);

        List<GardenBean> gardenBeans = user.getGardens();
        // Only the first garden is used.
        if (!gardenBeans.isEmpty()) {
            mGardenId = gardenBeans.get(0).getId();
        }
    }

    private void initListener() {
        mCvQrCode.setOnClickListener(new ClickProxy(this));
        mShareCodeShare.setOnClickListener(new ClickProxy(this));
    }

    private void initView() {
        mTvName = getBinding().tvName;
        mTvJob = getBinding().tvJob;
        mIvHead = getBinding().ivHead;
        mIvQrCode = getBinding().ivQrCode;
        mShareCodeShare = getBinding().activityShareCodeShare;
        mCvQrCode = getBinding().cvQrCode;
    }


    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onClick(View v) {
        // The share button does nothing until the card has been saved. A tap on the card opens the
        // saved path in the photo browser at index 0.
        int id = v.getId();
        if (id == R.id.activity_share_code_share) {
            if (StringUtils.isEmpty(currentPath))
                return;
            showShareDialog();
        } else if (id == R.id.cv_qr_code) {
            ArrayList<String> datas = new ArrayList<>();
            datas.add(currentPath);
            PhotoBrowserUtil.toPhotoBrowser(this, 0, datas, true);
        }
    }

    private void showShareDialog() {
        if (dialog == null) {
            // The dialog is built once and reused. Its callback picks an action by the tapped
            // item's label: the print label asks for confirmation before uploading, the save label
            // copies to photos, the DingTalk label sends there, and any other label shares through
            // WxUtil.
            dialog = new BottomShareDialog((index, data) -> {
                if ("云打印".equals(data.label)) {
                    new AlertDialog.Builder(this)
                            .setMessage("工单二维码将在本项目打印机完成打印，请注意领取")
                            .setCancelable(false)
                            .setPositiveButton("打印", (dialog, which) -> {
                                printCode(currentPath);
                            })
                            .setNegativeButton("取消", null)
                            .show();
                } else if ("保存".equals(data.label)) {
                    // The copy is named by whole seconds since the epoch, so a clock at 1234567890
                    // ms gives 1234567.jpg.
                    FileUtil.copyToPhoto(this, currentPath, (System.currentTimeMillis() / 1000) + ".jpg");
                } else if ("钉钉".equals(data.label)) {
                    sendToDD(currentPath);
                } else {
                    WxUtil.getInstance(this).shareRepairImage(this, currentPath, "二维码分享");
                }
            });
        }
        dialog.show(getSupportFragmentManager());
    }

    private void printCode(String currentPath) {
        // The saved image is sent as multipart field "file", together with gardenId and the stored
        // cookie as a header. Only success is handled here, with a confirmation dialog. Other
        // outcomes are left to BaseCallback.
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/printMaintainQRcode")
                .addParams("gardenId", String.valueOf(mGardenId))
                .addFile("file", BitmapUtil.getPhotoName(currentPath), new File(currentPath))
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        new AlertDialog.Builder(MyQrCodeActivity.this)
                                .setMessage("正在打印，请在打印机处等候")
                                .setCancelable(false)
                                .setPositiveButton("知道了", null)
                                .show();
                    }
                });
    }

    private void sendToDD(String currentPath) {
        // The file is checked before any message is built, and a missing path is shown in a toast
        // instead.
        File file = new File(currentPath);
        if (!file.exists()) {
            Toast.makeText(this, "no pic path = "+currentPath, Toast.LENGTH_LONG).show();
            return;
        }

        DDImageMessage imageObject = new DDImageMessage();
        // FileProvider turns the file into a content URI under the app's provider authority.
        // getUriForFile throws if that authority or the file's location is not configured for the
        // provider.
        Uri uri = FileProvider.getUriForFile(this, "com.melvidex.everyenjoy.tenement.provider", file);
        imageObject.mImageUri = uri; // 设置图片本地地址，适用于分享本地图片的场景

        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageObject;

        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;

        // A share API is created for the app id, and the image request is sent to DingTalk through
        // it.
        IDDShareApi api = DDShareApiFactory.createDDShareApi(this, "YOUR_DINGTALK_APP_ID", false);
        api.sendReq(req);
    }
}
