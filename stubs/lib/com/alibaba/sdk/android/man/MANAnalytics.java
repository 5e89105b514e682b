// Stand-in for the mobile analytics (MAN) SDK's MANAnalytics: set-up, the signed-in account, and
// the tracker that sends events (to the debug log only).
package com.alibaba.sdk.android.man;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class MANAnalytics {
    static final String TAG = "MANAnalytics";
    private final Tracker tracker = new Tracker();

    MANAnalytics() {
    }

    public void init(Application application, Context context) {
        Log.d(TAG, "init (no analytics service reachable)");
    }

    /** The account events are counted under; empty strings: signed out. */
    public void updateUserAccount(String userNick, String userId) {
        Log.d(TAG, "account " + userId);
    }

    public Tracker getDefaultTracker() {
        return tracker;
    }

    /** Sends events built by the hit builders. */
    public static class Tracker {
        public void send(Map<String, String> event) {
            Log.d(TAG, "event " + event);
        }
    }
}
