/*
 * Holds the response that maps the JSON key data to a list of XLKey records.
 */
package com.melvidex.everyenjoy.tenement.model.xl;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 小邻授权返回结果
 */

public class XLKeyResult extends EmptyResult {

    @SerializedName("data")
    public List<XLKey> data;

}
