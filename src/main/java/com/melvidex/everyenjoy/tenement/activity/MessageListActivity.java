/*
 * Shows a pager of message lists with a single "通知" tab backed by NoticeListFragment. The titles
 * array drives both the page count and the tab labels. initTitle must fill it before the adapter
 * is attached and the tab strip is bound to the pager.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityMessageListBinding;
import com.melvidex.everyenjoy.tenement.fragment.NoticeListFragment;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends NewBaseActivity<ActivityMessageListBinding> {

    /**
     * Both are protected, so a subclass can override initTitle to change the titles, but getItem
     * only builds a fragment for position 0.
     */
    protected String[] mTitles;
    protected MessagePagerAdapter pagerAdapter;
    /**
     * Each fragment the adapter creates is inserted at its position; add(position, ...) throws
     * when position is larger than the list size.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.title_message_list));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Must come before setAdapter, because getCount reads mTitles.
        initTitle();
        pagerAdapter = new MessagePagerAdapter(getSupportFragmentManager());
        getBinding().repairsPager.setAdapter(pagerAdapter);
        initTabLayout();
    }

    protected void initTitle() {
        mTitles = new String[]{"通知"};
    }

    protected void initTabLayout() {
        // Keeps one page on each side of the current one alive.
        getBinding().repairsPager.setOffscreenPageLimit(1);
        getBinding().activityMessageListTab.setViewPager(getBinding().repairsPager);
        getBinding().activityMessageListTab.setTitles(MessageListActivity.this, mTitles);
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    class MessagePagerAdapter extends FragmentPagerAdapter {

        public MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions other than 0 return null.
            NoticeListFragment listFragment = null;
            if (position == 0) {
                listFragment = new NoticeListFragment();
            }
            fragments.add(position, listFragment);
            return listFragment;
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

    }
}
