/*
 * Opens uni-app mini-programs through DCUniMPSDK, making sure the SDK is initialized and the
 * mini-program package (.wgt) is up to date first. A public start method calls
 * downloadOrUpdateWgt. That calls checkWgtVersion, which initializes the SDK, reads the installed
 * version code and asks the server for the latest one. Depending on the answer, the flow goes on
 * at once, releases an already-downloaded file, or downloads one with UniDownloadThread and then
 * releases it. Only then does DownloadListener.onComplete run startPageWithUserId, which adds
 * staffId and user to the arguments and opens the mini-program. startUniappInside instead opens a
 * package copied from assets, with no version check.
 */
package com.melvidex.everyenjoy.tenement.util.uni;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melvidex.everyenjoy.library.base.util.FileUtil;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.uni.WgtVersionResult;
import com.melvidex.everyenjoy.tenement.model.xl.XLKey;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.WxUtil;
import com.melvidex.everyenjoy.tenement.util.xl.XLUtil;
import com.google.gson.reflect.TypeToken;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IDCUniMPAppSplashView;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.MenuActionSheetItem;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class UniUtil {

    /**
     * Called once the mini-program package is installed at the wanted version and can be opened.
     */
    public interface DownloadListener {
        void onComplete();
    }

    /**
     * isNew means the installed package can be opened as-is. download receives the server's
     * download URL as its first argument, plus the version code to store it under.
     */
    public interface WgtCheckListener {
        void isNew();

        void download(String version, int versionCode);
    }

    private static UniUtil instance;

    private UniUtil() {
    }

    public static UniUtil getInstance() {
        if (instance == null) {
            instance = new UniUtil();
        }
        return instance;
    }

    private static final int WGT_VERSION_CODE = 0;

    /**
     * Arguments passed to the mini-program are useCount, phone, keys and isAll, which is always
     * true. The page opens only after the package check or update completes.
     */
    public void startCodePage(Context context, BaseView baseView, int useCount, String phone, List<XLKey> keys) {
        downloadOrUpdateWgt(context, baseView, "__UNI__0000001", new DownloadListener() {
            @Override
            public void onComplete() {
                Map<String, Object> map = new HashMap<>();
                map.put("useCount", useCount);
                map.put("phone", phone);
                // The Gson round trip turns the XLKey objects into plain maps so that new
                // JSONObject wraps them as nested JSON arrays and objects.
                map.put("keys", GsonUtils.gsonToBean(GsonUtils.gsonString(keys), new TypeToken<List<Map<String, Object>>>() {
                }));
                map.put("isAll", true);
                startPageWithUserId(map, context, baseView, "__UNI__0000001");
            }
        });
    }

    /**
     * Opens the mini-program, then installs the SDK-wide event handler for the "shareWx" and
     * "oauthJoylife" events. The handler is installed again on every launch.
     */
    public void startStoreEditPage(Activity context, BaseView baseView) {
        downloadOrUpdateWgt(context, baseView, "__UNI__0000002", new DownloadListener() {
            @Override
            public void onComplete() {
                Map<String, Object> map = new HashMap<>();
                startPageWithUserId(map, context, baseView, "__UNI__0000002");
                // The handler does not check appid, so it reacts to these event types from any
                // mini-program, and any other type is ignored.
                DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
                    @Override
                    public void onUniMPEventReceive(String appid, String type, Object data, DCUniMPJSCallback callBack) {
                        if ("shareWx".equals(type)) {
                            // The event data is normalised through Gson into a Map. All five
                            // fields are read with getString, so a missing one throws
                            // JSONException and the share is skipped.
                            Map<String, Object> map = GsonUtils.gsonToBean(GsonUtils.gsonString(data), new TypeToken<Map<String, Object>>() {
                            });
                            JSONObject jsonObject = new JSONObject(map);
                            try {
                                WxUtil.getInstance(context).shareMini(context, jsonObject.getString("title"), jsonObject.getString("description"), jsonObject.getString("appid"), jsonObject.getString("path"), jsonObject.getString("img"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if ("oauthJoylife".equals(type)) {
                            // OAuth starts only when the package is installed. Otherwise the JS
                            // callback answers immediately with code 100 and an error message, and
                            // OAuthUtil is not touched.
                            if (checkAppInstalled(context, "com.melvidex.everyenjoy")) {
                                OAuthUtil.getInstance().OAuth(context, callBack);
                            } else {
                                Map<String, Object> m = new HashMap<>();
                                m.put("code", 100);
                                m.put("errMsg", "应用未安装");
                                callBack.invoke(new JSONObject(m));
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * Returns false for a null or empty name. For an unknown package, NameNotFoundException leaves
     * packageInfo null, so the result is false.
     */
    private boolean checkAppInstalled(Context context, String pkgName) {
        if (pkgName == null || pkgName.isEmpty()) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public void startPageWithUserId(Map<String, Object> arguments, Context context, BaseView baseView, String appId) {
        startPageWithUserId(arguments, context, baseView, appId, null);
    }

    /**
     * Adds staffId from preferences and the cached user JSON to the caller's map, changing it in
     * place. If the user JSON cannot be parsed, only the user key is left out and the launch still
     * goes ahead.
     */
    public void startPageWithUserId(Map<String, Object> arguments, Context context, BaseView baseView, String appId, String path) {
        arguments.put("staffId", PreferenceUtil.readInt("userId"));
        try {
            arguments.put("user", new JSONObject(ACacheUtil.getUserJson()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jsonObject = new JSONObject(arguments);
        Trace.e("arguments : " + GsonUtils.gsonString(jsonObject));
        startApp(context, baseView, appId, path, jsonObject);
    }

    public void startApp(Context context, BaseView baseView, String appId, String path) {
        // Starts from a new empty map, so the mini-program receives only staffId and user.
        downloadOrUpdateWgt(context, baseView, appId, () -> startPageWithUserId(new HashMap<>(), context, baseView, appId, path));
    }

    /**
     * appId - 小程序id
     * path - 重定向到页面
     */
    public void startApp(Context context, BaseView baseView, String appId, String path, Map<String, Object> args) {
        // args is filled in with staffId and user before opening, so the caller's map changes.
        downloadOrUpdateWgt(context, baseView, appId, () -> startPageWithUserId(args, context, baseView, appId, path));
    }

    /**
     * The SDK receives only the class, so it creates this itself. The created view is kept so
     * onCloseSplash removes exactly that view from the container.
     */
    public class MySplashView implements IDCUniMPAppSplashView {
        FrameLayout splashView;

        @Override
        public View getSplashView(Context context, String appId, String extraDataJson, String bundleData) {
            splashView = new FrameLayout(context);
            splashView.addView(LayoutInflater.from(context).inflate(R.layout.view_uni_splash, null));
            splashView.setBackgroundColor(Color.WHITE);
            return splashView;
        }

        @Override
        public void onCloseSplash(ViewGroup viewGroup) {
            if (viewGroup != null)
                viewGroup.removeView(splashView);
        }
    }

    private interface UniInitListener {
        void success();

        void failed();
    }

    /**
     * Opens after making sure the SDK is initialized. The same JSONObject, with darkmode set to
     * light, becomes both extraData and arguments, and path is used as both start and redirect
     * path. If initialization fails, nothing is opened and nobody is told.
     */
    private void startApp(Context context, BaseView baseView, String appId, String path, JSONObject jsonObject) {
        initializeUni(context, new UniInitListener() {
            @Override
            public void success() {
                try {
                    XLUtil.addCodeCallback(context, baseView);
                    UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                    jsonObject.put("darkmode", "light");
                    configuration.extraData = jsonObject;
                    configuration.arguments = jsonObject;
                    configuration.splashClass = MySplashView.class;
                    configuration.path = path;
                    configuration.redirectPath = path;
                    DCUniMPSDK.getInstance().openUniMP(context, appId, configuration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        });
    }

    private void initializeUni(Context context, UniInitListener uniInitListener) {
        // When the SDK is already initialized, success is called at once on the calling thread and
        // the configuration below is skipped.
        if (DCUniMPSDK.getInstance().isInitialize()) {
            uniInitListener.success();
            return;
        }

        ArrayList<MenuActionSheetItem> menus = new ArrayList<>();

        // The capsule button is shown, with an empty action-sheet menu, and mini-programs are not
        // kept running in the background.
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(true)
                .setMenuActionSheetItems(menus)
                .setMenuDefFontSize("16px")
                .setMenuDefFontWeight("normal")
                .setEnableBackground(false)
                .build();
        DCUniMPSDK.getInstance().initialize(context, config, new IDCUniMPPreInitCallback() {
            @Override
            public void onInitFinished(boolean b) {
                if (b) {
                    uniInitListener.success();
                } else {
                    uniInitListener.failed();
                }
            }
        });
    }

    /**
     * The loading dialog appears only when a download is needed. It is dismissed on completion, on
     * error and on lack of space. After an error or lack of space, downloadListener is never
     * called, so the page does not open.
     */
    private void downloadOrUpdateWgt(Context context, BaseView baseView, String appId, DownloadListener downloadListener) {
        checkWgtVersion(context, baseView, new WgtCheckListener() {
            @Override
            public void isNew() {
                downloadListener.onComplete();
            }

            @Override
            public void download(String version, int versionCode) {
                if (baseView != null)
                    baseView.showLoadingDialog();
                downloadWgt(context, version, appId, versionCode, new UniDownloadThread.UniDownLoadListener() {
                    @Override
                    public void onComplete() {
                        // The release result code is ignored: the page opens even when release
                        // reports failure, including the -1 sent when SDK initialization failed.
                        releaseWgt(context, appId, versionCode, new ICallBack() {
                            @Override
                            public Object onCallBack(int i, Object o) {
                                if (baseView != null)
                                    baseView.dismissLoadingDialog();
                                downloadListener.onComplete();
                                return null;
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        super.onError();
                        if (baseView != null)
                            baseView.dismissLoadingDialog();
                    }

                    @Override
                    public void onNoSize() {
                        super.onNoSize();
                        if (baseView != null)
                            baseView.dismissLoadingDialog();
                    }
                });
            }
        }, appId);
    }

    /**
     * Each version gets its own file, for example appId __UNI__0000002 with versionCode 5 gives
     * <save path>zlj/uni/__UNI__0000002_5.wgt. This lets wgtExists find a download made for the
     * same version earlier.
     */
    private String getWgtPath(Context context, String appId, int versionCode) {
        return FileUtil.getSavePath(context) + "zlj" + File.separator + "uni" + File.separator + appId + "_" + versionCode + ".wgt";
    }

    /**
     * Makes sure the SDK is initialized before releasing the file into the run path. If
     * initialization fails, the callback gets -1 and null directly.
     */
    private void releaseWgt(Context context, String appId, int versionCode, ICallBack callBack) {
        UniUtil.UniInitListener uniInitListener = new UniUtil.UniInitListener() {
            @Override
            public void success() {
                DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(appId, getWgtPath(context, appId, versionCode), callBack);
            }

            @Override
            public void failed() {
                callBack.onCallBack(-1, null);
            }
        };
        initializeUni(context, uniInitListener);
    }

    /**
     * Compares the installed version code (0 when none can be read) with the server's. For
     * example, installed 3 and server 4 releases an existing _4.wgt file and then calls isNew, or
     * calls download if that file is absent. Installed 4 and server 4 calls isNew straight away.
     * If initialization fails or the request throws, neither listener method is called.
     */
    private void checkWgtVersion(Context context, BaseView baseView, WgtCheckListener wgtCheckListener, String appId) {
        initializeUni(context, new UniUtil.UniInitListener() {
            @Override
            public void success() {
                try {
                    int versionCode = getVersionCode(appId);
                    // Asks the upgrade endpoint for the latest version of this appId. The result
                    // carries the versionCode and the download url.
                    OkHttpUtils.get(baseView)
                            .url("https://shop.example/aapi/upgradeByUniapp")
                            .addParams("appId", appId)
                            .build()
                            .execute(new BaseCallback<WgtVersionResult>(context, baseView) {
                                @Override
                                public void onSuccess(WgtVersionResult wgtVersionResult, int id) {
                                    if (wgtVersionResult.versionCode > versionCode) {
                                        // 需要更新
                                        if (wgtExists(context, appId, wgtVersionResult.versionCode)) {
                                            // 已下载
                                            releaseWgt(context, appId, wgtVersionResult.versionCode, new ICallBack() {
                                                @Override
                                                public Object onCallBack(int i, Object o) {
                                                    wgtCheckListener.isNew();
                                                    return null;
                                                }
                                            });
                                        } else {
                                            // 未下载
                                            wgtCheckListener.download(wgtVersionResult.url, wgtVersionResult.versionCode);
                                        }
                                    } else {
                                        // 不需要更新
                                        wgtCheckListener.isNew();
                                    }
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failed() {

            }
        });
    }


    /**
     * Opens a package bundled in assets under appId + ".wgt". The package is first copied into the
     * cache directory, then released. The code given to the release callback is not checked before
     * opening. This path does not call initializeUni.
     */
    public static void startUniappInside(String _uniAppId, Context context, @Nullable String path) {
        DCUniMPSDK.getInstance().releaseWgtToRunPathFromePath(_uniAppId, copyAssetsSingleFile(context, context.getCacheDir().getPath(), _uniAppId + ".wgt"), new ICallBack() {
            @Override
            public Object onCallBack(int code, Object param) {
                try {
                    UniMPOpenConfiguration configuration = new UniMPOpenConfiguration();
                    // extraData and arguments both receive the same keys: darkmode, staffId, user,
                    // token and streadId. If the user JSON cannot be parsed, only user is left
                    // out.
                    configuration.extraData.put("darkmode", "light");
                    configuration.arguments.put("darkmode", "light");
                    configuration.extraData.put("staffId", PreferenceUtil.readInt("userId"));
                    configuration.arguments.put("staffId", PreferenceUtil.readInt("userId"));
                    try {
                        configuration.extraData.put("user", new JSONObject(ACacheUtil.getUserJson()));
                        configuration.arguments.put("user", new JSONObject(ACacheUtil.getUserJson()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    configuration.extraData.put("token", OkHttpUtils.getToken());
                    configuration.arguments.put("token", OkHttpUtils.getToken());
                    configuration.extraData.put("streadId", "21010100001320000302");
                    configuration.arguments.put("streadId", "21010100001320000302");
                    configuration.splashClass = MySplashView.class;
                    configuration.path = path;
                    configuration.redirectPath = path;
                    DCUniMPSDK.getInstance().openUniMP(context, _uniAppId, configuration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    /**
     * Copies the named asset into outFilePath, replacing any file with that name, and returns the
     * new file's path. When the directory cannot be created or an IOException occurs, it returns
     * an empty string instead.
     */
    public static String copyAssetsSingleFile(Context context, String outFilePath, String fileName) {
        File file = new File(outFilePath);
        if (file.exists() || file.mkdirs()) {
            InputStream is;
            FileOutputStream fos;
            try {
                is = context.getAssets().open(fileName);
                file = new File(file, fileName);
                fos = new FileOutputStream(file);
                //创建byte数组  用于1KB写一次
                byte[] buffer = new byte[1024];
                int byteCount = 0;
                while ((byteCount = is.read(buffer)) != -1) {  //循环从输入流读取 buffer字节
                    //将读取的输入流写入到输出流
                    fos.write(buffer, 0, byteCount);
                }
                is.close();
                fos.flush();
                fos.close();
                return file.getPath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.e("--Method--", "copyAssetsSingleFile: cannot create directory.");
        }
        return "";
    }

    /**
     * Reads "code" from the SDK's version info for the installed package. Any exception, such as
     * missing info or a missing key, yields 0, so every server version code above 0 counts as
     * newer.
     */
    private int getVersionCode(String appId) {
        JSONObject appVersionInfo = DCUniMPSDK.getInstance().getAppVersionInfo(appId);
        Trace.e("uni version code " + appId + " : " + GsonUtils.gsonString(appVersionInfo));
        try {
            return appVersionInfo.getInt("code");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Starts a new download thread on each call. version holds the download URL, and the target
     * file name includes versionCode.
     */
    private void downloadWgt(Context context, String version, String appId, int versionCode, UniDownloadThread.UniDownLoadListener listener) {
        UniDownloadThread downloadThread = new UniDownloadThread(context, version, getWgtPath(context, appId, versionCode), listener);
        downloadThread.start();
    }

    /**
     * Checks only that a file exists at the versioned path. Contents and size are not checked.
     */
    private boolean wgtExists(Context context, String appId, int versionCode) {
        File file = new File(getWgtPath(context, appId, versionCode));
        return file.exists();
    }
}
