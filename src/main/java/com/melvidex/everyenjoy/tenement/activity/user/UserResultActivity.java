/*
 * Shows the users found by a search in a refreshable list with floating section titles. The search
 * parameters come from the launching bundle, and each refresh sends them in one GET request along
 * with the saved cookie. Room-owner records are listed first and the general user list follows
 * them. Loading more does nothing, so everything shown comes from that one request. The title's
 * right action opens the screen for creating a user repair.
 */
package com.melvidex.everyenjoy.tenement.activity.user;

import android.graphics.Color;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.search.user.UserListViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.user.RoomOwnerModel;
import com.melvidex.everyenjoy.tenement.model.user.UserResult;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.HashMap;
import java.util.Map;

public class UserResultActivity extends RecyclerBaseActivity<RoomOwnerModel> {

    /**
     * Starts as an empty map, but getBundleExtras replaces it with the map stored under
     * "search.params". If that extra is absent, the field becomes null.
     */
    private Map<String, String> params = new HashMap<>();

    @Override
    public DefaultAdapterViewListener<RoomOwnerModel> getViewListener() {
        return new UserListViewListener();
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void initView() {
        setTitle("搜索结果");

        content.setRefreshEnable(true);
        content.setRefreshing(true);

        setRightText(getString(R.string.label_create_user_repair));
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        readyGo(CreateUserRepairActivity.class);
    }

    @Override
    protected void initList() {
        super.initList();
        // The floating titles are built from the activity's own data list, using the bg_color
        // background, black text and no bottom divider.
        content.getRecyclerView().addItemDecoration(
                new SuspensionDecoration(this, data)
                        .setColorTitleBg(ContextCompat.getColor(this, R.color.bg_color))
                        .setColorTitleFont(Color.BLACK)
                        .setTitleFontSize(getResources().getDimensionPixelSize(R.dimen.qb_px_50))
                        .setDrawBottom(false)
        );
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_user_list;
    }

    private void requestData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/UserGatekeeper")
                .params(params)
                .build()
                .execute(new BaseCallback<UserResult>(this) {
                    @Override
                    public void onSuccess(UserResult userResult, int id) {
                        // The empty view is shown only when both lists are null or empty. For
                        // example, a list of 3 users with a null roomOwnerList falls through to
                        // refreshData(list).
                        if ((userResult.list == null || userResult.list.size() == 0)
                                && (userResult.roomOwnerList == null || userResult.roomOwnerList.size() == 0)) {
                            showEmpty();
                        } else {
                            // When room owners are present they replace the data, and the general
                            // list is appended after them, so owners always come first.
                            if (userResult.roomOwnerList != null) {
                                refreshData(userResult.roomOwnerList);
                                addData(userResult.list);
                            } else {
                                refreshData(userResult.list);
                            }
                        }
                        // Runs after either branch, so every successful response, including an
                        // empty one, ends the refresh cycle.
                        content.complete();
                    }
                });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Unchecked cast from a Serializable; getSerializable returns null when the key is
        // missing.
        params = (Map<String, String>) extras.getSerializable("search.params");
        // The free-text search value is sent as the mobile number
        if (params != null && params.get("elseValue") != null) {
            params.put("mobile", params.get("elseValue"));
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
    }
}
