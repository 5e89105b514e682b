/*
 * Holds the response that maps the JSON key data to a list of XLAuthModel rows.
 */
package com.melvidex.everyenjoy.tenement.model.xl;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 小邻授权信息返回
 */

public class XLAuthResult extends EmptyResult {

    @SerializedName("data")
    public List<XLAuthModel> data;

}
