/*
 * Adds a page of messages to the response envelope; each row is read-only and names its sender
 * through a nested Sender object. That Sender is a separate class from the same-shaped one in
 * MyTaskModel, so the two cannot be used in place of each other.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import java.util.List;

/**
 * One page of the staff member's messages about repair orders.
 */
public class MessageModel extends EmptyResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One message: sourceId is the repair order it is about, senderType 1 when an owner raised
     * the order and 2 when a task was assigned; createTime is epoch milliseconds.
     */
    public static class ListBean {

        private int sourceId;
        private int senderType;
        private String title;
        /**
         * A long because epoch milliseconds exceed the int range.
         */
        private long createTime;
        /**
         * May be null, so check it before calling getName.
         */
        private Sender sender;

        public int getSourceId() {
            return sourceId;
        }

        public int getSenderType() {
            return senderType;
        }

        public String getTitle() {
            return title;
        }

        public long getCreateTime() {
            return createTime;
        }

        public Sender getSender() {
            return sender;
        }
    }

    /**
     * Who sent a message.
     */
    public static class Sender {

        private String name;

        public String getName() {
            return name;
        }
    }
}
