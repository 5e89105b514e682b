/*
 * Base for typed response callbacks. It parses the body with Gson into the subclass's generic type
 * argument and logs the raw text. It then routes by error code: codes 0 and 101 go to onSuccess,
 * code 6 clears the user cache, and other codes go to onFailed. autoHandle decides whether
 * failures show a toast and an error view. A null baseView turns off every loading, error and
 * restore call on a view. Subclasses must directly extend BaseCallback with a concrete class as
 * the type argument, because that argument is read by reflection.
 */
package com.melvidex.everyenjoy.tenement.http.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.util.UserCacheUtil;
import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 响应回调基类
 *
 * @param <T> 封装的响应实体类
 */

public abstract class BaseCallback<T extends EmptyResult> extends Callback<T> {

    /**
     * Bound to the main looper, so loading-dialog dismissals run on the UI thread whichever thread
     * delivers the result.
     */
    private Handler handler;
    private BaseView baseView;
    protected Context context;
    private boolean autoHandle;

    /**
     * Defaults to autoHandle true and no BaseView.
     */
    public BaseCallback(Context context) {
        this(context, true, null);
    }

    public BaseCallback(Context context, boolean autoHandle) {
        this(context, autoHandle, null);
    }

    public BaseCallback(Context context, BaseView baseView) {
        this(context, true, baseView);
    }

    public BaseCallback(Context context, boolean autoHandle, BaseView baseView) {
        this.context = context;
        this.autoHandle = autoHandle;
        this.baseView = baseView;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onBefore(Request request, int id) {
        if (baseView != null)
            baseView.showLoadingDialog();
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // Reads the type argument from the runtime class's direct superclass, so
        // MaintainDailyCallback yields MaintainDailyResult. The later cast to Class needs a plain
        // class, not a generic type.
        Type clazz = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // Turns empty string values followed by a comma into null: {"a":"","b":1} becomes
        // {"a":null,"b":1}. An empty value right before a closing brace does not match.
        String result = response.body().string().replace("\":\"\",", "\":null,");
        // A 7000-character body logs chunks at offsets 0, 3000 and 6000, the last one 1000
        // characters long. Each chunk is tagged with its start offset placed before the class
        // name.
        if (result.length() > 3000) {
            // log long responses in 3000-character chunks
            int index = 0;
            while (index < result.length()) {
                if (index + 3000 < result.length()) {
                    Trace.d("http response", index + ((Class) clazz).getSimpleName() + " ; " + result.substring(index, index + 3000));
                } else {
                    Trace.d("http response", index + ((Class) clazz).getSimpleName() + " ; " + result.substring(index, result.length()));
                }
                index += 3000;
            }
        } else {
            Trace.d("http response", ((Class) clazz).getSimpleName() + " ; " + result);
        }
        T def = null;
        // A parse failure returns null, which onResponse reports as a data-format failure.
        try {
            def = new Gson().fromJson(result, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return def;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        e.printStackTrace();
        // No UI work and no onFailed call if the activity is finishing or destroyed.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))
            return;
        dismissLoadingDialog();
        if (autoHandle) {
            ToastUtils.showToastGravityCenter("网络请求失败");
            if (baseView != null)
                baseView.showNetError();
        }
        // Called whatever autoHandle is, with code -1 and a null response.
        onFailed(-1, "网络请求失败", null);
    }

    @Override
    public void onResponse(T response, int id) {
        // Checked before the activity-state check, so onFailed runs here even for a finishing
        // activity.
        if (response == null) {
            dismissLoadingDialog();
            onFailed(-1, "数据格式错误", null);
            return;
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()))
            return;
        dismissLoadingDialog();
        int state = response.getErrCode();
        // Both 0 and 101 count as success; the view is restored before onSuccess.
        if (state == 0 || state == 101) {
            if (baseView != null)
                baseView.restore();
            onSuccess(response, id);
        } else if (state == 6) {
            ToastUtils.showToastGravityCenter("登录失效，请重新登录~");
            logout();
        } else {
            if (autoHandle) {
                // When errMsg is empty, the message falls back to text that includes the error
                // code.
                ToastUtils.showToastGravityCenter(TextUtils.isEmpty(response.getErrMsg()) ? "请求错误(错误码：" + response.getErrCode() + ")" : response.getErrMsg());
                if (baseView != null)
                    baseView.showError(TextUtils.isEmpty(response.getErrMsg()) ? "请求错误(错误码：" + response.getErrCode() + ")" : response.getErrMsg());
            }
            onFailed(response.getErrCode(), TextUtils.isEmpty(response.getErrMsg()) ? "请求错误(错误码：" + response.getErrCode() + ")" : response.getErrMsg(), response);
        }
    }

    /**
     * Posts through the main-thread handler rather than calling the view directly.
     */
    private void dismissLoadingDialog() {
        if (baseView != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    baseView.dismissLoadingDialog();
                }
            });
    }

    private void showLoadingDialog() {
        if (baseView != null)
            handler.post(new Runnable() {
                @Override
                public void run() {
                    baseView.showLoadingDialog();
                }
            });
    }

    /**
     * Protected so subclasses can add to the logout handling on code 6.
     */
    protected void logout() {
        UserCacheUtil.clearUserCache(context);
        UserCacheUtil.clearOfflineState();
    }

    /**
     * No-op hook; subclasses override it to react to network errors, parse failures and
     * non-success codes.
     */
    protected void onFailed(int errCode, String errMsg, T response) {

    }

    /**
     * Receives only responses with error code 0 or 101.
     */
    public abstract void onSuccess(T response, int id);
}
