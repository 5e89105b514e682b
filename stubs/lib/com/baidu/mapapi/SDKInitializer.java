// Stand-in for the Baidu map SDK's SDKInitializer. There is no map service here: it only keeps
// the settings it is given.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static CoordType coordType = CoordType.BD09LL;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new IllegalStateException("SDKInitializer.setAgreePrivacy(context, true) must come first");
        }
    }

    /**
     * This value is only stored here and nothing reads it, whereas the SDK takes positions in the
     * chosen system.
     */
    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
