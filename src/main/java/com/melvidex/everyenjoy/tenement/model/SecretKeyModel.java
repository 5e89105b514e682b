/*
 * Gson model that declares its own errCode and errMsg because it does not extend EmptyResult, plus
 * a secretKey, a physicalNo and a nested User.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class SecretKeyModel {

    @SerializedName("errCode")
    public int errCode;
    @SerializedName("errMsg")
    public String errMsg;
    @SerializedName("secretKey")
    public String secretKey;
    @SerializedName("user")
    public User user;
    @SerializedName("physicalNo")
    public String physicalNo;


    /**
     * User keeps every id and code as a string, gardenId included; only gender is an int.
     */
    public static class User {

        @SerializedName("userId")
        public String userId;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("gardenCode")
        public String gardenCode;
        @SerializedName("gardenName")
        public String gardenName;
        @SerializedName("gardenId")
        public String gardenId;
        @SerializedName("nickName")
        public String nickName;
        @SerializedName("gender")
        public int gender;
        @SerializedName("parkCode")
        public String parkCode;

    }
}
