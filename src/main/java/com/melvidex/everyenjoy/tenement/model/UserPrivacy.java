/*
 * Gson response holding one privacy integer, beside EmptyResult's fields.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class UserPrivacy extends EmptyResult {

    @SerializedName("privacy")
    public int privacy; // 1 未开启  2:开启

}
