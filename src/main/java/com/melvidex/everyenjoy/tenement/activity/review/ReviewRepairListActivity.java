/*
 * Runs the repair review screen, which has two pager pages of review fragments (unreviewed and
 * reviewed) and a filter menu for category, status and garden. A filter choice reaches the
 * fragments as an EventBus event carrying a status value or a garden id, and then the fragment on
 * the current page is told to reload. The category and status pickers are separate activities, and
 * their results come back through onActivityResult. The garden choice uses an in-place dialog
 * instead. A refresh event that arrives while the screen is paused is saved in a flag and replayed
 * on resume.
 */
package com.melvidex.everyenjoy.tenement.activity.review;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.CommonChooseActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.ReviewPagerAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityTenementBinding;
import com.melvidex.everyenjoy.tenement.fragment.review.ReviewRepairFragment;
import com.melvidex.everyenjoy.tenement.listener.TenementOnPageListener;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.widget.CommonMenuPopWindow;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReviewRepairListActivity extends NewBaseActivity<ActivityTenementBinding> {

    public ViewPager repairsPager;
    private CommonMenuPopWindow menuPopWindow;
    public int repairType1 = -2;
    public int repairType2 = -2;
    public int repairType3 = -2;
    /**
     * Request code for the category picker (ReviewTypeSelectActivity); a RESULT_OK from it only
     * reloads the current page.
     */
    private final int CODE_REVIEW_STATE = 164;
    /**
     * Request code for the status picker (CommonChooseActivity); the index it returns selects an
     * entry of types.
     */
    private final int CODE_REVIEW_TYPE = 165;
    /**
     * Parallel to typeTitles: the picker returns a position in typeTitles, and the fragments
     * receive the value at the same position here; e.g. position 2 (处理中) posts 2.
     */
    private int[] types = new int[]{0, 1, 2, 3, 4};
    private String[] typeTitles = new String[]{"全部", "待确认", "处理中", "已完成", "已评价"};
    /**
     * Last position chosen in the status picker, passed back in so the picker opens with that
     * entry checked; starts at 0 (全部).
     */
    private int typeIndex = 0;
    private GardenBean nowGarden;
    /**
     * Checked row of the garden dialog; it indexes both gardenNames and gardenBeanList, which are
     * kept aligned.
     */
    private int chooseGardenIndex = 0;
    @Override
    protected void initViewAndData() {
        repairsPager = getBinding().repairsPager;

        initTitle();

        setMidImg(R.drawable.icon_q_r);

        pagerAdapter = new ReviewPagerAdapter(getSupportFragmentManager(), new String[] {"未审阅", "已审阅"});

        repairsPager.setAdapter(pagerAdapter);
        initTabLayout();
        // Clears the stored newReview flag and broadcasts event 40001 each time this screen is
        // built.
        PreferenceUtil.write("newReview", false);
        EventBus.getDefault().post(new EventCenter<>(40001));
        initGardens();
    }

    protected void initTitle() {
        setTitle(getString(R.string.title_review));
        setRightText(getString(R.string.label_sift));
    }

    private List<GardenBean> gardenBeanList;
    private List<String> gardenNames;
    /**
     * Copies the cached user's gardens and then inserts a 全部 entry with id 0 at index 0, so the
     * list is never empty and row 0 means all gardens. With no cached user or null gardens, the
     * dialog offers only that entry. Names are taken from the finished list, so gardenNames.get(i)
     * always names gardenBeanList.get(i).
     */
    private void initGardens() {

        gardenBeanList = new ArrayList<>();
        gardenNames = new ArrayList<>();

        GardenBean gardenBean = new GardenBean();
        gardenBean.setId(0);
        gardenBean.setName("全部");

        UserResponse user = ACacheUtil.getUser();
        if (user != null) {
            List<GardenBean> gardens = user.getGardens();
            if (gardens != null) {
                gardenBeanList.addAll(gardens);
            }
        }
        gardenBeanList.add(0, gardenBean);
        nowGarden = gardenBean;
        chooseGardenIndex = 0;
        for (GardenBean garden : gardenBeanList) {
            gardenNames.add(garden.getName());
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The popup and its labels are built only once; menus is filled only inside this branch,
        // so repeated taps don't add the three labels again.
        if (menuPopWindow == null) {
            menus.add("分类");
            menus.add("状态");
            menus.add("园区");
            menuPopWindow = new CommonMenuPopWindow(this, new OnToolsItemClickListener<String>() {
                @Override
                public void onItemClick(int position, String s) {
                    // Dispatches on the label text, so these cases must match the strings added
                    // above.
                    switch (s) {
                        case "分类":
                            readyGoForResult(ReviewTypeSelectActivity.class, CODE_REVIEW_STATE);
                            break;
                        case "状态":
                            Bundle bundle = new Bundle();
                            bundle.putString("key.title", "选择状态");
                            bundle.putInt("key.choose.index", typeIndex);
                            bundle.putStringArrayList(
                                    "key.string.list",
                                    new ArrayList<>(Arrays.asList(typeTitles))
                            );
                            readyGoForResult(CommonChooseActivity.class, CODE_REVIEW_TYPE, bundle);
                            break;
                        case "园区":
                            new AlertDialog.Builder(ReviewRepairListActivity.this)
                                    .setTitle("选择园区")
                                    .setCancelable(true)
                                    .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setSingleChoiceItems(gardenNames.toArray(new String[]{""}), chooseGardenIndex, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // which is a row index, valid for gardenBeanList
                                            // because the two lists are aligned.
                                            nowGarden = gardenBeanList.get(which);
                                            chooseGardenIndex = which;
                                            // Sends the chosen garden id (0 for 全部) to the
                                            // fragments first, then reloads the visible page 200
                                            // ms later instead of inline, and closes the dialog.
                                            EventBus.getDefault().post(new EventCenter<>(ReviewRepairFragment.CODE_REFRESH_REVIEW_GARDEN_ID, nowGarden.getId()));

                                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    autoRefresh();
                                                }
                                            }, 200);
                                            dialog.dismiss();
                                        }
                                    }).show();
                            break;
                    }
                }
            }, menus);
        }
        menuPopWindow.show(mToolbar);
    }

    private final List<String> menus = new ArrayList<>();

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    protected void initTabLayout() {
        // A limit of 2 covers both pages of this two-title adapter, so neither fragment is
        // destroyed while swiping.
        repairsPager.setOffscreenPageLimit(2);
        getBinding().activityTenementTab.addOnPageChangeListener(new TenementOnPageListener(pagerAdapter));
        getBinding().activityTenementTab.setViewPager(repairsPager);
        getBinding().activityTenementTab.setTitles(this, pagerAdapter.getTitles());
    }
    /**
     * Reloads only the fragment at the pager's current position, which relies on getFragments
     * being indexed the same way as the pager pages.
     */
    protected void autoRefresh() {
        //noinspection ConstantConditions
        pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
    }

    protected ReviewPagerAdapter pagerAdapter;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 5001, an OK result reloads the current page.
        if (requestCode == 5001) {
            if (resultCode == Activity.RESULT_OK) {
                autoRefresh();
            }
        }
        if (requestCode == CODE_REVIEW_STATE) {
            if (resultCode == Activity.RESULT_OK) {
                autoRefresh();
            }
        }
        if (requestCode == CODE_REVIEW_TYPE) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing Intent falls back to index 0, i.e. 全部 with type 0; e.g. choosing 已完成
                // returns 3 and posts types[3] = 3.
                int index = 0;
                if (data != null) {
                    index = data.getIntExtra("key.choose.index", 0);
                }
                typeIndex = index;
                EventBus.getDefault().post(new EventCenter<>(ReviewRepairFragment.CODE_REFRESH_REVIEW_TYPE, types[index]));
                // Same order as the garden choice: post the filter first, then reload the visible
                // page 200 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        autoRefresh();
                    }
                }, 200);
            }
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 102:
                // Ignores the event until the toolbar's right text view exists.
                if (tvRight == null) {
                    return;
                }
                // While the screen is visible, the current page refreshes at once if its index is
                // within the fragment list; while it is paused, the refresh is deferred through
                // shouldRefresh.
                if (!pause) {
                    if (repairsPager.getCurrentItem() < pagerAdapter.getFragments().size()) {
                        pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
                    }
                } else {
                    shouldRefresh = true;
                }
                break;
        }
    }

    /**
     * Set when a refresh event arrives during pause; onResume consumes it and resets it.
     */
    boolean shouldRefresh;
    private boolean pause;

    @Override
    protected void onPause() {
        super.onPause();
        pause = true;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
        // Replays at most one deferred refresh, however many events arrived while paused.
        if (shouldRefresh) {
            Trace.d("shouldRefresh");
            if (repairsPager.getCurrentItem() < pagerAdapter.getFragments().size()) {
                pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
            }
            shouldRefresh = false;
        }
    }
}
