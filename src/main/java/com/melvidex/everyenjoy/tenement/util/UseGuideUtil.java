/*
 * Supports first-use guide overlays. A per-class preference flag records whether a guide was
 * shown, and getViewLocation measures a view's bounds in window coordinates. toTipsActivity passes
 * a list of such bounds to TipsActivity with request code 20004, from either an activity or a
 * fragment.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.tip.TipsActivity;

public class UseGuideUtil {

    public static boolean isFirstUse(Class mClass) {
        // The key is the simple class name plus "_FirstUse", so classes with the same simple name
        // share one flag. The result turns false once setFirstUse writes true.
        return !PreferenceUtil.readBoolean(mClass.getSimpleName() + "_FirstUse");
    }

    public static void setFirstUse(Class mClass) {
        PreferenceUtil.write(mClass.getSimpleName() + "_FirstUse", true);
    }

    public static void toTipsActivity(Activity activity, int[][] locations) {
        Intent intent = new Intent(activity, TipsActivity.class);
        // Each int[] goes in its own extra ("tip_locations0", "tip_locations1", …), and the count
        // lets the receiver rebuild the array.
        intent.putExtra("tip_locations_count", locations.length);
        for (int i = 0; i < locations.length; i++) {
            intent.putExtra("tip_locations" + i, locations[i]);
        }

        activity.startActivityForResult(intent, 20004);
    }

    public static void toTipsActivity(Fragment fragment, int[][] locations) {
        Intent intent = new Intent(fragment.getContext(), TipsActivity.class);
        intent.putExtra("tip_locations_count", locations.length);
        for (int i = 0; i < locations.length; i++) {
            intent.putExtra("tip_locations" + i, locations[i]);
        }

        fragment.startActivityForResult(intent, 20004);
    }

    public static int[] getViewLocation(View v) {
        // Holds left, top, right, bottom. For example, a 200×50 view at window position (40,100)
        // gives [40,100,240,150].
        int[] l = new int[4];
        int[] location = new int[2];
        v.getLocationInWindow(location);
        l[0] = location[0];
        l[1] = location[1];
        l[2] = location[0] + v.getWidth();
        l[3] = location[1] + v.getHeight();
        return l;
    }

    public static int getStatusBarHeight(Context context) {
        // Stays -1 when the platform status_bar_height dimension is not found.
        int result = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
