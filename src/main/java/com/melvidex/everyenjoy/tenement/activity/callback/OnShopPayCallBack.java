/*
 * Receives a payment result passed as a single string.
 */
package com.melvidex.everyenjoy.tenement.activity.callback;

public interface OnShopPayCallBack {
    void onPayCallBack(String s);
}
