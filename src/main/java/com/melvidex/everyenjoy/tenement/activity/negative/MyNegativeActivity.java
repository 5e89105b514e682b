/*
 * Shows the user's own items in a two-page tabbed pager. When the server reports isShowButton, it
 * adds a right-hand text action that opens CheckNegativeActivity. initViewAndData sets the title
 * and middle image, builds the MyNegativeAdapter, and binds the pager and tabs. Finally it sends a
 * GET with the stored cookie and staff id to ask whether to show that action.
 */
package com.melvidex.everyenjoy.tenement.activity.negative;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.adapter.MyNegativeAdapter;
import com.melvidex.everyenjoy.tenement.databinding.ActivityNegativeBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.negative.HasManagerResult;
import com.melvidex.everyenjoy.tenement.model.negative.SelfNegativeResult;

import java.util.ArrayList;
import java.util.List;

public class MyNegativeActivity extends NewBaseActivity<ActivityNegativeBinding> {
    protected MyNegativeAdapter adapter;
    /**
     * Assigned only through setGardens; nothing else in this class writes it.
     */
    private ArrayList<SelfNegativeResult.ManagerGarden> gardens;
    private int gardenId;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }

    @Override
    protected void initViewAndData() {
        setTitle("我的待办");
        setMidImg(R.drawable.icon_q_r);
        initPagerAdapter();
        getBinding().activityNegativePager.setAdapter(adapter);
        initTabLayout();
        // The request is asynchronous, so the pager is already set up by the time the answer
        // arrives. The right-hand text changes only inside its success callback.
        requestHasManager();
    }

    private void requestHasManager() {

        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/selectIsManagerAudit")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<HasManagerResult>(this, null) {
                    @Override
                    public void onSuccess(HasManagerResult hasManagerResult, int id) {
                        // When isShowButton is false nothing is changed, so the right side gets no
                        // text from this screen.
                        if (hasManagerResult.isShowButton) {
                            setRightText("审核");
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, HasManagerResult result) {
                        // A failure only delegates to BaseCallback, and the right-side text stays
                        // unset.
                        super.onFailed(errCode, errMsg, result);
                    }
                });
    }

    private void initPagerAdapter() {
        String[] titles = {"待解释", "已解释"};
        adapter = new MyNegativeAdapter(getSupportFragmentManager(), titles);
    }

    protected void initTabLayout() {
        getBinding().activityNegativeTab.setViewPager(getBinding().activityNegativePager);
        getBinding().activityNegativeTab.setTitles(this, adapter.getTitles());
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Opens the three-page review pager.
        readyGo(CheckNegativeActivity.class);
    }

    private List<String> getGardenNames(List<SelfNegativeResult.ManagerGarden> gardens) {
        List<String> gardenNames = new ArrayList<>();
        for (int i = 0; i < gardens.size(); i++) {
            gardenNames.add(gardens.get(i).gardenName);
        }
        return gardenNames;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list are
     * seen here.
     */
    public void setGardens(ArrayList<SelfNegativeResult.ManagerGarden> gardens) {
        this.gardens = gardens;
    }

}
