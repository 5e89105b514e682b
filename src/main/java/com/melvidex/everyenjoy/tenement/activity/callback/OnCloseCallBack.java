/*
 * Callback pair for a close request and for a title bar status flag.
 */
package com.melvidex.everyenjoy.tenement.activity.callback;

public interface OnCloseCallBack {
    void OnClose();

    void OnTitleBarStatus(boolean status);
}
