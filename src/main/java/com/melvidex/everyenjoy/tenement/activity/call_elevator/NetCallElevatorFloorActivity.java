/*
 * Shows a three-column grid of floor buttons for one elevator device, which arrives as JSON in the
 * launching intent, and calls the elevator to a tapped floor over HTTP. A tap starts a spinning
 * animation on that cell and posts a call request. On success the activity polls a state endpoint
 * once a second, up to maxCount times, until the response carries items. The returned ret code
 * decides whether the floor goes into selectedList, which recolors the cell and blocks repeat
 * taps. The fields nowCount, tempSelected and currentImageView are shared by the click handler and
 * the callbacks, and they describe the most recent tap.
 */
package com.melvidex.everyenjoy.tenement.activity.call_elevator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.call_elevator.CallElevatorFloorResult;
import com.melvidex.everyenjoy.tenement.model.call_elevator.CallElevatorResult;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each list item is a floor number held as a string, for example "-2" or "15".
 */
public class NetCallElevatorFloorActivity extends RecyclerBaseActivity<String> {

    /**
     * Intent extra key; its value must be a JSON ListBean. getBundleExtras finishes the activity
     * when it is absent or empty.
     */
    public static final String KEY_BUNDLE_DATA = "key_bundle_data";

    /**
     * Floors whose call came back with ret 200. The grid's highlight and the duplicate-tap guard
     * both check this list, and setFloors clears it.
     */
    List<String> selectedList = new ArrayList<>();
    /**
     * Floor of the latest tap, handed straight to chooseFloorRequest.
     */
    private String tempSelected;

    @Override
    public DefaultAdapterViewListener<String> getViewListener() {
        return new DefaultAdapterViewListener<String>() {
            @Override
            public CustomHolder getBodyHolder(Context context, List<String> data, int itemId) {
                return new CustomHolder<String>(context, data, itemId) {
                    @Override
                    public void initView(int position, final List<String> data, Context context) {
                        super.initView(position, data, context);

                        // Basement floors are labelled by swapping the minus sign, so "-2" is
                        // shown as "B2".
                        holderHelper.setText(R.id.item_floor_label, data.get(position).replace("-", "B"));
                        // Called floors get a yellow label and the checked background; all others
                        // stay white with the normal icon.
                        holderHelper.setTextColor(R.id.item_floor_label, !selectedList.contains(data.get(position)) ? Color.WHITE : Color.parseColor("#FFE553"));
                        holderHelper.setImageResource(R.id.item_floor_bg, !selectedList.contains(data.get(position)) ? R.drawable.icon_floor_normal : R.drawable.icon_floor_checked);
                        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only successful calls are recorded, so a floor whose call failed
                                // can be tapped again.
                                if (selectedList.contains(data.get(position))) {
                                    showToastShort("您已经选中过该楼层，请勿重复操作");
                                    return;
                                }
                                // The cell's image is kept so the callbacks can stop its animation
                                // later; a new tap replaces the reference.
                                currentImageView = (ImageView) holderHelper.getView(R.id.item_floor_bg);
                                currentImageView.startAnimation(mAnimation);
                                tempSelected = data.get(position);
                                // Resetting the counter gives every new call the full set of state
                                // polls.
                                nowCount = 1;
                                chooseFloorRequest(tempSelected);
                            }
                        }));
                    }
                };
            }

        };
    }

    /**
     * Loaded once in initView and shared by every cell's click.
     */
    Animation mAnimation;
    ImageView currentImageView;

    /**
     * Posts the call with the device name from mBundleData, the floor and the stored userId as
     * staffId. The loading dialog opened here stays up through the whole polling phase and is
     * dismissed only when polling ends or this request fails.
     */
    private void chooseFloorRequest(String floor) {
        showLoadingDialog();

        OkHttpUtils
                .post(this)
                .url("https://shop.app.example/aapi/liftCallingMqtt")
                .tag(this)
                .addParams("deviceName", mBundleData.getMacName())
                .addParams("floor", floor)
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<EmptyResult>(this, true) {

                    @Override
                    public void onSuccess(EmptyResult result, int id) {
                        // The call's outcome is not in this response; it is read from the state
                        // endpoint.
                        getChooseFloorState(floor);
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                        super.onFailed(errCode, errMsg, emptyResult);
                        // On failure the spinner stops and the adapter rebinds, so the cell
                        // returns to its unselected look.
                        dismissLoadingDialog();
                        if (currentImageView != null) {
                            currentImageView.clearAnimation();
                        }
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * 当前查询次数
     */
    private int nowCount = 1;

    /**
     * 最大查询次数
     */
    private final int maxCount = 5;

    /**
     * Polls the call state for the same device, floor and staff id. Trace: nowCount starts at 1,
     * and each empty or failed reply while nowCount is below 5 waits one second, increments, and
     * asks again. That gives at most five state requests with four one-second waits before the
     * error toast.
     */
    private void getChooseFloorState(String floor) {
        OkHttpUtils
                .post(this)
                .url("https://shop.app.example/aapi/liftCallingMqttState")
                .tag(this)
                .addParams("deviceName", mBundleData.getMacName())
                .addParams("floor", floor)
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .build()
                .execute(new BaseCallback<CallElevatorFloorResult>(this, false) {

                    @Override
                    public void onSuccess(CallElevatorFloorResult result, int id) {
                        // Missing data or items means no result is available yet, so this counts
                        // as one more attempt.
                        if (result.getData() == null || result.getData().getItems() == null) {
                            if (nowCount >= maxCount) {
                                dismissLoadingDialog();
                                if (currentImageView != null) {
                                    currentImageView.clearAnimation();
                                }
                                adapter.notifyDataSetChanged();
                                showToastShort("呼梯失败，未获取到查询结果");
                                return;
                            }
                            // The timer runs on the io scheduler but is observed on the main
                            // thread, so the counter update, the next request and later UI calls
                            // happen on the main thread.
                            Observable.timer(1000, TimeUnit.MILLISECONDS)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        nowCount++;
                                        getChooseFloorState(floor);
                                    });
                        } else {
                            dismissLoadingDialog();
                            if (currentImageView != null) {
                                currentImageView.clearAnimation();
                            }
                            // ret 200 records the floor and reports success. Codes 400 and 401
                            // have their own messages, and any other code is shown as a number.
                            if (result.getData().getItems().getRet() == 200) {
                                selectedList.add(floor);
                                showToastShort("呼梯成功");
                            } else if (result.getData().getItems().getRet() == 400) {
                                showToastShort("呼梯失败，梯控设备无应答");
                            } else if (result.getData().getItems().getRet() == 401) {
                                showToastShort("呼梯失败，选择的楼层错误");
                            } else {
                                showToastShort(" 呼梯失败，错误码：" + result.getData().getItems().getRet());
                            }

                            // Rebinding repaints the cell, turning a newly called floor yellow or
                            // restoring a failed one.
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, CallElevatorFloorResult callElevatorFloorResult) {
                        super.onFailed(errCode, errMsg, callElevatorFloorResult);

                        // Network or server failures use up attempts from the same budget as empty
                        // replies.
                        if (nowCount >= maxCount) {
                            dismissLoadingDialog();
                            if (currentImageView != null) {
                                currentImageView.clearAnimation();
                            }
                            adapter.notifyDataSetChanged();
                            showToastShort("呼梯失败，未获取到查询结果");
                            return;
                        }
                        Observable.timer(1000, TimeUnit.MILLISECONDS)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    nowCount++;
                                    getChooseFloorState(floor);
                                });
                    }
                });
    }

    @Override
    public void initView() {
        setTitle("选择楼层");
        // The rotate_repeat animation must exist before any cell is tapped.
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_repeat);
        toolbar_title.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        findViewById(R.id.new_toolbar_bottom_view).setVisibility(View.GONE);


        ((LinearLayout) mToolbar.getParent()).setBackgroundResource(R.drawable.lift_background);

        loadFloors();
    }

    private void loadFloors() {
        int userId = PreferenceUtil.readInt("userId");

        Trace.w("userId : " + userId);

        // A stored userId of 0 ends the screen with a login prompt before any floor is listed. The
        // same id is later sent as staffId.
        if (userId == 0) {
            showToastCenter("请登录");
            finish();
            return;
        }
        setFloors();
    }

    private void setFloors() {
        selectedList.clear();
        data.clear();
        // Fills floors -3 to 39 and skips 0, giving 42 cells ordered B3, B2, B1, then 1 to 39.
        for (int i = -3; i <= 39; i++) {
            if (i != 0) {
                data.add(String.valueOf(i));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initList() {
        super.initList();
        // Reads mBundleData for the header's lift name, so it depends on getBundleExtras having
        // already parsed the extra.
        View view = LayoutInflater.from(this).inflate(R.layout.header_net_floor, content.getRecyclerView(), false);
        ((TextView) view.findViewById(R.id.tv_name)).setText(mBundleData.getLiftName());
        addTopView(view);
        int padding = getResources().getDimensionPixelSize(R.dimen.qb_px_40);
        // Horizontal padding is twice the vertical padding.
        content.getRecyclerView().setPadding(padding * 2, padding, padding * 2, padding);
        content.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
        content.getRecyclerView().setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // The three columns set the grid's shape; floors fill it row by row.
        return new GridLayoutManager(this, 3);
    }

    @Override
    protected int getBackgroundColor() {
        return this.getResources().getColor(android.R.color.transparent);
    }

    private CallElevatorResult.ListBean mBundleData;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The empty default makes a missing key follow the same path as an empty string.
        String data = extras.getString(KEY_BUNDLE_DATA, "");
        if (TextUtils.isEmpty(data)) {
            showToastShort("电梯设备信息不正确");
            finish();
            return;
        }
        // The parsed bean supplies the device name for both requests and the lift name for the
        // header.
        mBundleData = GsonUtils.gsonToBean(data, CallElevatorResult.ListBean.class);
    }

    @Override
    protected int getStatusBarColorRes() {
        return android.R.color.transparent;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_floor;
    }

    /**
     * Nothing happens on load-more or refresh, because the floor list is fixed.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tagged with this activity; both requests use .tag(this).
        OkHttpUtils.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
