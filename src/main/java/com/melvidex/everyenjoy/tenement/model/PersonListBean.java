/*
 * Wraps the staff list in the response envelope; each row is Serializable together with its
 * selection flag.
 */
package com.melvidex.everyenjoy.tenement.model;

import java.io.Serializable;
import java.util.List;

/**
 * Staff members of a garden that a repair can be handed or copied to.
 */
public class PersonListBean extends EmptyResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One staff member; check is the row's selection state in the picker, not sent by the server.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String idNo;
        /**
         * Starts false and, as an ordinary non-transient field, is kept when a row is serialized,
         * so a selection survives being passed on.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getIdNo() {
            return idNo;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
