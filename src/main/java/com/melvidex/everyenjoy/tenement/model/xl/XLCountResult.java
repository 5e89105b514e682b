/*
 * Holds a single integer count, which Gson reads from the JSON key number.
 */
package com.melvidex.everyenjoy.tenement.model.xl;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

/**
 * 小邻返回长度
 */

public class XLCountResult extends EmptyResult {

    @SerializedName("number")
    public int number;

}
