/*
 * Receives share content: a description, an image URL and a target URL.
 */
package com.melvidex.everyenjoy.tenement.activity.callback;

public interface OnShareCallback {

    void onShare(String description, String imgUrl, String url);
}
