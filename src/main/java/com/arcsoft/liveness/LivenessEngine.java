/*
 * Wraps a native liveness library behind one object that holds a native engine handle and a single
 * reused ErrorInfo, which every public method returns. The expected order is activate, init, then
 * detection or version queries, then uninit. A nonzero handle marks an initialized engine.
 * Detection runs the native call against a preallocated array and appends the first N reported
 * entries to the caller's list.
 */
package com.arcsoft.liveness;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

public class LivenessEngine {
    private final String TAG = this.getClass().toString();
    public final static int CP_PAF_NV21 = 2050;
    public final static int CP_PAF_BGR24 = 513;

    /**
     * Zero means no engine exists. initEngine refuses with code 5 while this is nonzero, and the
     * detection, version and uninit calls refuse with 5 while it is zero.
     */
    private long handle = 0;
    private ErrorInfo errorInfo = new ErrorInfo();

    /**
     * Holds ten entries, created only after a successful init. The native call's count must lie
     * between 0 and 10, or subList throws.
     */
    private LivenessInfo[] mLivenessArray;

    static {
        System.loadLibrary("arcsoft_face");
        System.loadLibrary("arcsoft_liveness");
    }

    public static final long AL_DETECT_MODE_VIDEO = 0x00000000;
    public static final long AL_DETECT_MODE_IMAGE = 0xFFFFFFFF;

    public ErrorInfo activeEngine(Context context, String appId, String key) {
        if (context != null && appId != null && key != null) {
            errorInfo.mCode = ALActivation(context, appId, key);
        } else {
            // Code 2 marks a null argument here and in the other methods.
            errorInfo.mCode = 2L;
        }
        return errorInfo;
    }

    public ErrorInfo initEngine(Context context, long detectMode) {
        if (handle != 0) {
            errorInfo.mCode = 5L;
            return errorInfo;
        }
        if (context == null) {
            errorInfo.mCode = 2L;
            return errorInfo;
        }
        // The native init both returns the handle and writes its status into errorInfo. The array
        // is built only when that status is 0.
        handle = ALInitEngine(context, detectMode, errorInfo);
        if (errorInfo.getCode() == 0L) {
            mLivenessArray = new LivenessInfo[10];
            for (int i = 0; i < 10; i++) {
                mLivenessArray[i] = new LivenessInfo();
            }
        }
        return errorInfo;
    }

    public ErrorInfo unInitEngine() {
        if (handle != 0) {
            errorInfo.mCode = ALUninitEngine(handle);
            // The handle is cleared whatever the native uninit returns, so initEngine can be
            // called again afterwards.
            handle = 0;
        } else {
            errorInfo.mCode = 5L;
        }
        return errorInfo;
    }

    public ErrorInfo startLivenessDetect(byte[] nv21, int width, int height, int format, List<FaceInfo> info, List<LivenessInfo> livenessInfo) {
        if (info == null || nv21 == null || livenessInfo == null) {
            errorInfo.mCode = 2L;
            return errorInfo;
        }
        if (handle == 0) {
            errorInfo.mCode = 5L;
            return errorInfo;
        }
        // Only the NV21 and BGR24 constants reach the native call. Any other format sets code
        // 90126 without touching the engine.
        if (format == CP_PAF_NV21 || format == CP_PAF_BGR24) {
            int maxFaceNum = ALLiveness(handle, nv21, width, height, format, info.toArray(new FaceInfo[0]), mLivenessArray, errorInfo);
            // For example, a returned count of 2 appends entries 0 and 1. The caller's list is
            // added to, not cleared first.
            livenessInfo.addAll(Arrays.asList(mLivenessArray).subList(0, maxFaceNum));
        } else {
            // unsupported image format
            errorInfo.mCode = 90126L;
        }
        return errorInfo;
    }

    public ErrorInfo getVersion(VersionInfo versionInfo) {
        if (versionInfo == null) {
            errorInfo.mCode = 2L;
        } else if (handle != 0) {
            errorInfo.mCode = 0L;
            versionInfo.mVersion = ALGetVersion(handle);
        } else {
            errorInfo.mCode = 5L;
        }
        return errorInfo;
    }

    private native long ALActivation(Context context, String appId, String key);

    private native long ALInitEngine(Context context, long mode, ErrorInfo errorInfo);

    private native long ALUninitEngine(long handle);

    private native int ALLiveness(long handle, byte[] nv21, int width, int height, int format, FaceInfo[] faces, LivenessInfo[] livenessInfo, ErrorInfo errorInfo);

    private native String ALGetVersion(long handle);
}
