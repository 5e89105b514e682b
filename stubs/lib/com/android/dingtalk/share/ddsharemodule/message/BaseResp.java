// Stand-in for the DingTalk share SDK's BaseResp: DingTalk's answer (error code 0 is success,
// -2 cancelled).
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseResp {
    public int mErrCode;
    public String mErrStr;
    public String mTransaction;

    public abstract int getType();
}
