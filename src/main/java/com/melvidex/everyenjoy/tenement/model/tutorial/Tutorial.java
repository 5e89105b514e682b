/*
 * Holds one tutorial entry read by Gson. Its id comes as a string, while createTime and updateTime
 * are numeric and held as longs.
 */
package com.melvidex.everyenjoy.tenement.model.tutorial;

import com.google.gson.annotations.SerializedName;

/**
 * 新手教程
 */

public class Tutorial {

    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("url")
    public String url;

    @SerializedName("createTime")
    public long createTime;

    @SerializedName("updateTime")
    public long updateTime;

}
