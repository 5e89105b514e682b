/*
 * Receives an open notification that carries an event string.
 */
package com.melvidex.everyenjoy.tenement.activity.callback;

public interface OnOpenCallBackListener {
    void onOpen(String event);
}
