/*
 * Holds a training video's like count, like flag and comment list from the server answer; it has
 * getters only, so nothing in this class changes the values once they are filled in.
 */
package com.melvidex.everyenjoy.tenement.model.video;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import java.util.List;

/**
 * The likes and comments of one training video: good is the number of likes, isGood 1 when the
 * staff member has liked it.
 */
public class VideoDetailResult extends EmptyResult {

    private int good;
    private int isGood;
    /**
     * Stays null if the answer never fills it, so check it before iterating.
     */
    private List<ReplyBean> reply;

    public int getGood() {
        return good;
    }

    public int getIsGood() {
        return isGood;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }

    /**
     * One comment; createTime is epoch milliseconds.
     */
    public static class ReplyBean {

        private String content;
        /**
         * A long, because millisecond timestamps exceed the int range.
         */
        private long createTime;

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
