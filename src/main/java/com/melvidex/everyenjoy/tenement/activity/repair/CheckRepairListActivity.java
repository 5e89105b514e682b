/*
 * Shows a group's check-repair records in three swipeable tabs, each a CheckRepairListFragment
 * built by the inner pager adapter from the tab index, the group id and the "mine" flag passed in
 * the launch extras. The adapter records each fragment in `fragments` at its tab index as it
 * creates it, and every refresh path goes through that list: selecting a tab refreshes that tab,
 * an OK result for request 5001 refreshes the current tab, and event 20010 sets a flag that
 * refreshes every created tab on the next onResume.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityCheckRepairListBinding;
import com.melvidex.everyenjoy.tenement.fragment.CheckRepairListFragment;
import com.melvidex.everyenjoy.tenement.widget.RepairTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CheckRepairListActivity extends NewBaseActivity<ActivityCheckRepairListBinding> {

    public static final String KEY_GROUP_ID = "checkRepairGroupId";
    public static final String KEY_GROUP_MINE = "is_mine";
    /**
     * Read from the launch extras and passed unchanged to every tab fragment.
     */
    private String groupId;
    RepairTabLayout tabLayout;
    protected ViewPager repairsPager;
    protected PagerAdapter pagerAdapter;
    protected String[] mTitles;
    /**
     * Filled lazily by PagerAdapter.getItem, so it can hold fewer entries than there are tabs
     * until the pager has created every page.
     */
    List<CheckRepairListFragment> fragments = new ArrayList<>();
    /**
     * Set by event 20010 and cleared in onResume, so several events before the activity resumes
     * still cause just one refresh.
     */
    boolean shouldRefresh;
    boolean isMine;

    @Override
    protected void getBundleExtras(Bundle extras) {
        groupId = extras.getString(KEY_GROUP_ID);
        isMine = extras.getBoolean(KEY_GROUP_MINE, false);
    }

    @Override
    protected void initViewAndData() {
        repairsPager = getBinding().repairsPager;
        tabLayout = getBinding().activityCheckRepairListTab;
        setTitle(R.string.title_activity_check_repair_list);
        // Must run before the adapter is attached, because PagerAdapter.getCount and getPageTitle
        // read mTitles.
        initTitle();
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        repairsPager.setAdapter(pagerAdapter);
        initTabLayout();
    }


    protected void initTitle() {
        mTitles = new String[]{"处理中", "已完成", "不合格"};
    }

    protected void initTabLayout() {
        // With three pages and a limit of 2, every page stays within the limit of any current
        // page, so all three fragments are kept once created and their entries in `fragments` stay
        // live.
        repairsPager.setOffscreenPageLimit(2);
        tabLayout.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check skips pages the adapter has not created yet, which have no
                // entry in `fragments`.
                if (position < fragments.size()) {
                    fragments.get(position).onRefresh();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setViewPager(repairsPager);
        tabLayout.setTitles(this, mTitles);
    }

    protected void autoRefresh() {
        // Refreshes just the visible tab after a successful 5001 result, unlike the event path
        // that refreshes every tab.
        int position = repairsPager.getCurrentItem();
        if (position < fragments.size()) {
            fragments.get(position).onRefresh();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            autoRefresh();
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 20010) {
            // The refresh is deferred to onResume rather than run here, so it happens when the
            // activity is back in the foreground.
            shouldRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefresh) {
            Trace.d("shouldRefresh");
            shouldRefresh = false;
            // Each size check refreshes one tab only if its fragment exists, covering up to three
            // created tabs.
            if (fragments.size() > 0) {
                fragments.get(0).onRefresh();
            }
            if (fragments.size() > 1) {
                fragments.get(1).onRefresh();
            }
            if (fragments.size() > 2) {
                fragments.get(2).onRefresh();
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            CheckRepairListFragment fragment = CheckRepairListFragment.newInstance(position, groupId,isMine);
            // Inserts at the tab's own index so that the position-based lookups in onPageSelected
            // and autoRefresh reach this tab's fragment.
            fragments.add(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Tab count follows the title array, which holds three entries here.
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

}
