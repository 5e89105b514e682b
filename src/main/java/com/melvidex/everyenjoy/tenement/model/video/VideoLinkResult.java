/*
 * Holds the monitoring video response, a single url string read from the JSON key url.
 */
package com.melvidex.everyenjoy.tenement.model.video;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

/**
 * 监控视频返回
 */

public class VideoLinkResult extends EmptyResult {

    @SerializedName("url")
    public String url;

}
