// Stand-in for the Baidu location SDK's LocationClientOption: how a LocationClient locates.
// Only the interval and the accuracy are used by the stand-in client; the rest are kept.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    public enum FirstLocType { SPEED_IN_FIRST_LOC, ACCURACY_IN_FIRST_LOC }

    LocationMode locationMode = LocationMode.Hight_Accuracy;
    int scanSpan;
    boolean openGnss;
    String coorType = "gcj02";
    FirstLocType firstLocType = FirstLocType.SPEED_IN_FIRST_LOC;
    boolean locationNotify;
    boolean ignoreKillProcess = true;
    boolean ignoreCacheException = true;
    long wifiCacheTimeOut;
    boolean enableSimulateGnss;
    boolean needNewVersionRgc;
    boolean needAddress;
    boolean needLocationDescribe;
    boolean needLocationPoiList;

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    /** Milliseconds between fixes; under 1000 means one fix only. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setFirstLocType(FirstLocType type) {
        firstLocType = type;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGnss(boolean open) {
        openGnss = open;
    }

    public void setLocationNotify(boolean notify) {
        locationNotify = notify;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        ignoreCacheException = ignore;
    }

    public void setWifiCacheTimeOut(int timeOut) {
        wifiCacheTimeOut = timeOut;
    }

    public void setEnableSimulateGnss(boolean enable) {
        enableSimulateGnss = enable;
    }

    public void setNeedNewVersionRgc(boolean need) {
        needNewVersionRgc = need;
    }

    public void setIsNeedAddress(boolean need) {
        needAddress = need;
    }

    public void setIsNeedLocationDescribe(boolean need) {
        needLocationDescribe = need;
    }

    public void setIsNeedLocationPoiList(boolean need) {
        needLocationPoiList = need;
    }
}
