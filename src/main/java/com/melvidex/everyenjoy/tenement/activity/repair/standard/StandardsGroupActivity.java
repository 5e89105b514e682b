/*
 * Hosts four tabbed fragment lists of standards, with a sort popup, a category filter and running
 * counts in the tab labels. Picking a non-zero sort entry reveals the category row, which opens
 * StandardTypeActivity. The five level ids it returns are pushed to every StandardsFragment
 * through setTypes, and sort entry 0 clears them with -2. Event 1004 moves one item out of the
 * first tab's count, and into another tab when an index is given. It also flags the first fragment
 * to drop its data on the next onResume.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.SortBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.StandardsGroupAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStandardGroupBinding;
import com.melvidex.everyenjoy.tenement.fragment.standard.StandardsFragment;
import com.melvidex.everyenjoy.tenement.widget.RepairTabLayout;
import com.melvidex.everyenjoy.tenement.widget.StandardSortWindow;

import de.greenrobot.event.EventBus;

import java.util.Locale;

public class StandardsGroupActivity extends SortBaseActivity<ActivityStandardGroupBinding> {
    private String[] mTitles;

    private StandardsGroupAdapter adapter;
    RepairTabLayout tabLayout;
    protected boolean mine;
    protected String repairId;
    /**
     * One count per tab, indexed like mTitles and written only through setTabContentCount.
     */
    private int[] tabCounts = new int[4];
    /**
     * Set by event 1004 and cleared the first time onResume sees it.
     */
    private boolean shouldRefresh;
    private int gardenId;
    LinearLayout typeLayout;

    @Override
    protected void onSortSelect(int position, String name) {
        // Position 0 hides the category row and resets every fragment's filter to -2 at all five
        // levels. Other positions only show the row and keep the current filter.
        popWindow.setCurrentPosition(position);
        typeLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        if (position == 0) {
            getBinding().activityStandardGroupType.setText("");
            if (adapter.getFragments() != null) {
                for (StandardsFragment standardsFragment : adapter.getFragments()) {
                    standardsFragment.setTypes(-2, -2, -2, -2, -2);
                }
            }
        }
    }

    StandardSortWindow popWindow;

    @Override
    public void onSortOpen() {
        // A hidden sort arrow means sorting is off, so the popup is not opened.
        if (sortCheck.getVisibility() == View.GONE) return;
        // The popup is built once and reused; its dismiss callback turns the arrow back down.
        if (popWindow == null) popWindow = new StandardSortWindow(this,
                new StandardSortWindow.ClickCallback() {
                    @Override
                    public void onClick(int position, String name) {
                        onSortSelect(position, name);
                    }

                    @Override
                    public void onDismiss() {
                        sortCheck.setImageResource(R.drawable.arrow_down_g);
                    }
                });
        // Up to API 23 the popup drops down as is. Newer versions first size it to the space below
        // sortParent: for example, a 1920-pixel screen with sortParent ending at 400 gives a
        // 1520-pixel popup.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            popWindow.showAsDropDown(sortParent);
        } else {
            Rect visibleBounds = new Rect();
            sortParent.getGlobalVisibleRect(visibleBounds);
            int popHeight = sortParent.getResources().getDisplayMetrics().heightPixels - visibleBounds.bottom;
            popWindow.setHeight(popHeight);
            popWindow.showAsDropDown(sortParent, 0, 0);
        }
        sortCheck.setImageResource(R.drawable.arrow_up_g);
    }

    @Override
    protected void onViewInit() {
        tabLayout = getBinding().activityStandardGroupTab;
        typeLayout = getBinding().activityStandardGroupTypeLayout;
        sortCheck.setVisibility(View.VISIBLE);
        setTitle("标准");
        mTitles = new String[]{"待处理", "已完成", "有异常", "已跳过"};
        adapter = new StandardsGroupAdapter(getSupportFragmentManager(), mTitles);
        // A limit of 3 keeps all four tab pages alive while the user switches tabs.
        getBinding().activityStandardGroupPager.setOffscreenPageLimit(3);
        getBinding().activityStandardGroupPager.setAdapter(adapter);
        setRightText("分页");

        tabLayout.setViewPager(getBinding().activityStandardGroupPager);
        tabLayout.setTitles(this, mTitles);
        typeLayout.setOnClickListener(new ClickProxy(view -> chooseType()));
        // The category row stays hidden until a non-zero sort entry is chosen.
        typeLayout.setVisibility(View.GONE);
    }

    private void chooseType() {
        Bundle bundle = new Bundle();
        bundle.putInt("gardenId", gardenId);
        readyGoForResult(StandardTypeActivity.class, 999, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any level missing from the reply is passed on as -2.
        if (999 == requestCode && resultCode == RESULT_OK) {
            if (adapter.getFragments() != null) {
                for (StandardsFragment standardsFragment : adapter.getFragments()) {
                    standardsFragment.setTypes(
                            data.getIntExtra("type1", -2),
                            data.getIntExtra("type2", -2),
                            data.getIntExtra("type3", -2),
                            data.getIntExtra("type4", -2),
                            data.getIntExtra("type5", -2));
                }
            }
        }
    }

    @Override
    protected void onRightClick() {
        readyGo(StandardsPageActivity.class, getIntent().getExtras());
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Unlike StandardsActivity, this reads the extras without a null check; repairId is set
        // only from a non-empty id.
        if (!TextUtils.isEmpty(extras.getString("id"))) {
            repairId = extras.getString("id");
        }
        mine = extras.getBoolean("mine");
        gardenId = extras.getInt("gardenId");
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 1004) {
            shouldRefresh = true;
            // Takes one from the first tab; when the event carries an index, that tab gains one.
            // For example, counts {5,2,0,1} with data 1 become {4,3,0,1}. The data must be an
            // Integer from 0 to 3.
            setTabContentCount(0, tabCounts[0] - 1);
            if (eventCenter.getData() != null) {
                setTabContentCount((int) eventCenter.getData(), tabCounts[(int) eventCenter.getData()] + 1);
            }

            // Event 1003 is posted on the default bus after the counts change.
            EventBus.getDefault().post(new EventCenter(1003));
        }
    }

    public void setTabContentCount(int index, int count) {
        // The label reads the title followed by the count in parentheses, for example the second
        // tab with 3 becomes its title plus "(3)". index must fall within the four tabs.
        tabLayout.getTabs().get(index).getLabel().setText(String.format(Locale.SIMPLIFIED_CHINESE, "%s(%d)", mTitles[index], count));
        tabCounts[index] = count;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefresh) {
            shouldRefresh = false;
            // Only the first fragment drops its data, and only once per flagged event.
            if (adapter.getFragments().size() > 0) {
                adapter.getFragments().get(0).removeCurrentData();
            }
        }
    }

    public boolean isMine() {
        return mine;
    }

    /**
     * The same launch extras that onRightClick passes to StandardsPageActivity.
     */
    public Bundle getBundle() {
        return this.getIntent().getExtras();
    }

    public String getRepairId() {
        return repairId;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
