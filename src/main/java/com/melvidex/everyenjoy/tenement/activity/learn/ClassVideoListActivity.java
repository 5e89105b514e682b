/*
 * Two-tab list of training videos, pending then completed, where each tab is a ClassVideosFragment
 * built from its position and the type string from the extras. The right title button opens a
 * garden chooser. The chosen garden id is applied only to the currently visible tab's fragment,
 * which then refreshes.
 */
package com.melvidex.everyenjoy.tenement.activity.learn;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.TabBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.base.TabBasePagerAdapter;
import com.melvidex.everyenjoy.tenement.fragment.learn.ClassVideosFragment;
import com.melvidex.everyenjoy.tenement.widget.garden.GardenChoose;

/**
 * 课堂视频列表
 */
public class ClassVideoListActivity extends TabBaseActivity<ClassVideosFragment> implements GardenChoose.GardenChooseListener {
    /**
     * Comma-separated category ids from ClassVideoFilterActivity, or null when the extra is
     * absent.
     */
    private String mType;
    private GardenChoose gardenChoose;

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        // This activity serves as both context and listener, so choices arrive in onChoose.
        gardenChoose = new GardenChoose(this, this);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        gardenChoose.chooseGarden();
    }

    @Override
    protected String getActivityTitle() {
        return getResources().getString(R.string.label_service_learn);
    }

    @Override
    protected TabBasePagerAdapter.FragmentBuilder<ClassVideosFragment> createFragmentBuilder() {
        // Position 0 builds the pending tab and 1 the completed tab, each given the same mType.
        return position -> ClassVideosFragment.newInstance(position, mType);
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"待完成", "已完成"};
    }

    @Override
    protected void onEventComing(EventCenter event) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mType = extras.getString("key.bundle.type");
    }

    /**
     * 选择花园回调
     *
     * @param gardenName String
     * @param gardenId   int
     */
    @Override
    public void onChoose(String gardenName, int gardenId) {
        // Only the visible tab gets the new garden; the other keeps its earlier one. The size
        // check skips an index with no fragment yet.
        int index = viewPager.getCurrentItem();
        if (index < pagerAdapter.getFragments().size()) {
            pagerAdapter.getFragments().get(index).setGardenId(gardenId);
            //刷新数据
            pagerAdapter.getFragments().get(index).onRefresh();
        }
    }

    @Override
    public void getGardenFailed() {

    }

    @Override
    public void isSingleGarden(boolean single) {

    }
}
