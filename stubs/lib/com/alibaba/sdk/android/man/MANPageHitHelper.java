// Stand-in for the mobile analytics (MAN) SDK's MANPageHitHelper: tracks which page is shown and
// for how long (written to the debug log only).
package com.alibaba.sdk.android.man;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

public class MANPageHitHelper {
    MANPageHitHelper() {
    }

    public void pageAppear(Activity activity) {
        Log.d(MANAnalytics.TAG, "page appear " + activity.getClass().getSimpleName());
    }

    public void pageDisAppear(Activity activity) {
        Log.d(MANAnalytics.TAG, "page disappear " + activity.getClass().getSimpleName());
    }

    /** Properties sent with the current page's hit. */
    public void updatePageProperties(Map<String, String> properties) {
        Log.d(MANAnalytics.TAG, "page properties " + properties);
    }
}
