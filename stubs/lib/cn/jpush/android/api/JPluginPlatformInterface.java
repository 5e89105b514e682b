// Stand-in for the JPush SDK's JPluginPlatformInterface: ties vendor push channels to an
// activity's life; there are no vendor channels here.
package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;

public class JPluginPlatformInterface {
    public JPluginPlatformInterface(Context context) {
    }

    public void onStart(Activity activity) {
    }

    public void onStop(Activity activity) {
    }
}
