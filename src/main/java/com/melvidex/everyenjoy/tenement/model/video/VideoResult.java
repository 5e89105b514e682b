/*
 * Holds the video list response. The VideoModel entries sit under the JSON key result, not list.
 */
package com.melvidex.everyenjoy.tenement.model.video;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 视频返回
 */

public class VideoResult extends EmptyResult {

    @SerializedName("result")
    public List<VideoModel> result;

}
