/*
 * Plays a live FLV stream in a WebView player page and turns a screenshot of it into a repair
 * request. getBundleExtras builds the stream address from the appId and streamId extras, and
 * initViewAndData passes that address to the player page. The screenshot button first asks for
 * permissions, then runs the page's doCut(). The page answers through the "Android" bridge's cut
 * method with a base64 image, which is written as a JPEG and opened in the photo editor under
 * request code 3. onActivityResult takes the edited photo path and opens the repair creation
 * screen with the garden id and name.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.video.PhotoEditByVideoActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.video.RepairCreateByVideoActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityCwkjVideoPlayerBinding;
import com.melvidex.everyenjoy.tenement.util.ServiceUtil;
import com.dorvator.ble.util.LogUtil;
import com.sang.viewfractory.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频直播
 */
public class CwkjVideoPlayerActivity extends NewBaseActivity<ActivityCwkjVideoPlayerBinding> {

    private static final String TAG = "CwkjVideoPlayerActivity";

    private ImageView new_toolbar_left_image;
    private WebView playerWebView;  //播放器

    private ImageView btnCutImg, btnRecord;

    /**
     * webUrl is built once in getBundleExtras and passed to the player page as its url query
     * parameter, so initViewAndData expects it to be set already.
     */
    private String webUrl, appId, streamId;


    /**
     * gardenId and gardenName are only read from the extras and passed on to the repair creation
     * screen in toRepairCreate.
     */
    private int gardenId;

    private String gardenName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置该Activity为全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        gardenId = extras.getInt("gardenId");
        gardenName = extras.getString("gardenName");

        appId = extras.getString("appId");
        streamId = extras.getString("streamId");

        // Both ids are needed for the stream path; if either is null or empty the screen closes
        // and the return skips building webUrl, so appId "live" and streamId "cam1" would give a
        // path ending in /live/cam1.flv.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(streamId)) {
            ToastUtil.showTextToast("参数错误");
            finish();
            return;
        }

        webUrl = String.format("http://203.0.113.10:280/%1$s/%2$s.flv", appId, streamId);

        Log.e(TAG, "webUrl:::: " + webUrl);
    }

    @Override
    protected void initViewAndData() {
        new_toolbar_left_image = getBinding().newToolbarLeftImage;
        playerWebView = getBinding().playerWebView;

        btnCutImg = getBinding().btnCutImg;
        btnRecord = getBinding().btnRecord;

        getBinding().tvStreamId.setText(streamId);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Log.e(TAG, "widthPixels: " + dm.widthPixels);
        Log.e(TAG, "heightPixels: " + dm.heightPixels);

        // 播放器按 16:9 铺满屏幕高度
        ViewGroup.LayoutParams params = playerWebView.getLayoutParams();
        // Width is derived from the screen height at 16:9, multiplying before dividing so integer
        // math stays exact: a height of 1080 gives 1080*16/9 = 1920 and 720 gives 1280. The result
        // can be wider than the screen.
        params.height = dm.heightPixels;
        params.width = dm.heightPixels * 16 / 9;

        WebSettings settings = this.playerWebView.getSettings();
        settings.setAllowUniversalAccessFromFileURLs (false);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // JavaScript must stay on, because both the player page and the later javascript:doCut()
        // call depend on it.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        String htmlFile = String.format("http://203.0.113.10/player/play_flv_android.html?url=%1$s", webUrl);

        LogUtil.e("htmlFile:::" + htmlFile);
        // The bridge is registered under the name "Android" before loadUrl, so the page script can
        // call cut and message from its first load.
        playerWebView.addJavascriptInterface(new WebViewJsBridge(), "Android");
        playerWebView.loadUrl(htmlFile);

        new_toolbar_left_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnCutImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //申请权限
                Acp.getInstance(CwkjVideoPlayerActivity.this).request(new
                                AcpOptions.Builder()
                                .setShowApplyDialog(true)
                                .setDeniedMessage("您拒绝权限申请，部分功能将不能正常使用，您可以去设置页面重新授权")
                                .setRationalMessage("为了正常使用拍照截图/图片编辑/图片中增加位置水印等相关功能，我们需要申请拍照、存储和定位等权限，您可在接下来的弹窗中授权")
                                // 拒绝框上的关闭按钮
                                .setDeniedCloseBtn("关闭")
                                .setPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION)
                                .build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The loading dialog opened here is closed in WebViewJsBridge.cut when the
                        // page returns the screenshot, because doCut answers asynchronously.
                        showLoadingDialog();
                        playerWebView.loadUrl("javascript:doCut()");
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtils.showToastShort("权限被拒绝，部分功能可能受限");
                    }
                });
            }
        });

        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> params = new HashMap<>();
                // The stream id goes under the key "streadId" exactly as written.
                params.put("streadId", streamId);
                ServiceUtil.toHawkEye(CwkjVideoPlayerActivity.this, CwkjVideoPlayerActivity.this, params);
            }
        });

        getBinding().vMaskLayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This runs for every touch event delivered to the mask, not only for taps, and
                // toggles the stream id label each time.
                if (getBinding().tvStreamId.getVisibility() == View.VISIBLE)
                    getBinding().tvStreamId.setVisibility(View.GONE);
                else getBinding().tvStreamId.setVisibility(View.VISIBLE);
                // Returning false leaves the event unconsumed by this listener.
                return false;
            }
        });
    }

    @Override
    protected boolean shouldPortrait() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the startActivityForResult call in cut; the finish below runs for
        // every result, whether or not the repair screen was opened.
        if (requestCode == 3) {
            //处理图片编辑的情况
            if (resultCode == RESULT_OK) {
                if(!TextUtils.isEmpty(data.getStringExtra("photoPath"))) {
                    toRepairCreate(data.getStringExtra("photoPath"));
                } else{
                    ToastUtils.showToastShort("图片保存失败");
                }
            }
        }
        finish();
    }

    private void toRepairCreate(String filePath) {
        Bundle bundle = new Bundle();
        // These keys are how the repair creation screen receives the edited image, the garden id
        // and the garden name.
        bundle.putString("repair.default.image", filePath);
        bundle.putInt("repair.garden.id", gardenId);
        bundle.putString("repair.default.name", gardenName);
        readyGo(RepairCreateByVideoActivity.class, bundle);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    private void decoderBase64File(String base64Code,String targetPath) {
        try {
            // 去掉 data URL 前缀后解码，并以 JPEG 写入文件
            byte[] buffer = Base64.decode(base64Code.split(",")[1], Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
            try {
                FileOutputStream out = new FileOutputStream(targetPath);
                // Saved as JPEG at quality 70; the bitmap is recycled in finally once the write is
                // done or has failed.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                out.close();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            } finally {
                if (null != bitmap) {
                    bitmap.recycle();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy so the player page stops with the
        // screen.
        if (playerWebView != null)
            playerWebView.destroy();
        super.onDestroy();
    }

    public class WebViewJsBridge {
        //必须加注解 在外部调用
        @JavascriptInterface
        public void cut(String imgBase) {
            // Called by the page script after doCut, with the screenshot as a base64 data URL; an
            // empty value ends the flow with a failure toast.
            Log.e(TAG, "截图: "+imgBase);
            dismissLoadingDialog();
            if (TextUtils.isEmpty(imgBase)) {
                ToastUtil.showTextToast(CwkjVideoPlayerActivity.this, "截图失败");
                return;
            }

            File file;
            // From Android Q the file goes in the app's own Pictures directory, before that in the
            // external storage root; the name is always jietu.jpg, so each screenshot overwrites
            // the last.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/jietu.jpg");
            } else {
                file = new File(Environment.getExternalStorageDirectory().getPath() + "/jietu.jpg");
            }

            decoderBase64File(imgBase, file.getPath());

            ToastUtil.showTextToast(CwkjVideoPlayerActivity.this, "截图成功");

            //跳转到编辑界面
            Intent intent = new Intent(CwkjVideoPlayerActivity.this, PhotoEditByVideoActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("photoPath", file.getPath());
            intent.putExtras(bundle);
            // Request code 3 routes the editor's result to onActivityResult.
            startActivityForResult(intent, 3);
        }

        //必须加注解 在外部调用
        @JavascriptInterface
        public void message(String msg) {
            LogUtil.e("htmlmsg====" + msg);
        }
    }
}
