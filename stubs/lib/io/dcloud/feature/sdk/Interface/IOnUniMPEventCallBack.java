// Stand-in for the uni-app SDK's IOnUniMPEventCallBack: an event sent by a mini program to the
// app, with the callback that answers it.
package io.dcloud.feature.sdk.Interface;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

public interface IOnUniMPEventCallBack {
    void onUniMPEventReceive(String appid, String event, Object data, DCUniMPJSCallback callback);
}
