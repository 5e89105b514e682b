// Stand-in for the ArcSoft liveness SDK's ErrorInfo: the result code of an engine call (0 is
// success).
package com.arcsoft.liveness;

public class ErrorInfo {
    long mCode;

    public long getCode() {
        return mCode;
    }
}
