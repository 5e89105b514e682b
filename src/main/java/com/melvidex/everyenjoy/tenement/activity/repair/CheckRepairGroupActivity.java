/*
 * Hosts three list pages of repair inspections in a pager with a tab strip. Picking a sort shows
 * its name in the title, applies it to all three pages and refreshes them, with the visible page
 * last. Event 20010, which the edit screen posts after a successful submission, only sets a flag.
 * All three pages are then refreshed on the next onResume, so the lists reload when the user comes
 * back.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.SortBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.CheckRepairGroupAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityCheckRepairGroupBinding;

public class CheckRepairGroupActivity extends SortBaseActivity<ActivityCheckRepairGroupBinding> {

    protected ViewPager repairsPager;

    private CheckRepairGroupAdapter adapter;
    /**
     * Set by event 20010 and cleared in onResume, so several events before a resume cause a single
     * refresh.
     */
    private boolean shouldRefresh;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onViewInit() {
        repairsPager = getBinding().activityCheckRepairGroupPager;
        sortCheck.setVisibility(View.VISIBLE);
        setTitle("我的");
        String[] mTitles = new String[]{"待处理", "已完成", "不合格"};
        adapter = new CheckRepairGroupAdapter(getSupportFragmentManager(), 0, mTitles);
        repairsPager.setAdapter(adapter);
        initTabLayout(mTitles);
        setMidImg(R.drawable.icon_q_r);
    }

    /**
     * The sort name becomes the toolbar title, which getTitleText then returns.
     */
    @Override
    protected void onSortSelect(int discount, String sortName) {
        //排序
        setTitle(sortName);
        Trace.d("onSortOpen_autoRefresh_TenementRequest");
        // Guards against a current page index the adapter has no fragment for yet.
        if (repairsPager.getCurrentItem() < adapter.getFragments().size()) {
            // Each branch refreshes the two pages that are not visible. If page 1 is current,
            // pages 0 and 2 are refreshed here and page 1 just after.
            if (repairsPager.getCurrentItem() == 2) {
                adapter.getFragments().get(0).setSortType(sortName);
                adapter.getFragments().get(0).onRefresh();
                adapter.getFragments().get(1).setSortType(sortName);
                adapter.getFragments().get(1).onRefresh();
            } else if (repairsPager.getCurrentItem() == 1) {
                adapter.getFragments().get(0).setSortType(sortName);
                adapter.getFragments().get(0).onRefresh();
                adapter.getFragments().get(2).setSortType(sortName);
                adapter.getFragments().get(2).onRefresh();
            } else {
                adapter.getFragments().get(1).setSortType(sortName);
                adapter.getFragments().get(1).onRefresh();
                adapter.getFragments().get(2).setSortType(sortName);
                adapter.getFragments().get(2).onRefresh();
            }
            adapter.getFragments().get(repairsPager.getCurrentItem()).setSortType(sortName);
            adapter.getFragments().get(repairsPager.getCurrentItem()).onRefresh();
        }
    }

    protected void initTabLayout(String[] mTitles) {
        // A limit of 2 keeps all three pages alive beside the current one, so sorting and resume
        // refreshes can reach every fragment.
        repairsPager.setOffscreenPageLimit(2);
        getBinding().activityCheckRepairGroupTab.setViewPager(repairsPager);
        getBinding().activityCheckRepairGroupTab.setTitles(this, mTitles);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    public String getTitleText() {
        return toolbar_title.getText().toString();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 20010) {
            shouldRefresh = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefresh) {
            shouldRefresh = false;
            // Each index is checked against the fragment count, since onResume can run before the
            // adapter holds all three pages.
            if (adapter.getFragments().size() > 0) {
                adapter.getFragments().get(0).onRefresh();
            }
            if (adapter.getFragments().size() > 1) {
                adapter.getFragments().get(1).onRefresh();
            }
            if (adapter.getFragments().size() > 2) {
                adapter.getFragments().get(2).onRefresh();
            }
        }
    }

    @Override
    protected boolean changeAll() {
        return false;
    }
}
