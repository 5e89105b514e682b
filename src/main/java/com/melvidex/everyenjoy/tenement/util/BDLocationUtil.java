/*
 * A singleton wrapping the Baidu location SDK for one-shot fixes. context() must be called first,
 * because it stores the application context that every later call uses, agrees to the SDK privacy
 * terms, and asks for location permission when given a NewBaseActivity. postLocationOnceToUni
 * sends the first valid longitude and latitude to the uni layer through XLUtil. postLocationOnce
 * hands that fix to postLocation, which appends it to any points cached in Realm for the same work
 * order and posts the whole list to the track endpoint. On success the cache for that order is
 * cleared. On failure the cache is replaced by the full list, unless the upload was final, so
 * unsent points travel with the next fix.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.Manifest;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.acp.Acp;
import com.acp.AcpListener;
import com.acp.AcpOptions;
import com.alibaba.fastjson.JSONObject;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.location.BDLocationDB;
import com.melvidex.everyenjoy.tenement.util.xl.XLUtil;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 使用百度定位获取位置
 */
public class BDLocationUtil {

    private static final String TAG = "BDLocationUtil";

    /**
     * This is set only by context(); both post methods build their LocationClient and toasts from
     * it.
     */
    private Context mContext;

    /**
     * The holder class creates the instance lazily, the first time getInstance runs, and class
     * initialization makes that creation thread-safe.
     */
    private static final class SingleTonHolder {
        private static final BDLocationUtil INSTANCE = new BDLocationUtil();
    }

    public static BDLocationUtil getInstance() {
        return SingleTonHolder.INSTANCE;
    }

    private BDLocationUtil() {
    }

    public BDLocationUtil context(Context context) {
        // The application context is stored so that the long-lived singleton does not keep the
        // passed activity alive.
        mContext = context.getApplicationContext();
        // Runs on every context() call, so it precedes the LocationClient creation in the post
        // methods.
        LocationClient.setAgreePrivacy(true);
        // Permission is requested only when the context is a NewBaseActivity. Other contexts skip
        // the request, and both callbacks only log the result.
        if (context instanceof NewBaseActivity) {
            AcpOptions options = new AcpOptions.Builder()
                    .setShowApplyDialog(true)
                    .setDeniedMessage("您拒绝权限申请，工单部分功能将不能正常使用，您可以去设置页面重新授权")
                    .setRationalMessage("为了使用工单轨迹等相关功能，我们需要申请位置权限，您可在接下来的弹窗中授权")
                    .setDeniedCloseBtn("关闭")
                    .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).build();
            Acp.getInstance(context).request(options, new AcpListener() {
                @Override
                public void onGranted() {
                    Log.e(TAG, "定位已授权");
                }

                @Override
                public void onDenied(List<String> permissions) {
                    Log.e(TAG, permissions.toString() + "权限拒绝");
                }
            });
        }
        return this;
    }

    /**
     * Failed-callback counter shared by both one-shot methods and every client they create; each
     * new call resets it, even while an earlier client is still running.
     */
    private int mLocationTimes = 0;
    /**
     * With the > check, callbacks 1 to 7 without a fix keep the client running and the 8th stops
     * it, which is roughly eight seconds at the 1000 ms scan span.
     */
    private static final int MAX_LOCATION_TIMES = 7;

    /**
     * 定位一次，并将经纬度传给uni
     */
    public synchronized void postLocationOnceToUni() {
        mLocationTimes = 0;
        try {
            // A fresh client is created per call and stopped only after a valid fix or once the
            // attempt limit is reached.
            LocationClient locationClient = new LocationClient(mContext);
            // A 1000 ms scan span makes the SDK repeat requests, so this listener keeps firing
            // until stop() is called.
            LocationClientOption option = buildLocationClientOption(1000, false, false);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    mLocationTimes++;
                    if (bdLocation != null) {
                        // A longitude equal to Double.MIN_VALUE is treated as "no fix" and counts
                        // as a failed attempt.
                        if (bdLocation.getLongitude() != Double.MIN_VALUE) {
                            Map<String, Object> data = new HashMap<>();
                            data.put("long", bdLocation.getLongitude());
                            data.put("lat", bdLocation.getLatitude());
                            // The coordinates are sent under the keys "long" and "lat", in the
                            // gcj02 system set in buildLocationClientOption.
                            XLUtil.nativeToUni(mContext, new JSONObject(data));
                            // Stopping after the first valid fix means only one position is sent
                            // per call.
                            locationClient.stop();
                            mLocationTimes = 0;
                        } else {
                            if (mLocationTimes > MAX_LOCATION_TIMES) {
                                Toast.makeText(mContext, "定位失败，达到尝试次数限制", Toast.LENGTH_SHORT).show();
                                locationClient.stop();
                                mLocationTimes = 0;
                            }
                        }
                    } else {
                        // A null location also counts toward the limit, with the same toast and
                        // stop as an invalid fix.
                        if (mLocationTimes > MAX_LOCATION_TIMES) {
                            Toast.makeText(mContext, "定位失败，达到尝试次数限制", Toast.LENGTH_SHORT).show();
                            locationClient.stop();
                            mLocationTimes = 0;
                        }
                    }
                }

                @Override
                public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                    super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
                    // Each SDK diagnostic message is shown to the user as a toast.
                    Toast.makeText(mContext, diagnosticMessage, Toast.LENGTH_SHORT).show();
                }
            });
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "创建位置失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 定位一次给服务器
     *
     * @param maintainId 工单id
     * @param isFinish   是否工单结束（true最终上送）
     */
    public synchronized void postLocationOnce(final int maintainId, final String description, final boolean isFinish) {
        // This runs the same retry loop as postLocationOnceToUni, but reaching the limit stops the
        // client silently, with no toast.
        mLocationTimes = 0;
        try {
            LocationClient locationClient = new LocationClient(mContext);
            LocationClientOption option = buildLocationClientOption(1000, false, false);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {
                    mLocationTimes++;
                    if (bdLocation != null) {
                        if (bdLocation.getLongitude() != Double.MIN_VALUE) {
                            // The valid fix goes into the upload path instead of the uni layer;
                            // the client is stopped right afterwards.
                            postLocation(bdLocation, maintainId, description, isFinish);
                            locationClient.stop();
                            mLocationTimes = 0;
                        } else {
                            if (mLocationTimes > MAX_LOCATION_TIMES) {
                                locationClient.stop();
                                mLocationTimes = 0;
                            }
                        }
                    } else {
                        if (mLocationTimes > MAX_LOCATION_TIMES) {
                            locationClient.stop();
                            mLocationTimes = 0;
                        }
                    }
                }

                @Override
                public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
                    super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage);
                    Toast.makeText(mContext, diagnosticMessage, Toast.LENGTH_SHORT).show();
                }
            });
            locationClient.start();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(mContext, "创建位置失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 上传定位
     *
     * @param maintainId  工单id
     * @param isFinish    是否工单结束（true最终上送）
     * @param description 中文描述
     * @param bdLocation  定位信息
     */
    private synchronized void postLocation(final BDLocation bdLocation, final int maintainId, final String description, final boolean isFinish) {
        // This starts from the cached points for the order, copied out of Realm and sorted by
        // gpsTime, and adds the new point last, so the list stays in chronological order.
        final List<BDLocationDB> data = getLocationFromDB(maintainId);
        BDLocationDB location = new BDLocationDB();
        location.setMaintainId(maintainId);
        location.setStaffId(PreferenceUtil.readInt("userId"));
        location.setStaffName(PreferenceUtil.readString("user.name"));
        // The timestamp is the device clock at the moment of upload, not a time taken from the
        // BDLocation.
        location.setGpsTime(System.currentTimeMillis());
        location.setDescription(description);
        location.setLongitude(bdLocation.getLongitude());
        location.setLatitude(bdLocation.getLatitude());
        location.setMockGnssProbability(bdLocation.getMockGnssProbability());
        data.add(location);

        // The whole list, old cached points plus the new one, is posted as one JSON array with the
        // stored Cookie header.
        OkHttpUtils.postString(this)
                .url("https://shop.example/aapi/maintainTrack")
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .content(GsonUtils.gsonString(data))
                .build()
                .execute(new BaseCallback<EmptyResult>(mContext) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int i) {
                        Log.i(TAG, "上传位置成功：" + bdLocation);
                        // Success removes every cached point for this order, including the ones
                        // just sent.
                        clearDBLocationFromDB(maintainId);
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A failed final upload discards the cached points instead of keeping
                        // them, because no later upload for this order would carry them.
                        if (isFinish) {
                            clearDBLocationFromDB(maintainId);
                        } else {
                            // A failed non-final upload stores the full list, replacing the old
                            // rows, so the next fix resends all of them.
                            saveLocationToDB(data, maintainId);
                        }
                    }
                });
    }

    /**
     * 从本地数据中获取定位信息
     *
     * @param maintainId 工单id
     * @return 本地定位信息
     */
    private synchronized List<BDLocationDB> getLocationFromDB(int maintainId) {
        // An empty list is returned when nothing is cached, so postLocation always has at least
        // the new point.
        List<BDLocationDB> result = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        RealmResults<BDLocationDB> data = realm.where(BDLocationDB.class)
                .equalTo("maintainId", maintainId)
                .sort("gpsTime")
                .findAll();
        for (BDLocationDB location : data) {
            // Each row is copied into a plain object because Realm-managed results cannot be read
            // once the instance is closed below.
            BDLocationDB copy = new BDLocationDB();
            copy.setMaintainId(location.getMaintainId());
            copy.setStaffId(location.getStaffId());
            copy.setStaffName(location.getStaffName());
            copy.setGpsTime(location.getGpsTime());
            copy.setDescription(location.getDescription());
            copy.setLongitude(location.getLongitude());
            copy.setLatitude(location.getLatitude());
            copy.setMockGnssProbability(location.getMockGnssProbability());
            result.add(copy);
        }
        realm.close();
        return result;
    }

    /**
     * 将定位信息保存到数据库
     *
     * @param data       本地定位信息
     * @param maintainId 工单id
     */
    private synchronized void saveLocationToDB(final List<BDLocationDB> data, final int maintainId) {
        // The Realm instance opened here is closed in both the success and error callbacks, after
        // the async transaction finishes.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                // The delete and insert run in one transaction, so the rows for this order are
                // replaced as a whole and do not accumulate duplicates.
                r.where(BDLocationDB.class).equalTo("maintainId", maintainId).findAll().deleteAllFromRealm();
                r.insert(data);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realm.close();
            }
        });
    }

    /**
     * 清除数据库中的定位信息
     *
     * @param maintainId 工单id
     */
    private synchronized void clearDBLocationFromDB(final int maintainId) {
        // Same pattern as saveLocationToDB without the insert: every row for the order is deleted,
        // and the instance is closed in either callback.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm r) {
                r.where(BDLocationDB.class).equalTo("maintainId", maintainId).findAll().deleteAllFromRealm();
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                realm.close();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                realm.close();
            }
        });
    }

    /**
     * Chinese labels, each wrapped in 《》, available as the description string stored with each
     * uploaded point.
     */
    public static final class BdDescriptionType {
        public final static String ACCEPT_WORK = "《接单》";
        public final static String BILL_CONFIRM = "《确认账单》";
        public final static String BILL_EDIT = "《设置账单》";
        public final static String DELAY = "《延时》";
        public final static String FEEDBACK = "《回访》";
        public final static String PROLONG = "《跟进》";
        public final static String SEND_BACK = "《转单》";
        public final static String STANDARD_DO = "《处理标准》";
        public final static String TEAM_WORK = "《协同》";
        public final static String WORK_ORDER_APPOINT = "《处理完成》";
        public final static String CHANGE_TYPE = "《更改类型》";
        public final static String SIGN_IN = "《签到》";
        public final static String DEVICE_CHECK = "《设备巡检》";
        public final static String OFFLINE = "《离线》";
        public final static String OFFLINE_UPLOAD = "《离线数据上传》";
    }

    /**
     * 构建统一位置配置
     *
     * @param scanSpan       请求间隔
     * @param needAddress    是否需要详细地址信息
     * @param isNeedLocation 是否需要 周边位置
     * @return 实例
     */
    private LocationClientOption buildLocationClientOption(int scanSpan, boolean needAddress, boolean isNeedLocation) {
        // Both callers pass 1000 ms, no address and no POI list, so the active settings are high
        // accuracy, GNSS, the gcj02 coordinates and the cache and notify options below.
        LocationClientOption option = new LocationClientOption();

        //设置定位模式：高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        //设置发起定位请求的间隔，单位ms
        option.setScanSpan(scanSpan);

        //首次定位策略：等待一定时间后取精度最高的一次定位结果回调
        option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC);

        //坐标类型：国测局坐标
        option.setCoorType("gcj02");

        //设置是否需要地址信息
        option.setIsNeedAddress(needAddress);

        //设置是否需要地址描述
        option.setIsNeedLocationDescribe(needAddress);

        //设置是否需要新版本的地址信息
        option.setNeedNewVersionRgc(true);

        //设置是否需要周边POI信息
        option.setIsNeedLocationPoiList(isNeedLocation);

        //设置是否需要新版本的地址信息
        option.setNeedNewVersionRgc(needAddress);

        //设置是否使用gps
        option.setOpenGnss(true);

        //设置是否当GPS有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);

        //设置是否在stop的时候杀死定位SDK的service进程
        option.setIgnoreKillProcess(false);

        //设置是否收集Crash信息，参数为false即收集
        option.SetIgnoreCacheException(false);

        //WiFi缓存有效期，超出后首次定位前会重新扫描WiFi
        option.setWifiCacheTimeOut(5 * 60 * 1000);

        //设置是否需要过滤GPS仿真结果，参数为false即过滤
        option.setEnableSimulateGnss(false);

        return option;
    }
}
