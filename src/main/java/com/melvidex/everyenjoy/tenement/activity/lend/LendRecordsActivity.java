/*
 * Shows a garden's lend records in two pages, unconfirmed and confirmed, under a linked tab strip.
 * The garden id and name come from the bundle LendGardenListActivity builds. The id goes to
 * LendRecordsPagerAdapter and the name becomes the title.
 */
package com.melvidex.everyenjoy.tenement.activity.lend;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.lend.LendRecordsPagerAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityLendRecordsBinding;

/**
 * 借用记录
 */

public class LendRecordsActivity extends NewBaseActivity<ActivityLendRecordsBinding> {

    /**
     * 跳转Key
     */
    public static final String KEY_BUNDLE_GARDEN_ID = "key.bundle.garden.id";
    public static final String KEY_BUNDLE_GARDEN_NAME = "key.bundle.garden.name";

    /**
     * 数据
     */
    private int gardenId;
    private String gardenName;

    private String[] mTitles;
    private LendRecordsPagerAdapter pagerAdapter;

    @Override
    protected void initViewAndData() {
        setTitle(gardenName);

        // The adapter is built before the pager receives it, and the tabs are linked only after
        // the pager has its adapter.
        initPagerAdapter();
        getBinding().activityLendRecordsPager.setAdapter(pagerAdapter);

        initTabLayout();
    }

    /**
     * 设置ViewPager适配器
     */
    private void initPagerAdapter() {
        mTitles = new String[]{"未确认", "已确认"};
        pagerAdapter = new LendRecordsPagerAdapter(getSupportFragmentManager(), mTitles, gardenId);
        // A limit of 2 keeps both pages loaded while the user switches between them.
        getBinding().activityLendRecordsPager.setOffscreenPageLimit(2);
    }

    /**
     * 初始化TabLayout
     */
    protected void initTabLayout() {
        // 联动
        getBinding().activityLendRecordsTab.setViewPager(getBinding().activityLendRecordsPager);
        getBinding().activityLendRecordsTab.setTitles(this, mTitles);
    }

    @Override
    protected void onEventComing(EventCenter center) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing id reads as 0, the Bundle default.
        gardenId = extras.getInt(KEY_BUNDLE_GARDEN_ID);
        gardenName = extras.getString(KEY_BUNDLE_GARDEN_NAME);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
