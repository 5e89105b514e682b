// Stand-in for the DingTalk share SDK's DDShareApiFactory. No DingTalk app can be reached here: the
// API it makes finds DingTalk not installed, and sends nothing.
package com.android.dingtalk.share.ddsharemodule;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.dingtalk.share.ddsharemodule.message.BaseReq;

public class DDShareApiFactory {
    public static IDDShareApi createDDShareApi(Context context, String appId, boolean checkSignature) {
        return new IDDShareApi() {
            @Override
            public boolean sendReq(BaseReq req) {
                Log.w("DDShareApi", "DingTalk is not installed; nothing shared");
                return false;
            }

            @Override
            public boolean handleIntent(Intent intent, IDDAPIEventHandler handler) {
                return false;
            }

            @Override
            public boolean isDDAppInstalled() {
                // Always false here, even where DingTalk is installed; the DingTalk SDK checks
                // whether the app is present on the device.
                return false;
            }

            @Override
            public boolean isDDSupportAPI() {
                return false;
            }
        };
    }
}
