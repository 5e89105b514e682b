/*
 * Returns one page of DeviceDetailModel entries together with pageCount. The checked flag on each
 * entry is false unless the JSON carries it.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceSelectResult extends EmptyResult {
    @SerializedName("list")
    public List<DeviceDetailModel> list;

    @SerializedName("pageCount")
    public int pageCount;
}
