/*
 * Callbacks that set a list footer to its loading, network, error or no-more-data state.
 */
package com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.footerView;

public interface FooterViewListener {

    void onLoadingMore();

    void onNetChange(boolean showNoNetWork);

    void onError(CharSequence msg);

    void onNoMore(CharSequence msg);
}
