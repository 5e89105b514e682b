/*
 * Immutable holder of an integer event code and an optional payload, both fixed in the
 * constructor. The one-argument constructor leaves the payload null.
 */
package com.melvidex.everyenjoy.library.base.eventbus;

/**
 * EventBus传递的事件：事件码和可选的数据。
 *
 * @param <T> 数据类型
 */
public class EventCenter<T> {

    /**
     * 事件码
     */
    private final int eventCode;

    /**
     * 事件数据，可为null
     */
    private final T data;

    public EventCenter(int eventCode) {
        this(eventCode, null);
    }

    public EventCenter(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return this.eventCode;
    }

    public T getData() {
        return this.data;
    }
}
