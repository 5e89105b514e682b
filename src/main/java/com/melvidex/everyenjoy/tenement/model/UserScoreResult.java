/*
 * Gson response whose result key holds one UserScore with its ids, a float creditScore and a long
 * createTime.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class UserScoreResult extends EmptyResult {

    @SerializedName("result")
    public UserScore result;

    /**
     * Because UserScore is a non-static inner class, each UserScore belongs to an enclosing
     * UserScoreResult instance.
     */
    public class UserScore {

        @SerializedName("id")
        public int id;
        @SerializedName("staffId")
        public int staffId;
        @SerializedName("creditScore")
        public float creditScore;
        @SerializedName("createTime")
        public long createTime;
    }
}
