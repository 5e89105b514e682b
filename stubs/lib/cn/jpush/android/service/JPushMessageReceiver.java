// Stand-in for the JPush SDK's JPushMessageReceiver: the receiver of push events; no push events
// come here, so it has nothing to hand on.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
