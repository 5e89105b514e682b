/*
 * Shows the review lists for the review type passed in the launch bundle, as two pager tabs, and
 * lets the user narrow them to one garden or to all gardens. Setup builds the pager and tab strip,
 * clears the "newReview" preference flag and posts two bus events, the second carrying gardenId so
 * the lists refresh. Refresh events that arrive while the screen is paused are not dropped: the
 * pause flag turns them into shouldRefresh, which onResume replays on the visible page. The right
 * toolbar action opens the garden picker, which rewrites gardenId and broadcasts it again.
 */
package com.melvidex.everyenjoy.tenement.activity.review;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.TypeReviewPagerAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityTenementBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.listener.TenementOnPageListener;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 评审
 *
 */
public class TypeReviewListActivity extends NewBaseActivity<ActivityTenementBinding> {

    protected TypeReviewPagerAdapter pagerAdapter;
    public ViewPager repairsPager;
    public static final String KEY_REVIEW_TYPE = "key.review.type";
    private int mType;
    private boolean pause;
    boolean shouldRefresh;
    /**
     * Request code matched in onActivityResult; a RESULT_OK for it triggers the same refresh as
     * request 5001.
     */
    private final int CODE_REVIEW_TYPE = 164;

    public int repairType1 = -2;
    public int repairType2 = -2;
    public int repairType3 = -2;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Bundle.getInt yields 0 when the key is absent, so mType falls back to 0.
        mType = extras.getInt(KEY_REVIEW_TYPE);
    }

    @Override
    protected void initViewAndData() {
        repairsPager = getBinding().repairsPager;
        initTitle();
        // Two titles give two pages, and every page is built for the same mType.
        pagerAdapter = new TypeReviewPagerAdapter(getSupportFragmentManager(), new String[]{"未审阅", "已审阅"}, mType);
        repairsPager.setAdapter(pagerAdapter);
        initTabLayout();
        PreferenceUtil.write("newReview", false);
        EventBus.getDefault().post(new EventCenter(40001));
        // On first load gardenId is still its default 0, the same value the picker's final entry
        // selects.
        autoRefresh();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Only the shared refresh code is handled, and only once tvRight exists; every other event
        // code is ignored here.
        if (eventCenter.getEventCode() == TenementFragment.CODE_REFRESH && tvRight != null) {
            if (!pause) {
                // Bounds check so a current index past the fragments the adapter holds does not
                // throw.
                if (repairsPager.getCurrentItem() < pagerAdapter.getFragments().size()) {
                    pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
                }
            } else {
                // Repeated refresh events while paused collapse into a single refresh on resume.
                shouldRefresh = true;
            }
        }
    }

    protected void initTitle() {
        setTitle(getString(R.string.title_review));
        setMidImg(R.drawable.icon_q_r);
    }

    private int gardenId;
    private List<GardenBean> gardens;
    private int checkedItemPosition;

    private void chooseGarden() {
        Trace.e("gardenId : " + gardenId);
        UserResponse userResponse = ACacheUtil.getUser();
        // With no cached user or an empty garden list there is nothing to filter by, so the screen
        // shows a message and closes.
        if (userResponse == null || userResponse.getGardens() == null || userResponse.getGardens().size() == 0) {
            showNormal("获取小区信息失败");
            finish();
            return;
        }
        gardens = userResponse.getGardens();
        // With one garden it is selected outright and the menu is hidden, so the picker can never
        // open.
        if (gardens.size() == 1) {
            gardenId = gardens.get(0).getId();
            autoRefresh();
            layoutMenu.setVisibility(View.GONE);
            return;
        }

        List<String> names = getGardenNames(userResponse.getGardens());
        // The extra entry sits at index gardens.size(); the choice handler maps that index to
        // gardenId 0.
        names.add("全部园区");
        new AlertDialog.Builder(this)
                .setTitle("选择园区")
                .setCancelable(true)
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setSingleChoiceItems(names.toArray(new String[]{""}), checkedItemPosition, (dialogInterface, i) -> {
                    // With three gardens, picking index 3 sets gardenId to 0 and picking index 1
                    // sets gardens.get(1).getId(); then the lists reload and the dialog closes.
                    gardenId = i == gardens.size() ? 0 : gardens.get(i).getId();
                    autoRefresh();
                    dialogInterface.dismiss();
                })
                .show();
    }

    /**
     * Besides building the labels, this sets checkedItemPosition to the index of the current
     * garden, so the dialog opens with it preselected; when gardenId is 0 the previous position is
     * kept.
     */
    private List<String> getGardenNames(List<GardenBean> gardens) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < gardens.size(); i++) {
            GardenBean bean = gardens.get(i);
            list.add(bean.getName());
            if (gardenId != 0 && bean.getId() == gardenId) {
                checkedItemPosition = i;
            }
        }
        return list;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        chooseGarden();
    }

    protected void initTabLayout() {
        // A limit of 2 keeps both pages alive, so a bus refresh can reach the one that is not
        // shown.
        repairsPager.setOffscreenPageLimit(2);
        getBinding().activityTenementTab.addOnPageChangeListener(new TenementOnPageListener(pagerAdapter));
        getBinding().activityTenementTab.setViewPager(repairsPager);
        getBinding().activityTenementTab.setTitles(this, pagerAdapter.getTitles());
    }


    protected void autoRefresh() {
        // This broadcasts on the bus with gardenId as its payload, unlike the paused-event path,
        // which calls autoRefresh on the current fragment directly.
        EventBus.getDefault().post(new EventCenter(133, gardenId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5001 && resultCode == RESULT_OK) {
            autoRefresh();
        }
        if (requestCode == CODE_REVIEW_TYPE && resultCode == RESULT_OK) {
            autoRefresh();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by onEventComing to decide between refreshing now and deferring.
        pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        pause = false;
        if (shouldRefresh) {
            Trace.d("shouldRefresh");
            // Only the current page gets the deferred refresh, under the same bounds check as
            // onEventComing; the flag is cleared afterwards so it fires once.
            if (repairsPager.getCurrentItem() < pagerAdapter.getFragments().size()) {
                pagerAdapter.getFragments().get(repairsPager.getCurrentItem()).autoRefresh();
            }
            shouldRefresh = false;
        }
    }
}
