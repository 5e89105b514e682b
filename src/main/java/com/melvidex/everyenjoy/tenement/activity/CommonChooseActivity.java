/*
 * Screen that lists strings passed in extras, marks the entry at the chosen index, and returns the
 * tapped position. getBundleExtras reads the title, index and list before initViewAndData builds
 * the adapter and click handler. fillData then loads the list and turns off refresh and load-more.
 * A tap returns KEY_CHOOSE_INDEX with RESULT_OK and finishes.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.melvidex.everyenjoy.library.base.adapter.BaseListAdapter;
import com.melvidex.everyenjoy.library.base.adapter.ViewHolderHelper;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.refreshlist.RefreshListActivity;

import java.util.List;

/**
 *通用选择窗
 */
public class CommonChooseActivity extends RefreshListActivity {
    public static final String KEY_STRING_LIST = "key.string.list";
    public static final String KEY_CHOOSE_INDEX = "key.choose.index";
    public static final String KEY_TITLE = "key.title";

    private String title;
    /**
     * Defaults to 0, so the first entry is marked when the caller passes no index.
     */
    private int chooseIndex = 0;

    private NameListAdapter adapter;
    private List<String> list;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        title = extras.getString(KEY_TITLE);
        chooseIndex = extras.getInt(KEY_CHOOSE_INDEX, 0);
        list = extras.getStringArrayList(KEY_STRING_LIST);
    }

    @Override
    protected void initViewAndData() {
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        adapter = new NameListAdapter(this, null);
        View footer = new View(this);
        listView.addFooterView(footer);
        listView.setAdapter(adapter);
        listView.removeFooterView(footer);

        // No header is attached, so position is the list index itself. For example, tapping the
        // third row returns 2 under KEY_CHOOSE_INDEX.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            chooseIndex = position;
            adapter.notifyDataSetChanged();
            Intent intent = new Intent();
            intent.putExtra(KEY_CHOOSE_INDEX, chooseIndex);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        super.initViewAndData();
    }



    @Override
    protected void fillData() {
        // The list is static, so the refresh spinner is stopped and load-more is disabled;
        // clearAddData then replaces the adapter's contents with the list from the extras.
        layoutRefresh.setRefreshing(false);
        layoutRefresh.setIsRefresh(false);
        layoutRefresh.setCanLoad(false);
        adapter.clearAddData(list);;
    }

    @Override
    protected void clearAdapter() {
        adapter.clear();
    }

    class NameListAdapter extends BaseListAdapter<String> {

        public NameListAdapter(Context context, List<String> list) {
            super(context, R.layout.item_common_choose, list);
        }

        @Override
        protected void fillData(ViewHolderHelper helper, int position, String item) {
            ImageView ivIsSelected = (ImageView) helper.getView(R.id.ivIsSelected);
            // Only the row whose position equals chooseIndex shows the marker; every other row
            // hides it with GONE.
            if (position == chooseIndex) {
                ivIsSelected.setVisibility(View.VISIBLE);
            } else {
                ivIsSelected.setVisibility(View.GONE);
            }

            helper.setText(R.id.tvName, item);
        }
    }

}
