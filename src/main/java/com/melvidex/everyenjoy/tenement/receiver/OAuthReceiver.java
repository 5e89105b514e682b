/*
 * Turns an OAuth callback broadcast into a result map for OAuthUtil. onReceive filters on the
 * action, then onResult reads the host of the intent's data URI: denied, unknown or missing hosts
 * give code 101 with a message, while host oauth with an access_token query gives code 0 and the
 * token under data.
 */
package com.melvidex.everyenjoy.tenement.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.util.uni.OAuthUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 第三方授权回调广播
 */
public class OAuthReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    Trace.e("OAuth : onReceive");
    if ("com.melvidex.oauth".equals(intent.getAction())) {
      onResult(intent);
    }
  }

  private void onResult(Intent intent) {
    Trace.e("OAuth : onAuthCallback");
    Uri uri = intent.getData();
    Map<String, Object> ret = new HashMap<>();
    if (uri != null) {
      if (TextUtils.isEmpty(uri.getHost())) {
        ret.put("code", 101);
        ret.put("errMsg", "授权失败");
      } else {
        if (uri.getHost().equals("denied")) {
          ret.put("code", 101);
          ret.put("errMsg", "用户未授权");
        } else if (uri.getHost().equals("oauth")) {
          String accessToken = uri.getQueryParameter("access_token");
          if (!TextUtils.isEmpty(accessToken)) {
            Map<String, Object> data = new HashMap<>();
            data.put("access_token", accessToken);
            ret.put("code", 0);
            ret.put("data", data);
          }
        } else {
          ret.put("code", 101);
          ret.put("errMsg", "授权失败");
        }
      }
    } else {
      ret.put("code", 101);
      ret.put("errMsg", "授权失败");
    }
    // A URI with host oauth but no access_token leaves the map empty, so no callback fires; every
    // other path puts a code in and fires it.
    if (ret.size() > 0) {
      OAuthUtil.getInstance().onCallback(ret);
    }
  }
}
