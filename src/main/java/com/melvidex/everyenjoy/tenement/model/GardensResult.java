/*
 * Response model holding a list of Gardens behind a getter and setter, besides the fields it
 * inherits from EmptyResult.
 */
package com.melvidex.everyenjoy.tenement.model;

import java.util.List;

public class GardensResult extends EmptyResult {

    private List<Gardens> list;

    public List<Gardens> getList() {
        return list;
    }

    public void setList(List<Gardens> list) {
        this.list = list;
    }

}
