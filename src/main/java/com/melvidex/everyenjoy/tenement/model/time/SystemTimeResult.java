/*
 * Carries the server's clock reading, which Gson reads from the JSON key UTCTime into a long.
 */
package com.melvidex.everyenjoy.tenement.model.time;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class SystemTimeResult extends EmptyResult {

    @SerializedName("UTCTime")
    public long utcTime;

}
