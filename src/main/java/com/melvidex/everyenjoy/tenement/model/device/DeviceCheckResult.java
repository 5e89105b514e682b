/*
 * Adds a single name string, read from the name key, to the EmptyResult fields.
 */
package com.melvidex.everyenjoy.tenement.model.device;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class DeviceCheckResult extends EmptyResult {
    @SerializedName("name")
    public String name;
}
