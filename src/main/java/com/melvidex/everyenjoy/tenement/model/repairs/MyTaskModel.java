/*
 * Adds a page of tasks to the response envelope; rows are read-only and carry the task's giver in
 * a nested Sender, a class of its own though shaped like MessageModel's.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import java.util.List;

/**
 * One page of the repair tasks given to the staff member.
 */
public class MyTaskModel extends EmptyResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One task: sourceId is the repair order, state the order's state; createTime is epoch
     * milliseconds.
     */
    public static class ListBean {

        private int sourceId;
        /**
         * Holds the order's state code as sent; nothing here maps it to a label.
         */
        private int state;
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

        public int getState() {
            return state;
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
     * Who gave the task.
     */
    public static class Sender {

        private String name;

        public String getName() {
            return name;
        }
    }
}
