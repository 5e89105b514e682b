/*
 * Returns two separate DeviceModel lists, read from the keys maintainDevice and
 * maintainDeviceToDo. Either can be null when its key is missing, so callers check each one on its
 * own.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 获取设备列表
 */
public class DeviceListResult extends EmptyResult {
    @SerializedName("maintainDevice")
    public List<DeviceModel> maintainDevice;
    @SerializedName("maintainDeviceToDo")
    public List<DeviceModel> maintainDeviceToDo;
}
