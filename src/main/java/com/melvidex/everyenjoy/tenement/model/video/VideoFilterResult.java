/*
 * Holds the video filter options. The private list has no SerializedName, so Gson maps it through
 * the field name, and callers use getList and setList.
 */
package com.melvidex.everyenjoy.tenement.model.video;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import java.util.List;

/**
 * 视频筛选条件
 */

public class VideoFilterResult extends EmptyResult {

    private List<VideoFilterBean> list;

    public List<VideoFilterBean> getList() {
        return list;
    }

    public void setList(List<VideoFilterBean> list) {
        this.list = list;
    }
}
