/*
 * Keeps a local Realm copy of XLKey records fetched from the server, and relays events between a
 * uni mini-program and the native app. requestXLKey downloads keys and refreshKey replaces the
 * whole XLKey table in an async transaction. Only after that commit is the user's count fetched
 * and stored under use_qr_count; findKeys later reads keys back by garden id. nativeToUni can only
 * reply after addCodeCallback is registered and the mini-program has sent at least one event,
 * since that is what sets the static s_callback. Image pieces for fee sharing are collected in the
 * static image field across several events.
 */
package com.melvidex.everyenjoy.tenement.util.xl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.activity.CodeScannerActivity;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.xl.XLCountResult;
import com.melvidex.everyenjoy.tenement.model.xl.XLKey;
import com.melvidex.everyenjoy.tenement.model.xl.XLKeyResult;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.util.SchemeUtil;
import com.melvidex.everyenjoy.tenement.util.WxUtil;
import com.google.gson.reflect.TypeToken;

import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class XLUtil {

    /**
     * Holds the callback of the most recent mini-program event. Each event overwrites it, so
     * nativeToUni always answers whichever event arrived last.
     */
    private static DCUniMPJSCallback s_callback;
    private static Realm realm;

    /**
     * Reuses one shared Realm and opens the default instance again only when none exists yet or
     * the stored one has been closed.
     */
    private static Realm getRealm() {
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        return realm;
    }

    /**
     * 请求用户的钥匙
     *
     * @param userId 用户ID
     */
    public static void requestXLKey(final Context context, final BaseView baseView, int userId, final DataListener<XLKey> listener) {
        //没有登录用户时不请求
        if (ACacheUtil.getUser() == null) {
            return;
        }
        // The request is built from baseView. Keys in the response replace the stored set, and
        // only after that commit does the count request run with the cached user's mobile and
        // number 1. When no user is cached, no request is made and no listener method runs.
        OkHttpUtils.get(baseView)
                .url(String.format(Locale.SIMPLIFIED_CHINESE, "https://shop.example/aapi/getXlTokenByUser/%1$d/%2$d", userId, 2))
                .build()
                .execute(new BaseCallback<XLKeyResult>(context, baseView) {
                    @Override
                    public void onSuccess(XLKeyResult xlKeyResult, int id) {
                        refreshKey(xlKeyResult.data, new DataListener<XLKey>() {
                            @Override
                            public void onRefreshed() {
                                super.onRefreshed();
                                getUserCount(context, baseView, ACacheUtil.getUser().getSelf().getMobile(), 1, listener);
                            }

                            @Override
                            public void onFailed() {
                                super.onFailed();
                                // Of this chain, the caller's listener only ever hears about this
                                // failure. The success path only starts getUserCount, which never
                                // calls the listener it is given.
                                listener.onFailed();
                            }
                        });
                    }
                });
    }

    /**
     * Stores the server's number plus one under use_qr_count, e.g. 4 is stored as 5. This happens
     * on success, and also on failure when the failed response still carries a parsed body.
     */
    public static void getUserCount(Context context, final BaseView baseView, String mobile, int number, final DataListener<XLKey> listener) {
        OkHttpUtils.get(baseView)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(String.format(Locale.SIMPLIFIED_CHINESE, "https://shop.example/aapi/getXlNumberByPhoneStaff/%1$s/%2$d", mobile, number))
                .build()
                .execute(new BaseCallback<XLCountResult>(context, baseView) {
                    @Override
                    public void onSuccess(XLCountResult xlCountResult, int id) {
                        PreferenceUtil.write("use_qr_count", xlCountResult.number + 1);
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, XLCountResult xlCountResult) {
                        super.onFailed(errCode, errMsg, xlCountResult);
                        if (xlCountResult != null) {
                            PreferenceUtil.write("use_qr_count", xlCountResult.number + 1);
                        }
                    }
                });
    }

    /**
     * Deletes every XLKey and inserts data inside one async Realm transaction, so readers see
     * either the whole old set or the whole new one. The success or error lambda runs after the
     * transaction commits or fails.
     */
    static void refreshKey(final List<XLKey> data, final DataListener<XLKey> listener) {
        final Realm realm = getRealm();
        realm.executeTransactionAsync(realm1 -> {
            realm1.delete(XLKey.class);
            realm1.insert(data);
        }, () -> {
            if (listener != null) {
                listener.onRefreshed();
            }
        }, error -> {
            if (listener != null) {
                listener.onFailed();
                realm.close();
            }
            error.printStackTrace();
        });
    }


    /**
     * Empty default methods let callers override only the events they care about. refreshKey uses
     * onRefreshed and onFailed, and findKeys uses onComplete.
     */
    public static abstract class DataListener<T extends RealmModel> {
        public void onRefreshed() {

        }

        public void onFailed() {
            
        }

        public void onComplete(List<T> keys) {
        }
    }


    /**
     * Opens its own Realm instead of the shared one and queries keys whose GardenId is in
     * gardenIds asynchronously. On the first change notification it passes the listener detached
     * copies and then closes that Realm; the copies are needed because managed Realm objects are
     * unusable once their Realm is closed.
     */
    public static void findKeys(final DataListener<XLKey> listener, final List<Integer> gardenIds) {
        final Realm realm = Realm.getDefaultInstance();
        final RealmResults<XLKey> realmResults = realm.where(XLKey.class).in("GardenId", gardenIds.toArray(new Integer[0])).findAllAsync();
        realmResults.addChangeListener((results, changeSet) -> {
            listener.onComplete(realm.copyFromRealm(realmResults));
            realm.close();
        });
    }

    /**
     * Collects image string pieces across propertyPayment events until the final piece arrives; it
     * is reset to empty after each share.
     */
    private static String image = "";

    /**
     * 添加小程序回调
     *
     * @param context 处理小程序事件所用上下文
     */
    public static void addCodeCallback(final Context context, final BaseView baseView) {
        // The context and baseView given here are captured and used for every later event.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack(new IOnUniMPEventCallBack() {
            @Override
            public void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback jsCallback) {
                s_callback = jsCallback;
                if ("plus".equals(event)) {
                    UserResponse user = ACacheUtil.getUser();
                    if (user != null && user.getSelf() != null) {
                        // The event data is serialized to JSON and parsed back as a
                        // string-to-integer map. Its useTimes value becomes the number sent to
                        // getUserCount.
                        final Map<String, Integer> map = GsonUtils.gsonToBean(GsonUtils.gsonString(data), new TypeToken<Map<String, Integer>>() {
                        });
                        getUserCount(context, baseView, user.getSelf().getMobile(), map.get("useTimes"), new DataListener<XLKey>() {
                            @Override
                            public void onRefreshed() {
                                super.onRefreshed();
                            }
                        });
                    }
                }
                else if ("shareWx".equals(event)) {
                    ToastUtils.showToastGravityCenter("物业端暂不支持分享二维码");
                }
                else if ("openUrl".equals(event)) {
                    Trace.e("scheme : " + data);
                    SchemeUtil.handleURI(context, String.valueOf(data));
                }
                else if ("propertyPayment".equals(event)) {
                    // When now and total are present, the image arrives in pieces. While now is
                    // below total, the piece is appended. When now equals total, the last piece is
                    // appended and the combined string is shared and then cleared. Example: pieces
                    // 1/3, 2/3 and 3/3 are shared as one string, joined in arrival order. Without
                    // those keys, the single img is shared directly.
                    JSONObject params = (JSONObject) data;
                    if (params.containsKey("now") && params.containsKey("total")) {
                        int now = params.getInteger("now");
                        int total = params.getInteger("total");
                        String image = params.getString("img");
                        if (now < total) {
                            XLUtil.image += image;
                        }
                        else if (now == total) {
                            XLUtil.image += image;
                            WxUtil.getInstance(context)
                                    .shareFeeQrCode(context, XLUtil.image, params.getString("title"), params.getString("description"));
                            XLUtil.image = "";
                        }
                    }
                    else {
                        WxUtil.getInstance(context)
                                .shareFeeQrCode(context, params.getString("img"), params.getString("title"), params.getString("description"));
                        XLUtil.image = "";
                    }

                }
                else if ("appQRScan".equals(event)) {
                    // The bundle flag tells the scanner it was opened from the mini-program.
                    Intent intent = new Intent(context, CodeScannerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("bundle_key_is_from_uni", true);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
                else if ("userLocation".equals(event)) {
                    // Fetches the location once and posts it to the mini-program.
                    BDLocationUtil.getInstance().context(context).postLocationOnceToUni();
                }
            }
        });
    }

    /**
     * Replies through the last stored callback. Before any event has arrived, a toast is shown
     * instead and nothing is sent.
     */
    public static void nativeToUni(Context context, Map<String, Object> res) {
        if (s_callback != null) {
            s_callback.invoke(res);
        }
        else {
            Toast.makeText(context, "uni小程序为空", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same as the map overload, except it sends a JSON string.
     */
    public static void nativeToUni(Context context, String json) {
        if (s_callback != null) {
            s_callback.invoke(json);
        }
        else {
            Toast.makeText(context, "uni小程序为空", Toast.LENGTH_SHORT).show();
        }
    }
}
