/*
 * Response model for the list of report types: an error code, an error message and the list
 * itself, where each entry has an id, a name and a type. Only getters are exposed.
 */
package com.melvidex.everyenjoy.library.base.model;

import java.util.List;

/**
 * 报事类型列表的响应
 */
public class MaintainTypes {
    private int errCode;
    private String errMsg;
    private List<ListBean> list;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Stays null unless a list was assigned, so callers check it before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
