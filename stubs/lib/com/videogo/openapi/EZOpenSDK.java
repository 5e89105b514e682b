// Stand-in for the EZVIZ SDK's EZOpenSDK. The EZVIZ service can't be reached here: players fail
// to play (see EZPlayer), and searches for recordings fail with BaseException.
package com.videogo.openapi;

import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;
import java.util.List;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer();
    }

    public EZPlayer createPlayerWithUrl(String url) {
        return new EZPlayer();
    }

    public List<EZDeviceRecordFile> searchRecordFileFromDevice(String deviceSerial, int cameraNo, Calendar startTime, Calendar endTime) throws BaseException {
        throw new BaseException("EZVIZ service not reachable", 400031);
    }
}
