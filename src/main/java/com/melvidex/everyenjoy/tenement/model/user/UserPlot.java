package com.melvidex.everyenjoy.tenement.model.user;

/**
 * 用户绑定小区模型
 */
public class UserPlot {

}
