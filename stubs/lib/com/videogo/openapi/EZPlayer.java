// Stand-in for the EZVIZ SDK's EZPlayer. The EZVIZ video service (and its native player) can't
// be had here: every attempt to play is answered on the handler with a failure message carrying an
// ErrorInfo.
package com.videogo.openapi;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;

import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.bean.EZDeviceRecordFile;

import java.util.Calendar;

public class EZPlayer {
    /** The handler message of a failed play-back of a recording. */
    static final int MSG_REMOTEPLAYBACK_PLAY_FAIL = 206;
    /** The handler message of a failed live play. */
    static final int MSG_REALPLAY_PLAY_FAIL = 103;

    private Handler handler;

    EZPlayer() {
    }

    /** Where the player's messages go. */
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** The surface the picture is drawn on; null takes it away. */
    public void setSurfaceEx(SurfaceTexture surface) {
    }

    public boolean startPlayback(Calendar startTime, Calendar stopTime) {
        fail(MSG_REMOTEPLAYBACK_PLAY_FAIL);
        return false;
    }

    public boolean startPlayback(EZDeviceRecordFile file) {
        fail(MSG_REMOTEPLAYBACK_PLAY_FAIL);
        return false;
    }

    public boolean seekPlayback(Calendar time) {
        fail(MSG_REMOTEPLAYBACK_PLAY_FAIL);
        return false;
    }

    public boolean stopPlayback() {
        return true;
    }

    public boolean stopLocalRecord() {
        return true;
    }

    public boolean openSound() {
        return false;
    }

    public boolean closeSound() {
        return true;
    }

    /** The time shown in the picture being played; null, as nothing plays. */
    public Calendar getOSDTime() {
        return null;
    }

    private void fail(int what) {
        if (handler != null) {
            Message msg = handler.obtainMessage(what, new ErrorInfo(-1, "EZVIZ video service not reachable"));
            handler.sendMessage(msg);
        }
    }
}
