/*
 * Adds the order's history list to the response envelope. Each step is a flat ListBean whose
 * values are all read-only apart from content.
 */
package com.melvidex.everyenjoy.tenement.model;

import java.util.List;

/**
 * The history ("life") of one repair order, newest entry first.
 */
public class WorkOrderBean extends EmptyResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One step of the order: what was done (action, content), when (createtime, epoch
     * milliseconds), by whom (operUserid, operUserName, operUserMobile), where it came from
     * (source), its type, and the signature image of the step if one was required.
     */
    public static class ListBean {

        private String action;
        private String content;
        /**
         * Spelled createtime, unlike createTime in the message classes; a long because epoch
         * milliseconds exceed the int range.
         */
        private long createtime;
        private int type;
        private int source;
        private int operUserid;
        private String operUserName;
        private String operUserMobile;
        /**
         * Stays null when not sent.
         */
        private String digitalSignature;

        public String getAction() {
            return action;
        }

        public String getContent() {
            return content;
        }

        /**
         * The only setter, so content is the one value of a step the app can rewrite in place.
         */
        public void setContent(String content) {
            this.content = content;
        }

        public long getCreatetime() {
            return createtime;
        }

        public int getType() {
            return type;
        }

        public int getSource() {
            return source;
        }

        public int getOperUserid() {
            return operUserid;
        }

        public String getOperUserName() {
            return operUserName;
        }

        public String getOperUserMobile() {
            return operUserMobile;
        }

        public String getDigitalSignature() {
            return digitalSignature;
        }
    }
}
