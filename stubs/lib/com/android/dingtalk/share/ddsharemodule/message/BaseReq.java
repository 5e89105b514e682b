// Stand-in for the DingTalk share SDK's BaseReq: a request to DingTalk.
package com.android.dingtalk.share.ddsharemodule.message;

public abstract class BaseReq {
    public String mTransaction;

    public abstract int getType();
}
