/*
 * Adds a public list of message rows to the response envelope, bound to the JSON key "list" by the
 * Gson annotation.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the staff member's work-order messages, newest first.
 */
public class MessagesCenterResult extends EmptyResult {

    @SerializedName("list")
    public List<ListBean> list;

    /**
     * One message about a repair order (maintainId); state 0 is unread. createTime is epoch
     * milliseconds.
     */
    public static class ListBean {

        private int id;
        private int maintainId;
        private int state;
        private String title;
        private String content;
        /**
         * A long because epoch milliseconds exceed the int range.
         */
        private long createTime;

        public int getId() {
            return id;
        }

        public int getMaintainId() {
            return maintainId;
        }

        public int getState() {
            return state;
        }

        /**
         * The only setter, so the read state is the one value of a loaded row that the app can
         * change in place.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
