/*
 * Adds one DeviceInfo, read from the device key, to the EmptyResult fields. It is null when the
 * key is absent.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoResult extends EmptyResult {
    @SerializedName("device")
    public DeviceInfo device;
}
