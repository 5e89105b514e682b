/*
 * Holds the front-end version response. versionCode reads the key VersionCode, and the field named
 * url is filled from the key Uri.
 */
package com.melvidex.everyenjoy.tenement.model.uni;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

/**
 * 前端版本获取返回
 */

public class WgtVersionResult extends EmptyResult {

    @SerializedName("VersionCode")
    public int versionCode;

    @SerializedName("Uri")
    public String url;

}
