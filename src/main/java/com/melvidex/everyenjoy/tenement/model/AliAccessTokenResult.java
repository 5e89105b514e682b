/*
 * Gson response carrying a token string and its expireTime as a long, on top of EmptyResult's
 * fields.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class AliAccessTokenResult extends EmptyResult {

    @SerializedName("expireTime")
    public long   expireTime;
    @SerializedName("token")
    public String token;
}
