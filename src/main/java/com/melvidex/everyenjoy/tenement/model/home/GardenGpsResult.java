/*
 * Extends EmptyResult with a list of GardenGpsBean entries. The field has no SerializedName, so
 * Gson matches it by the name list.
 */
package com.melvidex.everyenjoy.tenement.model.home;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import java.util.List;

public class GardenGpsResult extends EmptyResult {

    private List<GardenGpsBean> list;

    public List<GardenGpsBean> getList() {
        return list;
    }

    public void setList(List<GardenGpsBean> list) {
        this.list = list;
    }


}
