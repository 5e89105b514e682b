// Stand-in for the EZVIZ SDK's LocalInfo: the app's local settings for video (sound on, screen
// size).
package com.videogo.util;

import android.content.res.Resources;

public class LocalInfo {
    private static final LocalInfo INSTANCE = new LocalInfo();
    private boolean soundOpen = true;

    public static LocalInfo getInstance() {
        return INSTANCE;
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }

    public int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
