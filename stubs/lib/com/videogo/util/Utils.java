// Stand-in for the EZVIZ SDK's Utils: play-view sizing, play addresses, and a number test.
package com.videogo.util;

import android.net.Uri;
import android.widget.RelativeLayout;

import com.videogo.openapi.bean.EZPlayURLParams;

public class Utils {
    /** Whether the text is a whole number (digits, with an optional leading minus). */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /**
     * Layout parameters for a play view of the given picture ratio (height / width) that fit into
     * width × height; in landscape (orientation 2) the screen size bounds it instead. A ratio of 0
     * means 9:16.
     */
    public static RelativeLayout.LayoutParams getPlayViewLp(double ratio, int orientation, int width, int height,
                                                           int screenWidth, int screenHeight) {
        double r = ratio > 0 ? ratio : 0.5625;
        int maxW = orientation == 2 ? Math.max(width, 1) : Math.max(screenWidth, 1);
        int maxH = orientation == 2 ? Math.max(height, 1) : Math.max(screenHeight, 1);
        int w = maxW;
        int h = (int) (w * r);
        if (h > maxH) {
            h = maxH;
            w = (int) (h / r);
        }
        return new RelativeLayout.LayoutParams(w, h);
    }

    /** The parts of an "ezopen://[verifyCode@]host/serial/camera[.rec]" address; null if it is none. */
    public static EZPlayURLParams getEZPlayURLParams(String url) {
        if (url == null || !url.startsWith("ezopen://")) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (uri.getPathSegments().size() < 2) {
            return null;
        }
        EZPlayURLParams params = new EZPlayURLParams();
        params.host = uri.getHost();
        params.verifyCode = uri.getUserInfo();
        params.deviceSerial = uri.getPathSegments().get(0);
        String camera = uri.getPathSegments().get(1);
        int dot = camera.indexOf('.');
        params.isPlayback = camera.endsWith(".rec");
        params.cameraNo = dot >= 0 ? camera.substring(0, dot) : camera;
        return params;
    }
}
