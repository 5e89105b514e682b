/*
 * Builds a QR code image that links to a repair order's detail URL, shows it, and lets the user
 * enlarge or share it. getBundleExtras must run first, because the repair and garden ids it reads
 * feed the QR URL, its caption, the print upload and the share count. The image path arrives
 * asynchronously through the QR listener and is kept in currentPath. The preview click, the share
 * button and every share target read currentPath, and sharing is blocked while it is still empty.
 * Pressing share posts a share count, then opens a bottom sheet whose tapped label routes to cloud
 * printing, saving to the gallery, the DD share API or WxUtil.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.android.dingtalk.share.ddsharemodule.DDShareApiFactory;
import com.android.dingtalk.share.ddsharemodule.IDDShareApi;
import com.android.dingtalk.share.ddsharemodule.message.DDImageMessage;
import com.android.dingtalk.share.ddsharemodule.message.DDMediaMessage;
import com.android.dingtalk.share.ddsharemodule.message.SendMessageToDD;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.glide.GlideLoadUtils;
import com.melvidex.everyenjoy.library.util.qr.OnQrCreateListener;
import com.melvidex.everyenjoy.library.util.qr.QRUtil;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityShareCodeBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.util.BitmapUtil;
import com.melvidex.everyenjoy.tenement.util.WxUtil;
import com.melvidex.everyenjoy.tenement.util.url.UrlUtil;
import com.melvidex.everyenjoy.tenement.widget.bottommenu.BottomShareDialog;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

public class ShareCodeActivity extends NewBaseActivity<ActivityShareCodeBinding> {
    private int repairId;
    private int gardenId;
    /**
     * Path of the generated QR image file, null until onComplete stores it; the share button's
     * emptiness check relies on that.
     */
    private String currentPath;

    private BottomShareDialog dialog;
    private MediaScannerConnection mMediaConnection;


    @Override
    protected void getBundleExtras(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, so the QR, print and count requests would
        // then carry id 0.
        repairId = bundle.getInt("repairId");
        gardenId = bundle.getInt("gardenId");
    }

    @Override
    protected void initViewAndData() {

        setTitle("");

        //标签中的"\n"用于换行显示
        QRUtil.createQRImage(this, UrlUtil.getRepairDetailUrl(repairId), 600, "示例物业\n工单：" + repairId, new OnQrCreateListener() {

            @Override
            public void onComplete(String path) {
              currentPath=path;
              GlideLoadUtils.getInstance().glideLoadWithOutCache(ShareCodeActivity.this,currentPath,getBinding().activityShareCodeImage);
            }

            @Override
            public void onFailed() {

            }
        });

        // Opens the photo browser at index 0 with a one-item list; before QR creation completes,
        // that item is null.
        getBinding().activityShareCodeImage.setOnClickListener(new ClickProxy(view -> {
            ArrayList<String> list =new ArrayList<>();
            list.add(currentPath);
            PhotoBrowserUtil.toPhotoBrowser(this, 0, list, true);
        }));

        // Glide's clearDiskCache must not run on the main thread, hence the plain background
        // thread; it runs each time this screen initialises.
        new Thread(){
            @Override
            public void run() {
                super.run();
                Glide.get(ShareCodeActivity.this).clearDiskCache();
            }
        }.start();


        getBinding().activityShareCodeShare.setOnClickListener(new ClickProxy(view -> {
            if (TextUtils.isEmpty(currentPath)) {
                return;//二维码没有生成完，不允许分享
            }
            // The count is posted on every press that passes the path check, before and regardless
            // of which target, if any, the user then picks.
            sharedStatistics();
            // Routing compares the tapped item's label text. Cloud print asks for confirmation
            // before uploading, save copies into the gallery, DD goes through sendToDD, and any
            // other label falls through to the WxUtil share.
            dialog = new BottomShareDialog((label, data) -> {
                if ("云打印".equals(data.label)) {
                    new androidx.appcompat.app.AlertDialog.Builder(this)
                            .setMessage("工单二维码将在本项目打印机完成打印，请注意领取")
                            .setCancelable(false)
                            .setPositiveButton("打印", (dialog, which) -> printCode(currentPath))
                            .setNegativeButton("取消", null)
                            .show();
                } else if ("保存".equals(data.label)) {
                    // Milliseconds divided by 1000 give whole seconds, so 1234567890 ms becomes
                    // 1234567.jpg; two saves within the same second produce the same name.
                    FileUtil.copyToPhoto(this, currentPath, System.currentTimeMillis() / 1000 + ".jpg");//保存到系统图库
                } else if ("钉钉".equals(data.label)) {
                    sendToDD(currentPath);
                } else {
                    WxUtil.getInstance(this).shareRepairImage(this, currentPath, "工单分享");
                }
            });
            dialog.show(getSupportFragmentManager());
        }));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    //分享钉钉
    private void sendToDD(String filePath) {
        // The receiving app gets the image only through a content URI, so the file must still
        // exist. A missing file shows a long toast with the path and sends nothing.
        File file = new File(filePath);
        if (!file.exists()) {
            Toast.makeText(this, "no pic path = " + filePath, Toast.LENGTH_LONG).show();
            return;
        }
        DDImageMessage imageMessage = new DDImageMessage();
        // The authority string must match a FileProvider declared for the app, or getUriForFile
        // throws IllegalArgumentException.
        imageMessage.mImageUri = FileProvider.getUriForFile(this, "com.melvidex.everyenjoy.tenement.provider", file);
        DDMediaMessage mediaMessage = new DDMediaMessage();
        mediaMessage.mMediaObject = imageMessage;
        //构造发送请求
        SendMessageToDD.Req req = new SendMessageToDD.Req();
        req.mMediaMessage = mediaMessage;

        //创建发送接口实例
        String dd_appkey = "YOUR_DINGTALK_APP_ID";
        // A new API instance is created for each share; no response handling is attached to the
        // request.
        IDDShareApi ddShareApi = DDShareApiFactory.createDDShareApi(this, dd_appkey, false);
        //发送消息至钉钉
        ddShareApi.sendReq(req);
    }

    /**
     * 打印单据
     */
    private void printCode(String pathFile) {
        // Uploads the QR image as a multipart file together with the garden id, sending the Cookie
        // stored in preferences. Only the success path is handled here, by showing a
        // non-cancelable notice; other outcomes are left to BaseCallback.
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/printMaintainQRcode")
                .addParams("gardenId", String.valueOf(gardenId))
                .addFile("file", BitmapUtil.getPhotoName(pathFile), new File(pathFile))
                .build()
                .execute(new BaseCallback<EmptyResult>(ShareCodeActivity.this, ShareCodeActivity.this) {
                    @Override
                    public void onSuccess(EmptyResult o, int id) {
                        new androidx.appcompat.app.AlertDialog.Builder(ShareCodeActivity.this)
                                .setMessage("正在打印，请在打印机处等候")
                                .setCancelable(false)
                                .setPositiveButton("知道了", null)
                                .show();
                    }
                });
    }

    /**
     * 分享计数
     */
    private void sharedStatistics() {
        // Sends the repair id as maintainId and the stored userId as staffId; success is only
        // logged.
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/insertMaintainShare")
                .addParams("maintainId", String.valueOf(repairId))
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<EmptyResult>(ShareCodeActivity.this, ShareCodeActivity.this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        Log.e("分享点击统计", "统计结果成功");
                    }
                });
    }


}
