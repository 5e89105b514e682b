/*
 * Wraps one level of the repair-type tree in the response envelope; each ListBean carries an id
 * and name plus a choose flag that the picker toggles.
 */
package com.melvidex.everyenjoy.tenement.model;

import java.util.List;

/**
 * The repair types one level below a parent type; an empty list means the parent has no
 * sub-types.
 */
public class Maintaintypes extends EmptyResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One repair type; choose is the row's selection state in the picker, not sent by the server.
     */
    public static class ListBean {

        private int id;
        private String name;
        /**
         * Starts false and only setChoose changes it, so a fresh page has nothing selected.
         */
        private boolean choose;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }
    }
}
