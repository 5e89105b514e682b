/*
 * Adds the single most recent maintenance record, read from the maintainDeviceLast key, to the
 * EmptyResult fields. It is null when the key is absent.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class MaintainDeviceLastResult extends EmptyResult {

    @SerializedName("maintainDeviceLast")
    public DeviceLast maintainDeviceLast;
}
