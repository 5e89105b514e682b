/*
 * Wraps a list of StandardModel entries behind a getter and a setter.
 */
package com.melvidex.everyenjoy.tenement.model.standard;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import java.util.List;

public class StandardListResult extends EmptyResult {

    /**
     * This field has no SerializedName, so Gson reads it from the key list, which is the field's
     * own name.
     */
    private List<StandardModel> list;

    public List<StandardModel> getList() {
        return list;
    }

    public void setList(List<StandardModel> list) {
        this.list = list;
    }
}
