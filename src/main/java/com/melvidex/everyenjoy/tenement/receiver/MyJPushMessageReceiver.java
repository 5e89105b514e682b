/*
 * Extends the JPush message receiver, keeping all of its default callbacks.
 */
package com.melvidex.everyenjoy.tenement.receiver;

import cn.jpush.android.service.JPushMessageReceiver;

public class MyJPushMessageReceiver extends JPushMessageReceiver {
}
