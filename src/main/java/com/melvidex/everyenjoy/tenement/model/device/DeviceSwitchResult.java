/*
 * Returns one page of DeviceSwitch records from the list key, plus pageCount. pageCount stays 0
 * when its key is missing.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceSwitchResult extends EmptyResult {
    @SerializedName("list")
    public List<DeviceSwitch> list;

    @SerializedName("pageCount")
    public int pageCount;
}
