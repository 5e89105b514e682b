/*
 * Single callback that SwipeRefreshAndLoadLayout uses to ask for the next page.
 */
package com.melvidex.everyenjoy.library.widget.listener;

/**
 * Told when a list has been scrolled to its end and the next page should be loaded.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
