/*
 * Adds one list of NoticeModel rows to the response envelope; the list is null until set.
 */
package com.melvidex.everyenjoy.tenement.model;

import java.util.List;

/**
 * One page of notices.
 */
public class NoticeListResult extends EmptyResult {

    private List<NoticeModel> list;

    public List<NoticeModel> getList() {
        return list;
    }
}
