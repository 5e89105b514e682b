package com.melvidex.everyenjoy.tenement.model.timeout;

/**
 * 超时条件类
 */

public interface TimeOutConditionBase {

    // 返回条件名称
    String getLabel();

    // 是否是分组
    boolean isGroup();

}
