// Stand-in for MPAndroidChart's Utils: unit conversions.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public class Utils {
    /** Pixels to density-independent pixels, by the system's display density. */
    public static float convertPixelsToDp(float px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
