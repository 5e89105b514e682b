/*
 * Subclasses the JPush JCommonService without overriding any of its behavior.
 */
package com.melvidex.everyenjoy.tenement.service;

import cn.jpush.android.service.JCommonService;

public class MyPushService extends JCommonService {

}
