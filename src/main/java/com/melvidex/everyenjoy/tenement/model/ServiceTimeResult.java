package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class ServiceTimeResult extends EmptyResult {

    @SerializedName("opened")
    public boolean opened;
    @SerializedName("nowTime")
    public String nowTime;

    // hour digits of a "yyyy-MM-dd HH..." time string
    public int getServerHour() {
        // Reads chars 11-12, so "yyyy-MM-dd 09:30" gives 9. A null nowTime, or one under 13 chars,
        // throws.
        return Integer.parseInt(nowTime.substring(11,13));
    }

}
