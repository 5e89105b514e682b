/*
 * Models one node of the category tree; the tree is walked through getChildren, which returns the
 * stored list itself, so callers share that list rather than a copy.
 */
package com.melvidex.everyenjoy.tenement.model.video;

import java.util.List;

/**
 * A course category used to filter the training videos; categories nest up to three levels
 * through children (null or empty at the last level).
 */
public class VideoFilterBean {

    private int id;
    private String name;
    private List<VideoFilterBean> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<VideoFilterBean> getChildren() {
        return children;
    }
}
