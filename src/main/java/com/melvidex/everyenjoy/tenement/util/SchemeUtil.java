/*
 * Decides whether a URL uses one of the app's custom schemes and dispatches it. handleURI first
 * checks the scheme and returns false if a login is needed. It then either runs an action, which
 * opens a mini program or a uni app, or starts an activity with an intent for the URI. It returns
 * false for every URL it does not handle.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.melvidex.everyenjoy.library.base.util.BaseAppManager;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.util.uni.UniUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Arrays;

public class SchemeUtil {

    /**
     * Hosts accepted under the main scheme; any other host under that scheme is not treated as
     * custom.
     */
    private static final String[] schemeArr       = {"web", "maintain", "maintaincreate"};
    /**
     * Hosts exempt from the login check. The array is empty, so only the skl scheme skips the
     * check.
     */
    private static final String[] withoutLoginArr = {};

    /**
     * Returns an empty string, never null, when the uri is null or the parameter is missing or
     * empty.
     */
    public static String getParam(Uri uri, String key) {
        String result = "";
        if (uri != null) {
            String queryParameter = uri.getQueryParameter(key);
            if (!TextUtils.isEmpty(queryParameter)) {
                result = queryParameter;
            }
        }
        return result;
    }

    private static boolean isCustomSchemeURI(Context context, Uri uri) {
        return uri != null && (
                isJoyLife(context, uri)
                        || isSkl(context, uri)
                        || isUni(context, uri));
    }

    public static boolean isCustomSchemeURI(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return isCustomSchemeURI(context, Uri.parse(url));
    }

    public static boolean handleURI(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return handleURI(context, Uri.parse(url));
    }

    public static boolean handleURI(Context context, Uri uri) {
        if (isCustomSchemeURI(context, uri)) {
            // A login is needed when userId in preferences is 0; in that case the URI is not
            // handled and false is returned.
            if (needLogin(context, uri)) {
                return false;
            }
            // Only the skl and uni schemes count as actions; main-scheme URIs take the intent
            // branch.
            if (isAction(context, uri)) {
                doAction(context, uri);
            } else {
                // Builds an intent with a fixed action string and the URI as data, and starts it
                // from whatever activity BaseAppManager reports as the top one.
                Intent intent = new Intent("com.melvidex.everyenjoy.tenement", uri);
                Activity activity = BaseAppManager.getInstance().getTopActivity();
                activity.startActivity(intent);
            }

            return true;
        } else {
            return false;
        }
    }

    private static boolean isAction(Context context, Uri uri) {
        return isSkl(context, uri) || isUni(context, uri);
    }

    private static boolean needLogin(Context context, Uri uri) {
        return !isSkl(context, uri) && !Arrays.asList(withoutLoginArr).contains(uri.getHost()) && PreferenceUtil.readInt("userId") == 0;
    }

    public static boolean isSkl(Context context, Uri uri) {
        return context.getResources().getString(R.string.mini_scheme_skl).equals(uri.getScheme());
    }

    public static boolean isUni(Context context, Uri uri) {
        return context.getResources().getString(R.string.mini_scheme_uni).equals(uri.getScheme());
    }

    private static boolean isJoyLife(Context context, Uri uri) {
        return context.getResources().getString(R.string.mini_scheme).equals(uri.getScheme())
                && Arrays.asList(schemeArr).contains(uri.getHost());
    }

    private static void doAction(Context context, Uri uri) {
        if (isSkl(context, uri)) {
            openMini(context, uri);
        } else if (isUni(context, uri)) {
            openUni(context, uri);
        }
    }

    private static void openUni(Context context, Uri uri) {
        // skips the scheme, "://", the host and the slash after it
        int offset = context.getString(R.string.mini_scheme_uni).length() + uri.getHost().length() + 4;
        Activity activity = BaseAppManager.getInstance().getTopActivity();
        UniUtil.getInstance().startApp(context, activity instanceof BaseView ? (BaseView) activity : null,
                (uri.getHost().toUpperCase().contains("__UNI__") ? "" : "__UNI__") + uri.getHost().toUpperCase(),
                uri.toString().length() > offset ? uri.toString().substring(offset) : null);
    }

    private static void openMini(final Context context, final Uri uri) {
        WxUtil.getInstance(context).openMiniByUri(context, uri);
    }
}
