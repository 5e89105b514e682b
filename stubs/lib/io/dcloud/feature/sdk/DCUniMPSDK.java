// Stand-in for the uni-app SDK's DCUniMPSDK. The mini-program runtime (native code for Android
// only) can't run here: set-up reports failure, packages are not installed, and opening a mini
// program throws.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.dcloud.common.DHInterface.ICallBack;
import io.dcloud.feature.sdk.Interface.IDCUniMPPreInitCallback;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;

import org.json.JSONObject;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    /**
     * The real SDK delivers mini-program events here; this stub never calls it.
     */
    private IOnUniMPEventCallBack eventCallBack;

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return false;
    }

    /** Answers, on the main thread, that the runtime could not start. */
    public void initialize(Context context, DCSDKInitConfig config, final IDCUniMPPreInitCallback callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onInitFinished(false));
        }
    }

    /** Where the events mini programs send go. */
    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    /** Installs a mini-program package; answers -1 (failure): there is no runtime to install to. */
    public void releaseWgtToRunPathFromePath(String appId, String wgtPath, ICallBack callBack) {
        if (callBack != null) {
            callBack.onCallBack(-1, "mini-program runtime not available");
        }
    }

    public void openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) throws Exception {
        throw new IllegalStateException("mini-program runtime not available: " + appId);
    }

    /** The installed version of a mini program; null, as none is installed. */
    public JSONObject getAppVersionInfo(String appId) {
        return null;
    }
}
