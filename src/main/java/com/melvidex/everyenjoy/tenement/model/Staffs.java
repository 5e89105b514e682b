/*
 * Wraps the staff list in the response envelope. Its rows have getters only and, unlike
 * PersonListBean's rows, are not Serializable and carry no selection flag, so they are read as
 * sent.
 */
package com.melvidex.everyenjoy.tenement.model;

import java.util.List;

/**
 * Staff members a repair can be given to.
 */
public class Staffs extends EmptyResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One staff member: id, login name and the name shown (idNo).
     */
    public static class ListBean {

        private int id;
        private String userName;
        private String idNo;

        public int getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getIdNo() {
            return idNo;
        }
    }
}
