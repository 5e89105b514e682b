/*
 * Shows a three-tab pager of inspection items for one inspection kind, which is read as an int
 * from the launch extras. initViewAndData relies on getBundleExtras having set that kind: it picks
 * the title from it and hands it to the pager adapter. The right toolbar button opens the
 * inspection repair-creation screen and passes the same kind along as a string.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.InspectAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityInspectListBinding;

public class InspectListActivity extends NewBaseActivity<ActivityInspectListBinding> {
    public static final String KEY_INSPECT = "key.inspect";
    private int inspect;
    /**
     * Indexed by inspect minus one. Index 1 holds 0, so only kinds 1 and 3 have a title string.
     */
    private final int[] labelResArr = {R.string.label_service_inspect, 0, R.string.label_service_professional};

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {
        // For example, kind 3 reads labelResArr[2], the professional label. A kind outside 1 to 3
        // falls outside the array.
        setTitle(getString(labelResArr[inspect - 1]));
        setMidImg(R.drawable.icon_q_r);
        String[] mTitles = {"待处理", "已完成", "我发起"};
        InspectAdapter mAdapter = new InspectAdapter(getSupportFragmentManager(), mTitles, inspect);
        getBinding().activityInspectListPager.setAdapter(mAdapter);
        initTabLayout(mTitles);
        setRightImg(R.drawable.add);
    }


    protected void initTabLayout(String[] mTitles) {
        // A limit of 2 keeps two pages on each side of the current one, so all three tabs stay
        // loaded.
        getBinding().activityInspectListPager.setOffscreenPageLimit(2);
        getBinding().activityInspectListTab.setViewPager(getBinding().activityInspectListPager);
        getBinding().activityInspectListTab.setTitles(this, mTitles);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key.repair.check.room", false);
        Trace.e("inspect : "+inspect);
        // Sent as text, so kind 3 arrives as "3".
        bundle.putString("isInspect",String.valueOf(inspect));
        readyGo(RepairsCreateByInspect.class,bundle);
    }

    public String getTitleText() {
        return toolbar_title.getText().toString();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Falls back to kind 1, the inspect label, when the extra is absent.
        inspect = extras.getInt(KEY_INSPECT, 1);

    }
}
