/*
 * Response wrapping a list of RepairTypeModel entries. The getter and setter pass the list
 * reference through unchanged.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import java.util.List;

public class RepairTypeListResult extends EmptyResult {

    private List<RepairTypeModel> list;

    public List<RepairTypeModel> getList() {
        return list;
    }

    public void setList(List<RepairTypeModel> list) {
        this.list = list;
    }
}
