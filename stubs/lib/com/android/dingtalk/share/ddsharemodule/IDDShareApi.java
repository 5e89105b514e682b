// Stand-in for the DingTalk share SDK's IDDShareApi: sends share requests to the DingTalk app.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Intent;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

public interface IDDShareApi {
    /** Hands the request to DingTalk; false where it could not be sent. */
    boolean sendReq(BaseReq req);

    /** Reads DingTalk's answer from an intent and tells the handler; false if it holds none. */
    boolean handleIntent(Intent intent, IDDAPIEventHandler handler);

    boolean isDDAppInstalled();

    boolean isDDSupportAPI();
}
