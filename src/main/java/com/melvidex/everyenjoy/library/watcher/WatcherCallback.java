/*
 * Single-method callback that receives a text result as a String.
 */
package com.melvidex.everyenjoy.library.watcher;

public interface WatcherCallback {

    void afterTextChange(String result);
}
