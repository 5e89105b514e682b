/*
 * Scanner screen that turns a decoded code string, taken from the camera or from a picked photo,
 * into a destination. Both entry paths clear encryptionHistory and then call handleResult. When
 * launched with the uni flag, handleResult hands the raw value back to uni and finishes. Otherwise
 * it routes by host and path: an encrypted qrCode link is resolved by a server request whose
 * returned url goes back into handleResult, project URLs open repair, device, venue, staff or web
 * screens, and other text is shown in a dialog. Camera permission is requested on creation, and
 * denial closes the screen.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.alibaba.fastjson.JSONObject;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.localimage.utils.OnPhotoPickListener;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoPickerUtil;
import com.melvidex.everyenjoy.library.util.TipUtil;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.repair.DeviceDetailOfCodeActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.NewRepairsDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.VenueDetailActivity;
import com.melvidex.everyenjoy.tenement.dialog.LoadingDialog;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.scan.QRCodeUrlResult;
import com.melvidex.everyenjoy.tenement.util.LocationUtil;
import com.melvidex.everyenjoy.tenement.util.uni.UniUtil;
import com.melvidex.everyenjoy.tenement.util.xl.XLUtil;
import com.google.zxing.Result;
import com.uuzuche.lib_zxing.activity.NewCaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CodeScannerActivity extends NewCaptureActivity implements BaseView {
    /**
     * Key of a boolean extra; when true, scan results are returned to uni instead of being routed
     * inside the app.
     */
    public static final String BUNDLE_KEY_IS_FROM_UNI = "bundle_key_is_from_uni";
    private LoadingDialog loadingDialog;
    /**
     * Encryption codes already resolved for the current scan. A repeated code means the server's
     * answer pointed back to a code already seen, which requestUrl treats as a loop.
     */
    private List<String> encryptionHistory = new ArrayList<>();
    private boolean isFromUni = false;

    /**
     * Path fragment that marks a staff page link; such links open the uni app rather than the web
     * view.
     */
    private static final String PROPERTY_MAN_URL = "staff/staff.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras can be null when the screen is started without a bundle; isFromUni then keeps its
        // default of false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isFromUni = bundle.getBoolean(BUNDLE_KEY_IS_FROM_UNI, false);
        }
        requestPermission();
        toolbar_title.setText(R.string.label_short_qr_scan);
    }

    private void requestPermission() {
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setShowApplyDialog(true)
                        .setDeniedMessage("您拒绝权限申请，扫一扫功能将不能正常使用，您可以去设置页面重新授权")
                        .setRationalMessage("扫一扫功能需要您授权，否则将不能正常使用")
                        .setDeniedCloseBtn("关闭并退出")
                        .setPermissions(Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // The scanner cannot work without the camera, so a denied permission
                        // closes the screen.
                        finish();
                    }
                });
    }

    /**
     * 扫码结果回调
     *
     * @param result
     * @param barcode
     */
    @Override
    public void handleDecode(com.google.zxing.Result result, Bitmap barcode) {
        String resultString = result.getText();
        // Clearing here scopes the loop guard to this one scan, so codes from an earlier scan do
        // not trigger the loop warning.
        encryptionHistory.clear();
        handleResult(resultString);
    }

    @Override
    protected void onRightClick() {
        choosePhoto();
    }

    /**
     * Created on the first photo pick and then kept, so onActivityResult can forward the picker's
     * result to it.
     */
    PhotoPickerUtil pickerUtil;

    private void choosePhoto() {
        if (pickerUtil == null) {
            pickerUtil = new PhotoPickerUtil(this, new OnPhotoPickListener() {
                @Override
                public void onResult(List<String> resultList) {
                    if (resultList != null && resultList.size() != 0) {
                        // Only the first selected image is decoded; a null result means no code
                        // was found in it.
                        com.google.zxing.Result result = scanningImage(resultList.get(0));
                        if (result == null) {
                            ToastUtils.showToastGravityCenter("图片格式有误");
                        } else {
                            encryptionHistory.clear();
                            handleResult(result.toString());
                        }
                    }
                }
            }, LocationUtil.getGardenGpsBeans());
        }

        pickerUtil.startPickerActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only once a picker exists, that is after the user has opened the
        // photo picker at least once.
        if (pickerUtil != null) {
            pickerUtil.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 处理扫码结果
     *
     * @param result
     */
    protected void handleResult(String result) {
        // Parsed first so the host and path checks below can read the URI parts.
        Uri uri = Uri.parse(result);
        if (this.isFromUni) {
            Map<String, Object> params = new HashMap<>();
            params.put("value", result);
            XLUtil.nativeToUni(this, new JSONObject(params));
            finish();
        } else {
            // 确定是二维码
            if (!TextUtils.isEmpty(result) && "shop.tenement.example".equals(uri.getHost()) && !TextUtils.isEmpty(uri.getPath()) && uri.getPath().contains("qrCode")) {
                String id = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(id)) {
                    requestUrl(id);
                }
            }
            // 处理本项目扫二维码获得的路径
            else if (!TextUtils.isEmpty(result) && (result.startsWith(AppConstant.WEB_DOMAIN_NAME) || result.startsWith("http://shop.tenement.example/"))) {
                Trace.w("scanResult : " + result);
                // 到报修详情页面
                if (result.contains("maintain/maintainNew.html") && !TextUtils.isEmpty(getValueByName(result, "id"))) {
                    toRepairDetail(Integer.parseInt(getValueByName(result, "id")));
                }
                // 打开设备详情
                else if (result.contains("device/deviceInfo.html") && !TextUtils.isEmpty(getValueByName(result, "id"))) {
                    toDevice(result, getValueByName(result, "id"));
                }
                // 打开场馆详情
                else if (result.contains("device/venueInfo.html") && !TextUtils.isEmpty(getValueByName(result, "id"))) {
                    toVenue(result, getValueByName(result, "id"));
                } else if (result.contains(PROPERTY_MAN_URL)) {
                    // getValueByName returns an empty string when staffId is absent, so the uni
                    // page then receives an empty staffId.
                    UniUtil.getInstance().startApp(this, this, "UNI_APP_ID_PLACEHOLDER", "pages/staff/staff?staffId=" + getValueByName(result, "staffId"));
                } else {
                    toWeb(result);
                }
            }
            // 打开网站
            else if (!TextUtils.isEmpty(result) && (result.startsWith("http") || result.startsWith("www"))) {
                toWeb(result);
            }
            // 其他
            else {
                // An empty result shows a placeholder message instead of blank text.
                new AlertDialog.Builder(this).setTitle("扫码结果")
                        .setMessage(TextUtils.isEmpty(result) ? "无信息" : result).show();
            }
        }
    }

    /**
     * 二维码的Url是加密的，需要去请求到真正的Url
     *
     * @param code
     */
    private void requestUrl(String code) {
        // Loop guard: if a server answer leads back to a code already resolved during this scan, a
        // tip is shown and no request is sent.
        if (encryptionHistory.contains(code)) {
            TipUtil.showDialogTip(this, "无效循环二维码", false);
            return;
        }
        encryptionHistory.add(code);
        // GET request that sends the stored cookie and the code. On success, the resolved url goes
        // back into handleResult, which may call requestUrl again if that url is itself an
        // encrypted link.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/getUrlByEncryption")
                .addParams("encryption", code)
                .build()
                .execute(new BaseCallback<QRCodeUrlResult>(this, this) {
                    @Override
                    public void onSuccess(QRCodeUrlResult qrCodeUrlResult, int i) {
                        handleResult(qrCodeUrlResult.url);
                    }
                });
    }

    /**
     * 跳转到设备
     *
     * @param scanResult
     * @param id
     */
    private void toDevice(String scanResult, String id) {
        // The id is converted to an int, and the full scanned URL is passed along too; finish
        // removes the scanner so Back does not return to it.
        Bundle bundle = new Bundle();
        bundle.putInt("deviceId", Integer.parseInt(id));
        bundle.putString("key.device.url", scanResult);
        Intent intent = new Intent(this, DeviceDetailOfCodeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到场馆
     *
     * @param scanResult
     * @param id
     */
    private void toVenue(String scanResult, String id) {
        // Same pattern as toDevice, but with the venue keys and screen.
        Bundle bundle = new Bundle();
        bundle.putInt("venueId", Integer.parseInt(id));
        bundle.putString("key.venue.url", scanResult);
        Intent intent = new Intent(this, VenueDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 显示提示
     *
     * @param message
     */
    private void showTip(String message) {
        // Showing a dialog on an activity that is finishing or destroyed is skipped.
        if (!isDestroyed() && !isFinishing()) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, null)
                    .show();
        }
    }

    /**
     * 跳转到WebView
     *
     * @param scanResult
     */
    private void toWeb(String scanResult) {
        // The web screen gets a fixed title meaning "details" and a flag that lets the page
        // replace it.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_TITLE", "详情");
        bundle.putString("BUNDLE_KEY_URL", scanResult);
        bundle.putBoolean("BUNDLE_KEY_CHANGE_TITLE", true);
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 跳转到报修详情
     *
     * @param id
     */
    private void toRepairDetail(int id) {
        // Opens the repair detail screen with its id and two boolean flags, then finishes the
        // scanner.
        Bundle bundle = new Bundle();
        bundle.putInt("key.tenement.repair.id", id);
        bundle.putBoolean("isNoShow", true);
        bundle.putBoolean("key.repair.from.parent", true);
        Intent intent = new Intent(this, NewRepairsDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * 获得url中参数的值
     *
     * @param url
     * @param name
     * @return
     */
    private String getValueByName(String url, String name) {
        // Takes the text after the first '?', splits it on '&', and returns the value of the first
        // part that starts with "name=". For example, url "a?staffId=3&id=5" with name "id" gives
        // "5", because "staffId=3" does not start with "id=". It returns "" when the name is
        // absent or '?' is the last character. Without any '?', indexOf gives -1, so the whole url
        // is scanned. Values are not URL-decoded.
        String value = "";
        if (url.indexOf("?") == url.length() - 1) {
            return value;
        }
        String str = url.substring(url.indexOf("?") + 1);
        String[] arr = str.split("&");
        for (String s : arr) {
            if (s.startsWith(name + "=")) {
                value = s.substring(name.length() + 1);
                break;
            }
        }
        return value;
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNormal() {

    }

    public void showNormal(String msg) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String error) {
        // Forwards to showError, whose body is empty here.
        showError(error);
    }

    public void blurry() {

    }

    @Override
    public void restore() {

    }

    @Override
    public void showLoadingDialog() {
        // The dialog is created once and then reused.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, R.style.LoadingDialog);
        }
        // It is shown only when it is not already visible and the activity is still alive.
        if (!loadingDialog.isShowing() && !isFinishing() && !isDestroyed()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        // Safe to call before any dialog exists or when it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
