/*
 * Hosts the repair lists in a three-tab ViewPager ("待确认", "处理中", "已完成") under a toolbar. The right
 * button "报事" opens the report-creation screen. The left button "园区" opens a garden picker, shown
 * only when the cached user has more than one garden. A chosen garden is handed to the pager
 * adapter and broadcast as RepairsFragment.CODE_REFRESH with its id. CODE_REFRESH and MINE_CHANGE
 * events update the title and reload the current tab, or defer the reload through shouldRefresh
 * while the fragment is paused. CODE_RED_POINT rereads the stored new ids to toggle the red point.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.EnjoyApplication;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.adapter.transformer.RepairsPagerAdapter;
import com.melvidex.everyenjoy.tenement.databinding.FragmentNewRepairPageBinding;
import com.melvidex.everyenjoy.tenement.dialog.GuideDialog;
import com.melvidex.everyenjoy.tenement.fragment.base.SortBaseFragment;
import com.melvidex.everyenjoy.tenement.listener.TenementOnPageListener;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.widget.RepairTabLayout;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RepairsPagerFragment extends SortBaseFragment<FragmentNewRepairPageBinding> implements View.OnClickListener {

    public static final int SHOULD_REFRESH = 303;//重新请求
    public static final int MINE_CHANGE = 302;
    /**
     * Posted by the list fragments after they reset the stored new ids; handled both here and in
     * those fragments.
     */
    public static final int CODE_RED_POINT = 301;
    protected RelativeLayout leftLayout, rightLayout;
    protected TextView leftText, tvTitle, rightText;
    protected ImageView leftImage;
    protected ViewPager repairsPager;
    protected String[] mTitles;
    protected RepairsPagerAdapter pagerAdapter;
    List<TenementFragment> fragments = new ArrayList<>();
    /**
     * Set when a refresh event arrives while paused, then consumed and cleared in onResume.
     */
    boolean shouldRefresh;
    RepairTabLayout tabLayout;
    private TextView redPoint;
    private List<GardenBean> gardens;
    /**
     * Stays true until the first onResume; it controls the guide dialog check and suppresses the
     * pageStart log in onHiddenChanged.
     */
    private boolean isFirstStart = true;
    /**
     * pause mirrors onPause/onResume, and hidden mirrors the last onHiddenChanged value.
     */
    private boolean pause, hidden;
    /**
     * The currently chosen garden; 0 means all gardens.
     */
    private int gardenId;
    /**
     * Index of the checked row in the garden dialog; -1 means nothing has been chosen yet.
     */
    private int checkedItemPosition = -1;

    @Override
    protected void onSortSelect(int index, String title) {
        tvTitle.setText(title);
        Trace.d("onSortOpen_autoRefresh_TenementRequest");
        // Routes through the event bus so that onEventComing here updates the title from the sort
        // type and reloads the visible tab.
        EventBus.getDefault().post(new EventCenter(TenementFragment.CODE_REFRESH));
    }

    private void bindMyViews() {
        repairsPager = getBinding().repairsPager;
        tabLayout = getBinding().fragmentNewRepairPageTab;

        tvTitle = findView(R.id.new_toolbar_title);

        rightLayout = findView(R.id.new_toolbar_right_layout);
        rightText = findView(R.id.new_toolbar_right_text);

        leftLayout = findView(R.id.new_toolbar_left_layout);
        leftText = findView(R.id.new_toolbar_left_text);
        leftImage = findView(R.id.new_toolbar_left_image);
        // The click goes through ClickProxy back to this fragment's onClick switch.
        rightLayout.setOnClickListener(new ClickProxy(this));
    }

    @Override
    protected void onViewInit() {
        bindMyViews();
        //打开App默认是我的
        ((EnjoyApplication) (getLifecycleActivity().getApplication())).setSortType("我的");
        rightLayout.setVisibility(View.VISIBLE);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("报事");
        UserResponse user = ACacheUtil.getUser();
        // The garden list is kept only when the user has at least one garden; with exactly one,
        // the picker stays hidden.
        if (user != null && user.getGardens() != null && user.getGardens().size() != 0) {
            gardens = user.getGardens();
            leftLayout.setVisibility(gardens.size() > 1 ? View.VISIBLE : View.GONE);
            leftImage.setVisibility(View.GONE);
            leftText.setVisibility(gardens.size() > 1 ? View.VISIBLE : View.GONE);
            leftText.setText("园区");
            leftLayout.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGardenDialog();
                }
            }));
        } else {
            leftLayout.setVisibility(View.GONE);
        }
        sortCheck.setVisibility(View.VISIBLE);
        initTitle();
        // Needs mTitles, so initTitle must run first; initTabLayout must then follow, because it
        // uses the adapter and the titles.
        pagerAdapter = new RepairsPagerAdapter(getChildFragmentManager(), mTitles);
        repairsPager.setAdapter(pagerAdapter);
        initTabLayout();
    }

    /**
     * 切换园区
     */
    private void showGardenDialog() {
        Trace.e("gardenId : "+gardenId);
        // Besides building the names, this call moves checkedItemPosition to the current garden's
        // row when gardenId matches one.
        List<String> names = getGardenNames(gardens);
        // The extra last row stands for all gardens, which maps to gardenId 0.
        names.add("全部园区");
        // For example, with 3 gardens and gardenId 0 there are 4 names, so row 3 ("全部园区") is
        // checked.
        if (checkedItemPosition == -1 || gardenId == 0) {
            checkedItemPosition = names.size() - 1;
        }
        new AlertDialog.Builder(getContext())
                .setTitle("选择园区")
                .setCancelable(true)
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setSingleChoiceItems(names.toArray(new String[]{""}), checkedItemPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Any row at or past gardens.size() is the all-gardens row. With 3 gardens, row 3
                // gives 0 and row 1 gives gardens.get(1).getId().
                gardenId = which >= gardens.size() ? 0 : gardens.get(which).getId();
                pagerAdapter.setGardenId(gardenId);
                // The id is sent as event data because RepairsFragment casts it to int.
                EventBus.getDefault().post(new EventCenter(RepairsFragment.CODE_REFRESH,gardenId));
                dialog.dismiss();
            }
        }).show();
    }

    private List<String> getGardenNames(List<GardenBean> gardens) {
        List<String> gardenNames = new ArrayList<>();
        for (int i = 0; i < gardens.size(); i++) {
            GardenBean bean = gardens.get(i);
            gardenNames.add(bean.getName());
            // If no garden matches, the previous checkedItemPosition is kept.
            if (gardenId > 0 && bean.getId() == gardenId) {
                checkedItemPosition = i;
            }
        }
        return gardenNames;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_toolbar_right_layout:
                Bundle bundle = new Bundle();
                bundle.putString("KEY_MODULE_HELP_TIPS", "创建报事");
                bundle.putString("maintainTypeId1", "");
                readyGo(RepairsCreateActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    protected void autoRefresh() {
        for (TenementFragment fragment : fragments) {
            fragment.autoRefresh();
        }
    }

    protected void initTitle() {
        Log.e("11111111111111", "22222222222222222222222");
        PreferenceUtil.write("zlj_person_type", "管家");
        // Shows the sort type that onViewInit set, "我的" on first open.
        tvTitle.setText(((EnjoyApplication) (getLifecycleActivity().getApplication())).getSortType());
        mTitles = new String[]{"待确认", "处理中", "已完成"};
    }

    protected void initTabLayout() {
        // A limit of 3 covers all three tabs, so no tab page is destroyed when swiping.
        repairsPager.setOffscreenPageLimit(3);
        tabLayout.addOnPageChangeListener(new TenementOnPageListener(pagerAdapter));
        tabLayout.setViewPager(repairsPager);
        tabLayout.setTitles(getContext(), mTitles);
    }

    private void refreshRedPoint() {
        String localIds = PreferenceUtil.readString("newRepairIds");
        List<String> newIds = GsonUtils.gsonToBean(localIds, new TypeToken<List<String>>() {
        });
        // Visible only when the stored array holds at least one id.
        redPoint.setVisibility(newIds != null && newIds.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        pause = true;
        // pageEnd is logged only when the fragment is not hidden.
        if (!hidden) {
            Trace.d(this.getClass().getSimpleName(), "onPause pageEnd");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pause = false;
        // Performs a reload deferred by onEventComing; the bounds check skips it when the
        // fragments list has no page at the current index.
        if (shouldRefresh) {
            Trace.d("shouldRefresh");
            if (repairsPager.getCurrentItem() < fragments.size()) {
                fragments.get(repairsPager.getCurrentItem()).autoRefresh();
            }
            shouldRefresh = false;
        }

        // 新手引导
        if (isFirstStart) {
            // The preference flag makes the guide appear once; it is written right after show().
            if (!PreferenceUtil.readBoolean("key.guide.has.show")) {
                GuideDialog guideDialog = new GuideDialog(getContext());
                guideDialog.show();
                PreferenceUtil.write("key.guide.has.show", true);
            }
        }

        // A resume while hidden and after the first start logs nothing. Every other case logs
        // pageStart and ends the first-start phase.
        if (!isFirstStart && hidden) {

        } else {
            Trace.d(this.getClass().getSimpleName(), "onResume pageStart");
            isFirstStart = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            // On the very first show, onResume logs pageStart instead.
            if (!isFirstStart) {
                Trace.d(this.getClass().getSimpleName(), "onHiddenChanged pageStart");
            }
        } else {
            Trace.d(this.getClass().getSimpleName(), "onHiddenChanged pageEnd");
        }
    }

    @Override
    protected void onUserVisible() {
        Trace.d("onUserVisible");
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Needed so that onEventComing receives the refresh and red-point events.
        return true;
    }

    @Override
    protected void onFirstUserInVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case TenementFragment.CODE_REFRESH:
            case MINE_CHANGE:
                // Before onViewInit binds the views, tvTitle is null and these events are ignored.
                if (tvTitle != null) {
                    tvTitle.setText(((EnjoyApplication) (getLifecycleActivity().getApplication())).getSortType());
                    // When visible, the reload happens now; when paused, shouldRefresh lets
                    // onResume do it.
                    if (!pause) {
                        if (repairsPager.getCurrentItem() < fragments.size()) {
                            fragments.get(repairsPager.getCurrentItem()).autoRefresh();
                        }
                    } else {
                        shouldRefresh = true;
                    }
                }
                break;
            case CODE_RED_POINT:
                // Ignored while redPoint is null.
                if (redPoint != null) {
                    refreshRedPoint();
                }
                break;
        }
    }

}
