/*
 * Launches an external authorization through a custom-scheme URI, keeps the mini-program's JS
 * callback in a shared singleton, and later passes it a result map as JSON; onCallback reaches
 * nobody unless OAuth ran first.
 */
package com.melvidex.everyenjoy.tenement.util.uni;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import io.dcloud.feature.unimp.DCUniMPJSCallback;

import java.util.Map;

import org.json.JSONObject;

public class OAuthUtil {

    private static OAuthUtil instance;

    private OAuthUtil() {
    }

    public static OAuthUtil getInstance() {
        if (instance == null) {
            instance = new OAuthUtil();
        }
        return instance;
    }

    private DCUniMPJSCallback oauthCallback;

    private boolean register;

    public void OAuth(Activity mContext, DCUniMPJSCallback oauthCallback) {
        // Only one callback is held, so a second OAuth call replaces the earlier one.
        this.oauthCallback = oauthCallback;
        mContext.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("joylife://oauth?appId=YOUR_JOYLIFE_APP_ID")));
    }

    public void onCallback(Map<String, Object> result) {
        if (oauthCallback != null) {
            oauthCallback.invoke(new JSONObject(result));
        }
    }
}
