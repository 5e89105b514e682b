// Stand-in for the JPush SDK's JPushInterface. The push service can't be reached here: the device
// never registers, so no push message or notification arrives; the action and extra names are
// those that the app's receivers look for.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    private static final String TAG = "JPushInterface";

    /** Starts the push client; here it only notes that no push service is reachable. */
    public static void init(Context context) {
        Log.i(TAG, "push service not reachable; no registration");
    }

    /** Reports that the user opened a notification delivered through a vendor channel. */
    public static void reportNotificationOpened(Context context, String msgId, int romType) {
        // Only logged in this stub; the JPush SDK sends this report to its server, where the
        // opening is counted in the message statistics.
        Log.i(TAG, "notification opened: " + msgId + " (channel " + romType + ")");
    }

    /** Sets the number on the app icon, where the launcher shows one; here it is only logged. */
    public static void setBadgeNumber(Context context, int number) {
        Log.i(TAG, "badge number " + number);
    }
}
