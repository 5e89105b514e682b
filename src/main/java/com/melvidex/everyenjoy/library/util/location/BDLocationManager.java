/*
 * Wraps the Baidu location SDK in a single enum instance that holds one context, one
 * LocationClient and the one listener currently registered. init must run first: it records the
 * context, accepts the SDK privacy terms and sets the map SDK to GCJ02 coordinates.
 * requestLocation creates the client on first use, applies options from buildLocationClientOption,
 * swaps in the new listener and starts updates. stop, reLocate and getLastKnownLocation act on
 * that same client, and while it does not exist they do nothing, log or return null. release tears
 * everything down, so init is needed again before the next request.
 */
package com.melvidex.everyenjoy.library.util.location;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;

/**
 * 百度定位管理类
 */
public enum BDLocationManager {
    INSTANCE;

    private static final String TAG = BDLocationManager.class.getSimpleName();
    private Context mContext;
    private LocationClient mLocationClient;
    private BDAbstractLocationListener mListener;

    /**
     * 初始化
     * @param context
     */
    public void init(Context context) {
        mContext = context;
        // Consent for both the location client and the map SDK is set before initialize runs and
        // before requestLocation can build a client.
        LocationClient.setAgreePrivacy(true);
        SDKInitializer.setAgreePrivacy(mContext.getApplicationContext(), true);
        SDKInitializer.initialize(mContext.getApplicationContext());
        // GCJ02 matches the coordinate type requested in buildLocationClientOption, so map and
        // location results share one system.
        SDKInitializer.setCoordType(CoordType.GCJ02);
    }

    public void requestLocation(int scanSpan, boolean needAddress, boolean needPoi,
                                BDAbstractLocationListener listener) {
        // The client is created once and reused. Later calls only replace its options and its
        // listener and start it.
        if (mLocationClient == null) {
            try {
                // The application context is used so the long-lived client does not keep a
                // reference to an activity passed to init.
                mLocationClient = new LocationClient(mContext.getApplicationContext());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(mContext, "创建定位失败", Toast.LENGTH_SHORT).show();
                listener.onReceiveLocation(null);
            }
        }
        if (mLocationClient != null) {
            LocationClientOption option = buildLocationClientOption(scanSpan, needAddress, needPoi);
            mLocationClient.setLocOption(option);
            // Only the latest listener stays registered; without this, every earlier caller would
            // keep getting results from the shared client.
            if (mListener != null) {
                mLocationClient.unRegisterLocationListener(mListener);
            }
            mListener = listener;
            mLocationClient.registerLocationListener(listener);
            mLocationClient.start();
        } else {
            listener.onReceiveLocation(null);
        }
    }

    /**
     * 获取最后一次定位位置信息
     * @return BDLocation
     */
    public BDLocation getLastKnownLocation() {
        if (mLocationClient != null) {
            return mLocationClient.getLastKnownLocation();
        }
        return null;
    }

    /**
     * 停止定位
     */
    public void stop() {
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    /**
     * 重新定位
     */
    public void reLocate() {
        if (mLocationClient != null) {
            if (mLocationClient.isStarted()) {
                // A running client is asked for one more result; a stopped one is restarted
                // instead.
                mLocationClient.requestLocation();
            }else {
                mLocationClient.restart();
            }
        }else {
            log("定位已被终止，重新定位失败");
        }
    }

    /**
     * 注销，释放资源
     */
    public void release() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            if (mListener != null) {
                mLocationClient.unRegisterLocationListener(mListener);
            }
            // Nulling the client makes the next requestLocation build a new one, and because
            // mContext is cleared below, init must be called again first.
            mLocationClient = null;
        }
        mListener = null;
        mContext = null;
    }

    public void log(String logString){
        Log.e(TAG, logString);
    }

    /**
     * 返回默认的配置信息
     * @return LocationClientOption
     */
    private LocationClientOption buildLocationClientOption(int scanSpan, boolean needAddress, boolean needPoi) {
        // Always uses high accuracy with GNSS on and GCJ02 results; only the scan span and the
        // address, description and POI flags vary with the arguments, and needAddress drives
        // address, new-version address text and location description together.
        LocationClientOption option = new LocationClientOption();
        //定位模式，可选的定位模式有三种：高精度、仅设备和仅网络。
        // Hight_Accuracy高精度定位模式；Battery_Saving低功耗定位模式；
        // Device_Sensors仅用设备定位（需要打开GPS）。默认是Hight_Accuracy模式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //定位frequency，单位毫秒
        option.setScanSpan(scanSpan);
        // 这里有两种类型：ACCURACY_IN_FIRST_LOC && FIRST_LOC_AFTER_SUCCESS
        option.setFirstLocType(LocationClientOption.FirstLocType.ACCURACY_IN_FIRST_LOC);
        // 坐标系 含义：设置定位结果类型，默认返回的定位结果是百度经纬度，
        // 坐标系：bd09ll 百度经纬度坐标；
        //        gcj02 国测局加密经纬度坐标；
        option.setCoorType("gcj02");
        //可选，设置是否使用gps，默认false 使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGnss(true);
        //设置是否当 gps 有效时按照1S 1 次频率输除 GPS 结果，默认 false
        option.setLocationNotify(true);
        //设置stop时是否不杀死定位SDK的service进程，false表示随stop一起结束
        option.setIgnoreKillProcess(false);
        //SetIgnoreCacheException(boolean)设置是否收集crash信息，默认收集，即参数为false
        option.SetIgnoreCacheException(false);
        //wifi缓存超时时间，5分钟
        option.setWifiCacheTimeOut(5 * 60 * 1000);
        //设置是否开启 gps 仿真，默认 false 关闭功能
        option.setEnableSimulateGnss(false);
        //是否需要新版本的地址描述  默认是false
        option.setNeedNewVersionRgc(true);
        //可选，设置是否需要地址信息，默认不需要 由于海外可能无法使用地址信息，
        // 因此海外设置该参数必须为false 否则可能收不到定位回调和出现错误
        option.setIsNeedAddress(needAddress);
        //可选，设置是否需要最新版本的地址信息，默认不需要，便于上方参数互通使用
        option.setNeedNewVersionRgc(needAddress);
        //可选，设置是否需要设备语义化结果（在网络定位结果中），可以用来说明当前定位的位置属于哪儿，
        //例如”在北京市海淀区北京大学”，默认不开启，即参数为false
        option.setIsNeedLocationDescribe(needAddress);
        //可选，设置是否需要周边 POI 信息，默认为不需要，即参数为false
        option.setIsNeedLocationPoiList(needPoi);
        return option;
    }
}
