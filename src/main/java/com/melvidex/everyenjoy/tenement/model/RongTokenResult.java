/*
 * Gson response carrying a single rongToken string, beside EmptyResult's fields.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class RongTokenResult extends EmptyResult {

    @SerializedName("rongToken")
    public String rongToken;

}
