/*
 * Gson response with an isInsert flag and a nested Feeling that holds a feelingState code and a
 * remark.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class UserMoodResult extends EmptyResult {

    @SerializedName("isInsert")
    public boolean isInsert;

    public static class Feeling {

        @SerializedName("feelingState")
        public int    feelingState; // 喜悦「1」 舒畅「2」 信任「3」 默然「4」 忧郁「5」 厌恶「6」 恐惧「7」
        @SerializedName("remark")
        public String remark;

    }

    /**
     * This field stays null when the JSON has no feeling object.
     */
    @SerializedName("feeling")
    public Feeling feeling;
}
