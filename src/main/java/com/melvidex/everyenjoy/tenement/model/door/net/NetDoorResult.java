/*
 * Response body that adds the integer openDoorState to the EmptyResult fields.
 */
package com.melvidex.everyenjoy.tenement.model.door.net;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class NetDoorResult extends EmptyResult {

    /**
     * 门禁开启的状态
     */
    @SerializedName("openDoorState")
    public int openDoorState;
}
