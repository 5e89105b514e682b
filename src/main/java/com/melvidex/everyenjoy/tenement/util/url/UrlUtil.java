/*
 * Turns a link string into an action. Links on the scan host whose path contains qrCode are
 * exchanged over HTTP for the real link. Other web links open in WebActivity or are handed back to
 * the caller. Anything else goes to SchemeUtil. Every public handleCustomUrl overload funnels into
 * one private method, defaulting jump2Web to true and the title to empty, and starting a fresh
 * encryption history list that follows one chain of resolutions through requestUrl and back. The
 * remaining methods are string helpers that append query parameters to a link or read them back
 * out.
 */
package com.melvidex.everyenjoy.tenement.util.url;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;

import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.view.BaseView;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.TipUtil;
import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.activity.WebActivity;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.scan.QRCodeUrlResult;
import com.melvidex.everyenjoy.tenement.util.SchemeUtil;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UrlUtil {

    /**
     * Receives the outcome of handleCustomUrl. When a QR link has to be resolved, the callback
     * comes from the network response after handleCustomUrl has already returned.
     */
    public interface CustomUrlHandler {
        /**
         * 成功回调
         *
         * @param url         如果url为自定义url，则url为自定义url，否则为完整url或空
         * @param isCustomUrl 是否为自定义url
         * */
        void onSuccess(String url, boolean isCustomUrl);

        /**
         * Gets isCustomUrl true when a non-empty link is neither a web link nor accepted by
         * SchemeUtil. Gets false when the link is empty, or when a repeated encryption id is met,
         * in which case url holds the dialog message rather than a link.
         */
        void onFailed(String url, boolean isCustomUrl);
    }

    /**
     * 处理自定义url, 判断是否为自定义url，如果是则解析为可访问的url并加载，如果是网页链接则直接打开网页
     *
     * @param context url处理所需环境
     * @param title   跳转到网页h5使用的标题
     * @param url     自定义url
     * @param handler 请求回调，只返回解析后的url，如果加载直接处理
     */
    public static void handleCustomUrl(Context context, BaseView baseView, String title, String url,  CustomUrlHandler handler) {
        handleCustomUrl(context, baseView, title, url, handler, true);
    }

    /**
     * 处理自定义url, 判断是否为自定义url，如果是则解析为可访问的url并加载，如果是网页链接则直接打开网页
     *
     * @param context url处理所需环境
     * @param url     自定义url
     * @param handler 请求回调，只返回解析后的url，如果加载直接处理
     */
    public static void handleCustomUrl(Context context, BaseView baseView, String url, CustomUrlHandler handler) {
        handleCustomUrl(context, baseView, url, handler, true);
    }

    /**
     * 处理自定义url, 判断是否为自定义url，如果是则解析为可访问的url并加载，如果是网页链接则直接打开网页
     *
     * @param context url处理所需环境
     * @param title   跳转到网页h5使用的标题
     * @param url     自定义url
     * @param handler 请求回调，只返回解析后的url，如果加载直接处理
     */
    public static void handleCustomUrl(Context context, BaseView baseView, String title, String url, CustomUrlHandler handler, boolean jump2Web) {
        // Each public entry point starts a new, empty history, so ids seen in an earlier,
        // unrelated call cannot block this one.
        handleCustomUrl(context, baseView, title, url, handler, jump2Web, new ArrayList<>());
    }

    /**
     * 处理自定义url, 判断是否为自定义url，如果是则解析为可访问的url并加载，如果是网页链接则直接打开网页
     *
     * @param context url处理所需环境
     * @param url     自定义url
     * @param handler 请求回调，只返回解析后的url，如果加载直接处理
     */
    public static void handleCustomUrl(Context context, BaseView baseView, String url, CustomUrlHandler handler, boolean jump2Web) {
        handleCustomUrl(context, baseView, url, handler, jump2Web, new ArrayList<>());
    }

    private static void handleCustomUrl(Context context, BaseView baseView, String url, CustomUrlHandler handler, boolean jump2Web, List<String> encryptionHistory) {
        handleCustomUrl(context, baseView, "", url, handler, jump2Web, encryptionHistory);
    }

    /**
     * The qrCode test runs before the generic web-link match because such a link would also match
     * WEB_URL and open as a plain page. Example: a link on the scan host with path /qrCode and
     * query id=abc goes to requestUrl with abc. An ordinary https page with jump2Web false goes to
     * onSuccess(url, false).
     */
    private static void handleCustomUrl(Context context, BaseView baseView, String title, String url, CustomUrlHandler handler, boolean jump2Web, List<String> encryptionHistory) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            // getPath can be null for links with no path, so TextUtils.isEmpty is checked before
            // contains to avoid a NullPointerException.
            if ("shop.example".equals(uri.getHost()) && !TextUtils.isEmpty(uri.getPath()) && uri.getPath().contains("qrCode")) {
                //二维码链接，通过加密id获取实际url
                String qrCodeEncryption = uri.getQueryParameter("id");
                if (!TextUtils.isEmpty(qrCodeEncryption)) {
                    requestUrl(context, baseView, qrCodeEncryption, handler, jump2Web, encryptionHistory);
                }
            }
            else if (Patterns.WEB_URL.matcher(url).matches()) {
                // With jump2Web true the page is opened and the handler is not notified at all.
                if (jump2Web) {
                    toWeb(context, title, url);
                } else if (handler != null) {
                    handler.onSuccess(url, false);
                }
            }
            else if (SchemeUtil.handleURI(context, uri)) {
                if (handler != null) {
                    handler.onSuccess(url, true);
                }
            }
            else if (handler != null) {
                handler.onFailed(url, true);
            }
        }
        else if (handler != null) {
            handler.onFailed(url, false);
        }
    }

    /**
     * Opens WebActivity with the link and title, and sets the two boolean flags in the bundle to
     * true for every page opened this way.
     */
    public static void toWeb(Context context, String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_URL", url);
        bundle.putString("BUNDLE_KEY_TITLE", title);
        bundle.putBoolean("Web.BUNDLE_KEY_SHARE", true);
        bundle.putBoolean("BUNDLE_KEY_CHANGE_TITLE", true);
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Stops QR links that resolve, directly or through a chain, back to an id already seen. A
     * repeated id shows a dialog, and failure is reported only when the user taps the button.
     */
    private static void requestUrl(final Context context, final BaseView baseView, String encryption, final CustomUrlHandler handler, final boolean jump2Web, final List<String> encryptionHistory) {
        if (encryptionHistory.contains(encryption)) {
            TipUtil.showDialogTip(context, "无效循环二维码", "确定", (dialog, which) -> {
                if (handler != null) {
                    handler.onFailed("无效循环二维码", false);
                }
            });
            return;
        }
        // The id must be recorded before the request so that the recursive handleCustomUrl call
        // made from onSuccess sees it in the same list.
        encryptionHistory.add(encryption);
        // Sends the stored Cookie preference as the Cookie header. The returned url is fed back
        // into handleCustomUrl with the title reset to empty and the same jump2Web value and
        // history.
        OkHttpUtils.get(context)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/getUrlByEncryption")
                .addParams("encryption", encryption)
                .build()
                .execute(new BaseCallback<QRCodeUrlResult>(context, baseView) {
                    @Override
                    public void onSuccess(QRCodeUrlResult qrCodeUrlResult, int id) {
                        handleCustomUrl(context, baseView, qrCodeUrlResult.url, handler, jump2Web, encryptionHistory);
                    }
                });
    }

    /**
     * Appends the stored userId only when the link lacks userId= and the stored id is non-zero.
     * Example: with id 42, /page becomes /page?userId=42 and /page?a=1 becomes
     * /page?a=1&userId=42. url must not be null.
     */
    public static String urlAppendUserId(String url) {
        if (!url.contains("userId=") && PreferenceUtil.readInt("userId") != 0) {
            return url + (url.contains("?") ? "&" : "?") + "userId=" + PreferenceUtil.readInt("userId");
        }
        return url;
    }

    /**
     * Reads params as key, value pairs; a trailing unpaired key is ignored because the loop stops
     * before length - 1. A key is skipped if the original url already contains key=. The separator
     * is chosen from the growing builder, so only the first added pair gets ? when the url has
     * none. Example: ("/a", "x", "1", "y", "2") gives /a?x=1&y=2. Values are appended unencoded.
     */
    public static String appendParams2Url(String url, String... params) {
        StringBuilder builder = new StringBuilder(url);
        if (params != null && params.length > 1) {
            for (int i = 0; i < params.length - 1; i+=2) {
                if (!url.contains(params[i] + "=")) {
                    builder.append(builder.indexOf("?") >= 0 ? "&" : "?");
                    builder.append(params[i]);
                    builder.append("=");
                    builder.append(params[i + 1]);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Works like the varargs version but also skips null or empty values and URL-encodes each
     * value. Pairs are added in the map's iteration order.
     */
    public static String appendParams2Url(String url, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(url);
        if (params != null && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!url.contains(entry.getKey() + "=") && !TextUtils.isEmpty(entry.getValue())) {
                    builder.append(builder.indexOf("?") > 0 ? "&" : "?");
                    builder.append(entry.getKey());
                    builder.append("=");
                    builder.append(URLEncoder.encode(entry.getValue()));
                }
            }
        }
        return builder.toString();
    }

    /**
     * Splits everything after the first ?, or the whole url when there is no ?, on &. Returns the
     * first part containing field with field= removed, or an empty string when the url ends in ?
     * or no part matches.
     */
    private String getValueFromUrl(String url, String field) {
        if(url.indexOf("?") == url.length() - 1) {
            return "";
        }

        String subUrl = url.substring(url.indexOf("?") + 1);
        String[] params = subUrl.split("&");
        for (String part : params) {
            if (part.contains(field)) {
                return part.replace(field + "=", "");
            }
        }

        return "";
    }

    /**
     * Uses Uri to put each query parameter name once with its first value. Null or empty input
     * gives an empty map.
     */
    public static Map<String, String> getValuesFromUrl(String url) {
        Map<String, String> result = new HashMap<>();

        if(!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            for (String key : uri.getQueryParameterNames()) {
                result.put(key, uri.getQueryParameter(key));
            }
        }

        return result;
    }


    /**
     * Formats with a fixed locale so the repair id's digits do not depend on the device locale.
     */
    public static String getRepairDetailUrl(int repairId) {
        return String.format(Locale.SIMPLIFIED_CHINESE, AppConstant.URL_REPAIR_DETAIL, repairId);
    }
}
