/*
 * Shows one repair work order: it loads the order, fills a shared header and a timeline list, then
 * drives a bottom action button and a toolbar menu from the order's state. Loading is a strict
 * chain of requests: the order itself, then manager rights, timeline, standards, venues, devices,
 * follow-ups, extensions, route points, feedback and sign-in records. Each step starts the next
 * whether it succeeds or fails, and only the last one ends the loading indicator. The setters
 * along the chain store completion flags, counts, device ids and team-work mode in fields that
 * onNext, the menu and the sign-in flow read later. Results from child activities and EventBus
 * events trigger a reload through pullData.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.AcceptWorkActivity;
import com.melvidex.everyenjoy.tenement.activity.ShareCodeActivity;
import com.melvidex.everyenjoy.tenement.activity.WorkOrderAppointActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.energy.EnergyEditActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.team.TeamWorkEditActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityNewRepairDetailBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.holder.divider.RepairDetailDivider;
import com.melvidex.everyenjoy.tenement.holder.repair.RepairDetailHeader;
import com.melvidex.everyenjoy.tenement.holder.repair.RepairDetailViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.IsManagerResult;
import com.melvidex.everyenjoy.tenement.model.Maintaintypes;
import com.melvidex.everyenjoy.tenement.model.WorkOrderBean;
import com.melvidex.everyenjoy.tenement.model.device.DeviceListResult;
import com.melvidex.everyenjoy.tenement.model.repairs.EndPerson;
import com.melvidex.everyenjoy.tenement.model.repairs.FollowHistoryResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTeamWork;
import com.melvidex.everyenjoy.tenement.model.repairs.RoutePointStatus;
import com.melvidex.everyenjoy.tenement.model.repairs.RoutePointStatusResult;
import com.melvidex.everyenjoy.tenement.model.repairs.service.BillResult;
import com.melvidex.everyenjoy.tenement.model.standard.StandardsResult;
import com.melvidex.everyenjoy.tenement.model.venue.VenueCountResult;
import com.melvidex.everyenjoy.tenement.util.BDLocationUtil;
import com.melvidex.everyenjoy.tenement.util.SystemClockUtil;
import com.melvidex.everyenjoy.tenement.util.storage.repair.cache.RepairStorage;
import com.melvidex.everyenjoy.tenement.widget.MenuPopWindow;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.Collections;
import java.util.List;

/**
 * Acts as both the click listener for timeline items and the pull-to-refresh listener of the list.
 * Protected factory methods let a subclass supply a different header, completion screen, sign-in
 * screen and menu.
 */
public class NewRepairsDetailActivity extends NewBaseActivity<ActivityNewRepairDetailBinding> implements OnToolsItemClickListener<WorkOrderBean.ListBean>, SwipeRecyclerView.OnLoadListener {

    /**
     * Intent extra key for the order id. When it is missing or 0, initViewAndData falls back to a
     * maintainId query parameter on the intent's data URI.
     */
    public static final String KEY_REPAIRID = "key.tenement.repair.id";

    /**
     * Extra key for a state string. Only the value "2" is checked, in pullData, to decide whether
     * the silence tip dialog appears.
     */
    public static final String KEY_REPAIR_STATE = "key.repair.sate";

    /**
     * Extra key for a flag that is handed to the header through setFromParent when the header is
     * first created.
     */
    public static final String KEY_REPAIR_FROM_PARENT = "key.repair.from.parent";

    /**
     * Extra key for whether the follow section shows a red point; setFollowsData passes it on
     * unchanged.
     */
    public static final String KEY_SHOW_RED_POINT_FOLLOW = "key.show.red.point.follow";

    /**
     * EventBus code that, while this screen is in team-work mode, marks the current user's
     * team-work rows as done and reloads.
     */
    public static final int EVENT_TEAM_WORK = 55324;

    /**
     * Bottom action button. Its text, visibility and enabled state are recomputed in setRepairData
     * and, for state 1, in setRepairLife. onNext acts on the order state, not on the button text.
     */
    protected Button btnMake;

    /**
     * Follow toggle in the title bar. Its checked state mirrors the order's isCollect value and
     * decides whether collection() follows or unfollows.
     */
    CheckBox checkBox;
    /**
     * Latest order loaded by pullData. It stays null until the first successful load, which is why
     * onNext and onRightClick return early on null.
     */
    protected RepairDetail repairDetail;

    protected int repairId;
    protected String userName;
    protected String mobile;
    /**
     * Starts at 1 and drops to 0 in initViewAndData for the staff type that also hides the bottom
     * button. setRepairData computes the state-2 button only for non-zero values.
     */
    protected int personType = 1;   //0:物业

    /**
     * Created once on the first successful load and added as the adapter's head; later loads only
     * push new data into it.
     */
    protected RepairDetailHeader header;
    DefaultAdapter<WorkOrderBean.ListBean> adapter;
    RepairDetailDivider divider;
    SwipeRecyclerView content;
    /**
     * Passed as canAccept to the accept screen. setRepairLife sets it false when the first
     * timeline entry has source 1 or 3 and was made by the current user.
     */
    private boolean canAcceptRepair = true;
    /**
     * Device ids from the last device-check load, sent to the sign-in screen. The array is reused
     * between loads while the device count is unchanged, and stays null if no devices were ever
     * returned.
     */
    private int[] devices;
    private boolean fromParent;
    private String mState;
    private boolean mShowRedPointFollow;
    private ImageView ivRight2;
    /**
     * Built lazily on first use and reused. It loops forever until stopSignInAnim or onDestroy
     * cancels it.
     */
    private AnimatorSet signInAnimatorSet;
    private MenuPopWindow menuPopWindow;
    /**
     * Set from the manager request and reset by event 4440; handed to the menu when the menu is
     * built.
     */
    private boolean isManager = false;
    /**
     * Completion gates for standards, venues, devices and route points. onNext refuses to finish
     * the order while any of them is false. Each request's setter sets its flag true when that
     * section has nothing to do.
     */
    protected boolean allComplete, allVenueComplete, allDeviceComplete, allRouteComplete;
    /**
     * A venueTotal above 0 blocks offline mode. A standardCount above 40 makes offline mode ask
     * for confirmation first.
     */
    private int venueTotal, standardCount;
    /**
     * The current user's unfinished team-work row, found in setRepairData; it is only read when
     * isTeamWork is true.
     */
    private RepairTeamWork teamWork;
    protected boolean isTeamWork = false;

    @Override
    protected void onDestroy() {
        // Cancels the looping sign-in animation before the activity is torn down, so it no longer
        // drives the toolbar icons.
        stopSignInAnim();
        super.onDestroy();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing id reads as 0, the value initViewAndData treats as "look in the intent data".
        repairId = extras.getInt(KEY_REPAIRID, 0);
        userName = extras.getString("userName", "空");
        mobile = extras.getString("mobile", "空");
        fromParent = extras.getBoolean(KEY_REPAIR_FROM_PARENT, false);
        mState = extras.getString(KEY_REPAIR_STATE);
        mShowRedPointFollow = extras.getBoolean(KEY_SHOW_RED_POINT_FOLLOW, false);
    }

    @Override
    protected void initViewAndData() {
        // Deep links carry the id as a maintainId query parameter. A value that is missing or not
        // numeric closes the screen with a toast, since every request below builds its path from
        // repairId.
        if (repairId == 0) {
            Uri data = getIntent().getData();
            if (data != null && !TextUtils.isEmpty(data.getQueryParameter("maintainId"))) {
                String id = data.getQueryParameter("maintainId");
                if (TextUtils.isEmpty(id) || !StringUtils.isNumber(id)) {
                    showToastShort("请传入工单ID");
                    finish();
                    return;
                }
                repairId = Integer.parseInt(id);
            } else {
                showToastShort("工单ID不存在");
                finish();
                return;
            }
        }

        // Taps go through ClickProxy and end in onNext, which chooses its action from the order
        // state.
        btnMake = getBinding().btnMake;
        btnMake.setOnClickListener(new ClickProxy(v -> onNext()));

        findViewById(R.id.check_layout).setOnClickListener(new ClickProxy(v -> collection()));
        checkBox = (CheckBox) findViewById(R.id.title_checkbox);
        checkBox.setBackgroundResource(R.drawable.bg_collection_new);
        // Staff whose stored person type matches this label never get the bottom button and are
        // marked with personType 0. setRepairData checks that value before showing the state-2
        // button.
        if ("物业".equals(PreferenceUtil.readString("zlj_person_type"))) {
            btnMake.setVisibility(View.GONE);
            personType = 0;
        }
        setTitle("报事详情");

        // initRecyclerView uses content, which is only assigned in getLoadingTargetView, so that
        // method must have run before this point.
        initRecyclerView();
        // second toolbar icon, used for the sign-in animation
        ivRight2 = new ImageView(this);
        // The second icon is a square sized by the qb_px_100 dimension, centered in the same
        // parent as ivRight so the two icons overlap. Starting at scale 0 keeps it invisible until
        // showSignInAnim runs.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.qb_px_100), getResources().getDimensionPixelSize(R.dimen.qb_px_100));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout) ivRight.getParent()).addView(ivRight2, layoutParams);
        ivRight2.setScaleX(0);
        ivRight2.setScaleY(0);
        ivRight2.setScaleType(ImageView.ScaleType.FIT_CENTER);
        ivRight2.setImageResource(R.drawable.icon_sign_in);
        // Starts the request chain; everything after the order itself is requested from its
        // callbacks.
        pullData();
    }

    /**
     * Second link of the chain. isManager becomes true only when the server returns 1 and the
     * order has no pneId; on failure it keeps its previous value. Both paths continue with
     * addDate, so the chain never stops here.
     */
    private void requestManager(final RepairDetail repairDetail) {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/getIsGardenManager")
                .addParams("staffId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("gardenId", String.valueOf(repairDetail.getGarden().getId()))
                .build()
                .execute(new BaseCallback<IsManagerResult>(this) {
                    @Override
                    public void onSuccess(IsManagerResult result, int id) {
                        isManager = result.result == 1 && TextUtils.isEmpty(repairDetail.getPneId());
                        addDate();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, IsManagerResult isManagerResult) {
                        super.onFailed(errCode, errMsg, isManagerResult);
                        addDate();
                    }
                });
    }

    /**
     * The adapter starts with no data and is filled by setRepairLife. Load-more is turned off, so
     * only pull-to-refresh calls back, through onRefresh.
     */
    protected void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        content.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new DefaultAdapter<>(this, null, R.layout.item_workorder, new RepairDetailViewListener(this, content.getRecyclerView()));
        content.setAdapter(adapter);
        content.setHasBottom(false);
        content.setLoadMoreEnable(false);
        content.setOnLoadListener(this);
    }

    /**
     * Follows the order. The checkbox flips only in the success callback, so a failed request
     * leaves it as it was. The refresh event asks the list screen to reload.
     */
    private void collect() {
        showLoadingDialog();
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/staffMaintain")
                .addParams("maintainId", String.valueOf(repairId))
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult result, int id) {
                        checkBox.setChecked(true);
                        showToastShort("关注成功");
                        EventBus.getDefault().post(new EventCenter<>(TenementFragment.CODE_REFRESH));
                    }
                });
    }

    /**
     * Unfollow counterpart of collect: it sends the id as a query string on a DELETE, and on
     * success unchecks the box and posts the same refresh event.
     */
    private void unCollect() {
        showLoadingDialog();
        OkHttpUtils.delete(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/staffMaintain?maintainId=" + repairId)
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult result, int id) {
                        checkBox.setChecked(false);
                        showToastShort("取关成功");
                        EventBus.getDefault().post(new EventCenter<>(TenementFragment.CODE_REFRESH));
                    }
                });
    }

    /**
     * Entry point of the load chain, also used for every reload. The loading dialog shown here is
     * dismissed only at the end of the chain in requestSignIn, or here on failure.
     */
    protected void pullData() {
        showLoadingDialog();
        OkHttpUtils.get(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintains/" + repairId + "?SUID=" + PreferenceUtil.readString("fsToken"))
                .build()
                .execute(new BaseCallback<RepairDetail>(this) {
                    @Override
                    public void onSuccess(RepairDetail mRepairDetail, int id) {
                        restoreView();
                        repairDetail = mRepairDetail;
                        // setRepairData must run before requestManager, because it creates the
                        // header that every later setter in the chain writes into.
                        setRepairData();
                        requestManager(repairDetail);
                        // The silence tip appears only when the screen was opened with state "2"
                        // and the order's isSilence is "1". It is shown again on each reload that
                        // meets both conditions.
                        if ("2".equals(mState) && "1".equals(mRepairDetail.getIsSilence())) {
                            showSilenceTipsDialog();
                        }
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, RepairDetail repairDetail) {
                        // On failure the chain is never started, so the dialog and the refresh
                        // spinner are closed here and the error view is shown instead.
                        super.onFailed(errCode, errMsg, repairDetail);
                        dismissLoadingDialog();
                        if (content != null) content.complete();
                        showError("");
                    }
                });
    }

    /**
     * Non-cancelable info dialog; the user must tap the button to close it.
     */
    private void showSilenceTipsDialog() {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.repairs_detail_tip_service_silence))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (di, i) -> di.dismiss())
                .show();
    }

    /**
     * Swaps the two toolbar icons in a 3200 ms loop, with the nine key values spaced 400 ms apart.
     * ivRight shrinks from 1 to 0 over 0–400 ms while ivRight2 stays at 0. ivRight2 then grows to
     * 1 by 800 ms, holds until 1600 ms and shrinks to 0 by 2000 ms. ivRight grows back to 1 by
     * 2400 ms and holds to the end. A second call cancels a running set and restarts it from the
     * beginning.
     */
    private void showSignInAnim() {
        if (signInAnimatorSet == null) {

            signInAnimatorSet = new AnimatorSet();

            ObjectAnimator animX1 = ObjectAnimator.ofFloat(ivRight, "scaleX", 1f, 0f, 0f, 0f, 0f, 0f, 1f, 1f, 1f);
            animX1.setDuration(3200);
            animX1.setRepeatMode(ValueAnimator.RESTART);
            animX1.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator animY1 = ObjectAnimator.ofFloat(ivRight, "scaleY", 1f, 0f, 0f, 0f, 0f, 0f, 1f, 1f, 1f);
            animY1.setDuration(3200);
            animY1.setRepeatMode(ValueAnimator.RESTART);
            animY1.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator animX2 = ObjectAnimator.ofFloat(ivRight2, "scaleX", 0f, 0f, 1f, 1f, 1f, 0f, 0f, 0f, 0f);
            animX2.setDuration(3200);
            animX2.setRepeatMode(ValueAnimator.RESTART);
            animX2.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator animY2 = ObjectAnimator.ofFloat(ivRight2, "scaleY", 0f, 0f, 1f, 1f, 1f, 0f, 0f, 0f, 0f);
            animY2.setDuration(3200);
            animY2.setRepeatMode(ValueAnimator.RESTART);
            animY2.setRepeatCount(ValueAnimator.INFINITE);

            // All four animators share the same duration and infinite RESTART repeat, so they stay
            // in phase. The linear interpolator keeps each 400 ms step at constant speed.
            signInAnimatorSet.playTogether(animX1, animY1, animX2, animY2);
            signInAnimatorSet.setInterpolator(new LinearInterpolator());
        } else {
            if (signInAnimatorSet.isRunning() || signInAnimatorSet.isStarted()) {
                signInAnimatorSet.cancel();
            }
        }
        signInAnimatorSet.start();
    }

    /**
     * Scales are reset only when the set was running. Cancel leaves the icons at whatever scale
     * they had, so the reset restores ivRight to full size and hides ivRight2.
     */
    private void stopSignInAnim() {
        if (signInAnimatorSet != null && (signInAnimatorSet.isRunning() || signInAnimatorSet.isStarted())) {
            signInAnimatorSet.cancel();
            ivRight.setScaleX(1f);
            ivRight.setScaleY(1f);
            ivRight2.setScaleX(0f);
            ivRight2.setScaleY(0f);
        }
    }

    /**
     * Passes isInspect as a boolean that is true for any non-zero value. It needs repairDetail, so
     * it is only called from setRepairData.
     */
    protected RepairDetailHeader createHeader() {
        return new RepairDetailHeader(this, R.layout.header_new_repair_detail, content.getRecyclerView(), userName, mobile, personType, repairId, repairDetail.getIsInspect() != 0);
    }

    /**
     * Applies a freshly loaded order to the header, marquee, bottom button, menu icon and follow
     * box, and clears the order from the new-orders cache.
     */
    protected void setRepairData() {
        if (null == header) {
            header = createHeader();
            header.setFromParent(fromParent);
            adapter.addHead(header);
        }
        // Sorting by state ascending puts rows with state 0 first, which is how onNext reads
        // unfinished rows. The list is sorted in place inside repairDetail.
        Collections.sort(repairDetail.getMaintainTeamWork(), (o1, o2) -> Integer.compare(o1.state, o2.state));

        header.setRepairDetail(repairDetail);
        // The time row shows only when orderTime is non-empty.
        header.setTimeVisibility(repairDetail != null && !TextUtils.isEmpty(repairDetail.getOrderTime()));
        header.setTimeStr(repairDetail.getOrderTime());
        adapter.notifyDataSetChanged();
        removeNewRepair();

        // The marquee is hidden only when all three values are absent: no butler, and negative
        // arrears and complaint counts. If any one is present, all three are shown, with
        // placeholders for the missing ones.
        if (TextUtils.isEmpty(repairDetail.getButler()) && repairDetail.getIsArrears() < 0 && repairDetail.getComplainCount() < 0) {
            getBinding().tvMarquee.setVisibility(View.GONE);
        } else {
            String butler = TextUtils.isEmpty(repairDetail.getButler()) ? "暂无" : repairDetail.getButler();
            int isArrears = repairDetail.getIsArrears();
            String Arrears;
            // isArrears maps 0 and 1 to two labels, and anything else, including negative values,
            // to a third.
            if (isArrears == 0) {
                Arrears = "不欠费";
            } else if (isArrears == 1) {
                Arrears = "欠费";
            } else {
                Arrears = "未知";
            }
            String complainCount = repairDetail.getComplainCount() + "";
            // Despite the names, tvArrears holds the butler line and tvButler holds the arrears
            // line. The marquee reads butler, arrears, complaint count, separated by seven
            // non-breaking spaces.
            String tvArrears = "所属管家：<font color=\"#22AC38\">" + butler + "</font>";
            String tvButler = "欠费情况：<font color=\"#22AC38\">" + Arrears + "</font>";
            String tvComplainCount = "投诉条数：<font color=\"#22AC38\">" + complainCount + "条</font>";
            getBinding().tvMarquee.setText(Html.fromHtml(tvArrears + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + tvButler + "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;" + tvComplainCount));
        }
        //右下角按钮显示
        if(repairDetail.getState() == 2) {
            Log.e("personType",personType + "");
            if (personType != 0) {
                Trace.e("property : " + repairDetail.getProperty());
                // For state 2, property 3 or 4 hides the button. The current user can still get it
                // back through an unfinished team-work row, which switches onNext into team-work
                // mode. Example: with property 3 and a row for this user with state 0, the button
                // becomes visible and teamWork holds that row.
                btnMake.setVisibility(repairDetail.getProperty() == 3 || repairDetail.getProperty() == 4 ? View.GONE : View.VISIBLE);
                if (btnMake.getVisibility() == View.GONE) {
                    for (RepairTeamWork work : repairDetail.getMaintainTeamWork()) {
                        if (work.staffId == PreferenceUtil.readInt("userId") && work.state == 0) {
                            btnMake.setVisibility(View.VISIBLE);
                            teamWork = work;
                            isTeamWork = true;
                            break;
                        }
                    }
                }
            }
            // The text and enabled state are set for state 2 even when the button is hidden.
            btnMake.setEnabled(true);
            btnMake.setText("处理完成");
        } else if (repairDetail.getState() == 3) {
            // Evaluation is offered only to the person who raised the order through source 1 or 3.
            // Everyone else gets the button hidden and disabled.
            boolean canEvaluation = (repairDetail.getBeginSource() == 1 || repairDetail.getBeginSource() == 3)
                    && repairDetail.getBeginId() == PreferenceUtil.readInt("userId");
            btnMake.setVisibility(canEvaluation ? View.VISIBLE : View.GONE);
            btnMake.setEnabled(canEvaluation);
            btnMake.setText(canEvaluation ? "评价" : "待评价");

        } else if (repairDetail.getState() == 4) {
            btnMake.setVisibility(View.GONE);
            btnMake.setText("已评价");
            btnMake.setEnabled(false);
        } else if (repairDetail.getState() == 5) {
            btnMake.setVisibility(View.GONE);
            btnMake.setText("已关闭");
            btnMake.setEnabled(false);
        } else if (repairDetail.getState() != 1) {
            // State 1 is left untouched above, because setRepairLife decides its button once the
            // timeline arrives. Any other unlisted state hides the button.
            btnMake.setVisibility(View.GONE);
            btnMake.setText("");
            btnMake.setEnabled(false);
        }

        Trace.e("repairDetail.getState() : " + repairDetail.getState());
        // The more-menu icon is shown for states 2, 3 and 4. For other states the whole menu area
        // is hidden, and onRightClick also ignores state 1 and below.
        if (repairDetail.getState() > 1 && repairDetail.getState() < 5) {
            setRightImg(R.drawable.bg_menu_more);
        } else {
            layoutMenu.setVisibility(View.GONE);
        }
        // The follow box is reset from the server value on every load, overriding any local
        // toggle.
        checkBox.setChecked(repairDetail.getIsCollect() == 1);
    }

    /**
     * The cache holds strings that begin with an order id and a comma; the comma keeps id 42 from
     * matching an entry for 420. The first match is removed and written back, and event 301 is
     * posted. repairId + "" is never empty, so only the match decides.
     */
    private void removeNewRepair() {
        //移除newRepairIds缓存
        List<String> newRepairIds = GsonUtils.gsonToBean(PreferenceUtil.readString("newRepairIds"), new TypeToken<List<String>>() {
        });
        boolean contains = false;
        String toRemove = "";
        for (String repair : newRepairIds) {
            if (repair.startsWith(repairId + ",")) {
                contains = true;
                toRemove = repair;
                break;
            }
        }
        if (contains && !TextUtils.isEmpty(repairId + "")) {
            newRepairIds.remove(toRemove);
            PreferenceUtil.write("newRepairIds", GsonUtils.gsonString(newRepairIds));
            EventBus.getDefault().post(new EventCenter<>(301));
        }
    }

    /**
     * Third link: loads the timeline entries. Standards are requested next on both success and
     * failure.
     */
    protected void addDate() {
        Log.e("DOMAIN_NAME", "https://shop.example/aapi/maintainLife/" + repairId + "/");
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainLife/" + repairId + "/?SUID=" + PreferenceUtil.readString("fsToken"))
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .build()
                .execute(new BaseCallback<WorkOrderBean>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, WorkOrderBean workOrderBean) {
                        super.onFailed(errCode, errMsg, workOrderBean);
                        requestStandard();
                    }

                    @Override
                    public void onSuccess(WorkOrderBean bean, int id) {
                        setRepairLife(bean);
                        requestStandard();
                    }
                });
    }

    /**
     * Fills the list body and, for state 1, decides the button. A null bean ends the method with a
     * toast without touching the list.
     */
    protected void setRepairLife(WorkOrderBean bean) {

        if (null == bean) {
            showToastCenter("工单一生数据为空");
            return;
        }

        if (null != bean.getList()) {
            adapter.upData(bean.getList());
            // The divider is added to the RecyclerView only once, with the header count fixed at
            // that time. Later loads only update its data size, so decorations are not stacked.
            if (null == divider) {
                divider = new RepairDetailDivider(NewRepairsDetailActivity.this, 1, 3, Color.parseColor("#dddddd"));
                divider.setHeaderSize(adapter.getHeaders().size());
                divider.setDataSize(adapter.getBodySize());
                content.getRecyclerView().addItemDecoration(divider);
            } else {
                divider.setDataSize(adapter.getBodySize());
            }

            // An empty list still reaches the adapter and the divider before the toast, so old
            // entries are cleared.
            if (0 == bean.getList().size()) {
                showToastCenter("工单一生数据异常");
                return;
            }

            // Only the first timeline entry is checked. If its source is neither 1 nor 3, or
            // someone else made it, the order can be accepted. Otherwise, or when that entry is
            // null, canAcceptRepair becomes false and the button shows only if the user.dispatch
            // preference is 1. Example: source 3 by the current user with dispatch 0 hides the
            // button.
            if (repairDetail.getState() == 1) {
                WorkOrderBean.ListBean bean0 = bean.getList().get(0);
                if (null != bean0 && (bean0.getSource() != 1 && bean0.getSource() != 3 || bean0.getOperUserid() != PreferenceUtil.readInt("userId"))) {
                    canAcceptRepair = true;
                    btnMake.setVisibility(View.VISIBLE);
                    btnMake.setText("立即处理");
                } else {
                    canAcceptRepair = false;
                    if (PreferenceUtil.readInt("user.dispatch") != 1) {
                        btnMake.setVisibility(View.GONE);
                    } else {
                        btnMake.setVisibility(View.VISIBLE);
                        btnMake.setText("立即处理");
                    }

                }
            }
        }

    }

    /**
     * Fourth link. Only the counts in the response are used, so one item per page is requested;
     * standardCount is kept for the offline rule. On failure allComplete keeps its previous value
     * and venues are requested next.
     */
    private void requestStandard() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainPatrol")
                .addParams("maintainId", repairId + "")
                .addParams("pageNo", "1")
                .addParams("pageSize", "1")
                .build()
                .execute(new BaseCallback<StandardsResult>(this) {

                    @Override
                    protected void onFailed(int errCode, String errMsg, StandardsResult standardsResult) {
                        super.onFailed(errCode, errMsg, standardsResult);
                        queryVenueCount();
                    }

                    @Override
                    public void onSuccess(StandardsResult result, int id) {
                        standardCount = result.getMaintainPatrolCount();
                        setStandardsData(result);
                        queryVenueCount();
                    }
                });
    }

    /**
     * Example: 5 standards with 2 to do shows "3/5" and leaves allComplete false. No result, or a
     * count of 0, hides the section and counts as complete.
     */
    protected void setStandardsData(StandardsResult result) {

        if (result == null || result.getMaintainPatrolCount() <= 0) {
            allComplete = true;
            header.setStandardLayoutVisibility(View.GONE);
            return;
        }

        allComplete = result.getMaintainPatrolToDoCount() == 0;
        //有标准，显示标准项
        header.setStandardLayoutVisibility(View.VISIBLE);
        header.setStandardCount(result.getMaintainPatrolCount() - result.getMaintainPatrolToDoCount() + "/" + result.getMaintainPatrolCount(), result.getMaintainPatrolCount());

    }

    /**
     * Fifth link. A failed request counts venues as complete, so it does not block finishing.
     */
    private void queryVenueCount() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/venue/getMaintainVenueCount")
                .addParams("maintainId", repairId + "")
                .build()
                .execute(new BaseCallback<VenueCountResult>(this) {

                    @Override
                    public void onSuccess(VenueCountResult result, int id) {
                        setVenueData(result);
                        requestDevices();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, VenueCountResult venueCountResult) {
                        super.onFailed(errCode, errMsg, venueCountResult);
                        allVenueComplete = true;
                        requestDevices();
                    }

                });
    }

    /**
     * Example: total 4 with 3 done shows "3/4" and blocks completion, while total 0 hides the
     * section and counts as complete. venueTotal keeps the total for the offline check.
     */
    private void setVenueData(VenueCountResult result) {
        if (result != null) {
            venueTotal = result.total;
            allVenueComplete = result.total == 0 || result.total == result.done;
            header.setVenueVisibility(result.total > 0);
            header.setVenueCount(result.done + "/" + result.total);
        } else {
            allVenueComplete = true;
            header.setVenueVisibility(false);
        }
    }


    /**
     * Sixth link, with a 20-second read timeout; follow-ups are requested next either way. On
     * failure allDeviceComplete keeps its previous value.
     */
    private void requestDevices() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainDevice")
                .addParams("maintainId", repairId + "")
                .build()
                .readTimeOut(20000)
                .execute(new BaseCallback<DeviceListResult>(this) {

                    @Override
                    protected void onFailed(int errCode, String errMsg, DeviceListResult deviceListResult) {
                        super.onFailed(errCode, errMsg, deviceListResult);
                        requestFollow();
                    }

                    @Override
                    public void onSuccess(DeviceListResult deviceListResult, int i) {
                        setDevicesData(deviceListResult);
                        requestFollow();
                    }
                });
    }

    /**
     * Example: 6 devices with 1 still to do shows "5/6" and sets allDeviceComplete false. The id
     * array is reallocated only when the device count changes, then overwritten in list order.
     */
    protected void setDevicesData(DeviceListResult result) {

        if (result == null || result.maintainDevice == null || result.maintainDevice.size() <= 0) {

            allDeviceComplete = true;
            header.setDeviceLayoutVisibility(View.GONE);
            return;

        }

        allDeviceComplete = result.maintainDeviceToDo.size() == 0;
        //有设备点检，显示设备点检
        header.setDeviceLayoutVisibility(View.VISIBLE);
        header.setDeviceCount(result.maintainDevice.size() - result.maintainDeviceToDo.size() + "/" + result.maintainDevice.size());
        header.setHasDevices(true);
        if (devices == null || devices.length != result.maintainDevice.size()) {
            devices = new int[result.maintainDevice.size()];
        }
        for (int i = 0; i < result.maintainDevice.size(); i++) {
            devices[i] = result.maintainDevice.get(i).device;
        }

    }

    /**
     * Seventh link; only whether the follow list is non-empty matters.
     */
    private void requestFollow() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainLifeFollow/" + repairId)
                .addParams("id", repairId + "")
                .build()
                .execute(new BaseCallback<FollowHistoryResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, FollowHistoryResult followHistoryResult) {
                        super.onFailed(errCode, errMsg, followHistoryResult);
                        requestProlong();
                    }

                    @Override
                    public void onSuccess(FollowHistoryResult result, int id) {
                        setFollowsData(result);
                        requestProlong();
                    }
                });
    }

    /**
     * The red point comes from the launch extras, not from the response.
     */
    protected void setFollowsData(FollowHistoryResult result) {
        header.setFollowVisibility(result.list != null && result.list.size() > 0);
        header.setRedPointFollow(mShowRedPointFollow);
    }

    /**
     * Eighth link. The extension history shares the follow result type, and only whether its list
     * is non-empty is used.
     */
    private void requestProlong() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainLifeDelayed/" + repairId)
                .addParams("id", repairId + "")
                .build()
                .execute(new BaseCallback<FollowHistoryResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, FollowHistoryResult followHistoryResult) {
                        super.onFailed(errCode, errMsg, followHistoryResult);
                        requestPointStatus();
                    }

                    @Override
                    public void onSuccess(FollowHistoryResult result, int id) {
                        setProlongData(result);
                        requestPointStatus();
                    }
                });
    }

    protected void setProlongData(FollowHistoryResult result) {
        header.setProlongVisibility(result.list != null && result.list.size() > 0);
    }

    /**
     * Ninth link: route point status. Route data is applied only on success; failure leaves
     * allRouteComplete unchanged and moves on to feedback.
     */
    private void requestPointStatus() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainPatrolPointLine")
                .addParams("maintainId", String.valueOf(repairId))
                .build()
                .execute(new BaseCallback<RoutePointStatusResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, RoutePointStatusResult routePointStatusResult) {
                        super.onFailed(errCode, errMsg, routePointStatusResult);
                        requestFeedback();
                    }

                    @Override
                    public void onSuccess(RoutePointStatusResult routePointStatusResult, int id) {
                        setPointStatusData(routePointStatusResult);
                        requestFeedback();
                    }
                });
    }

    /**
     * Only the first route line is counted, and a point counts as done when its state is non-zero.
     * Example: 5 points with states 0,1,2,0,1 give "3/5" and allRouteComplete false. A non-zero
     * error code, or no lines, hides the section and counts as complete.
     */
    protected void setPointStatusData(RoutePointStatusResult result) {
        if (result.getErrCode() == 0) {
            if (null == result.maintainPatrolPointLine || 0 == result.maintainPatrolPointLine.size()) {
                allRouteComplete = true;
                header.setRouteVisibility(false);
            } else {
                header.setRouteVisibility(true);
                List<RoutePointStatus> points = result.maintainPatrolPointLine.get(0).pointList;
                int count = 0;
                for (RoutePointStatus pointStatus : points) {
                    if (pointStatus.state != 0) {
                        count++;
                    }
                }
                header.setRouteCount(count + "/" + points.size());
                allRouteComplete = count == points.size();
            }

        } else {
            allRouteComplete = true;
            header.setRouteVisibility(false);
        }
    }

    /**
     * Tenth link; feedback visibility depends only on whether the list is non-empty.
     */
    private void requestFeedback() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainLifeCallBack/" + repairId)
                .addParams("id", repairId + "")
                .build()
                .execute(new BaseCallback<FollowHistoryResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, FollowHistoryResult followHistoryResult) {
                        super.onFailed(errCode, errMsg, followHistoryResult);
                        requestSignIn();
                    }

                    @Override
                    public void onSuccess(FollowHistoryResult result, int id) {
                        setFeedbackData(result);
                        requestSignIn();
                    }
                });
    }

    protected void setFeedbackData(FollowHistoryResult result) {
        header.setFeedbackVisibility(result.list != null && result.list.size() > 0);
    }

    /**
     * Last link. Both callbacks refresh the list once for all header changes, close the loading
     * dialog and stop the pull-to-refresh spinner, so the screen leaves its loading state even
     * when this request fails.
     */
    private void requestSignIn() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/maintainLifeSign/" + repairId)
                .addParams("id", repairId + "")
                .build()
                .execute(new BaseCallback<FollowHistoryResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, FollowHistoryResult followHistoryResult) {
                        super.onFailed(errCode, errMsg, followHistoryResult);
                        adapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                        if (content != null) content.complete();
                    }

                    @Override
                    public void onSuccess(FollowHistoryResult result, int id) {
                        setSignInData(result);
                        adapter.notifyDataSetChanged();
                        dismissLoadingDialog();
                        if (content != null) content.complete();
                    }
                });
    }

    /**
     * The sign-in check runs after the header's sign state is set here, so a shown sign-in record
     * ends the reminder. While sign-in is still required, a blocking dialog appears on each load
     * and the toolbar icons start swapping; otherwise the animation is stopped.
     */
    protected void setSignInData(FollowHistoryResult result) {
        header.setSignVisibility(result.list != null && result.list.size() > 0);
        if (!checkSignInComplete()) {
            new AlertDialog.Builder(this)
                    .setMessage("开始处理前，请先进行签到并拍摄处理前照片，否则无法完成工单！")
                    .setCancelable(false)
                    .setPositiveButton("知道了", (di, i) -> di.dismiss())
                    .show();
            showSignInAnim();
        } else {
            stopSignInAnim();
        }
    }

    /**
     * Retrying from the error view reloads the whole chain.
     */
    @Override
    protected void onReloadThe() {
        super.onReloadThe();
        pullData();
    }

    /**
     * Decides from the checkbox's current state, which only changes after a successful request.
     */
    public void collection() {
        if (checkBox.isChecked()) {
            unCollect();
        } else {
            collect();
        }
    }

    /**
     * Action of the bottom button, chosen by order state: 1 opens the accept screen, 2 tries to
     * finish the order and 3 opens evaluation. Other states do nothing.
     */
    public void onNext() {
        if (null == repairDetail) {
            return;
        }


        // Type levels 2 to 5 are added only when present with a non-empty name, so the receiving
        // screen sees only the filled part of the type path. Request code 11 is matched in
        // onActivityResult.
        if (repairDetail.getState() == 1) {//已派单
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_REPAIRID, repairId);
            bundle.putInt("typeId1", repairDetail.getMaintainType1().getId());
            bundle.putString("typeName1", repairDetail.getMaintainType1().getName());
            if (null != repairDetail.getMaintainType2() && !TextUtils.isEmpty(repairDetail.getMaintainType2().getName())) {
                bundle.putInt("typeId2", repairDetail.getMaintainType2().getId());
                bundle.putString("typeName2", repairDetail.getMaintainType2().getName());
            }

            if (null != repairDetail.getMaintainType3() && !TextUtils.isEmpty(repairDetail.getMaintainType3().getName())) {
                bundle.putInt("typeId3", repairDetail.getMaintainType3().getId());
                bundle.putString("typeName3", repairDetail.getMaintainType3().getName());
            }
            if (null != repairDetail.getMaintainType4() && !TextUtils.isEmpty(repairDetail.getMaintainType4().getName())) {
                bundle.putInt("typeId4", repairDetail.getMaintainType4().getId());
                bundle.putString("typeName4", repairDetail.getMaintainType4().getName());
            }
            if (null != repairDetail.getMaintainType5() && !TextUtils.isEmpty(repairDetail.getMaintainType5().getName())) {
                bundle.putInt("typeId5", repairDetail.getMaintainType5().getId());
                bundle.putString("typeName5", repairDetail.getMaintainType5().getName());
            }
            bundle.putInt("gardenId", repairDetail.getGarden().getId());
            bundle.putBoolean("canAccept", this.canAcceptRepair);
            bundle.putInt("complainFlag", repairDetail.getComplainFlag());
            readyGoForResult(AcceptWorkActivity.class, 11, bundle);

        } else if (repairDetail.getState() == 2) {//已受理

            // Only the assigned end person may finish, and an end person with id 0 counts as
            // unassigned. Anyone else gets a dialog with that person's idNo, and nothing proceeds.
            EndPerson endPerson = repairDetail.getEndPerson();
            if (endPerson != null && endPerson.getId() != 0 && endPerson.getId() != PreferenceUtil.readInt("userId")) {
                showNoEndPersonDialog(endPerson.getIdNo());
                return;
            }

            // In team-work mode the user only reports their own share, through the team-work edit
            // screen, using the plan time and remark from their row.
            if (isTeamWork) {
                Bundle bundle0 = new Bundle();
                bundle0.putString("key.team.work.time", teamWork.planCompleteTime);
                bundle0.putString("key.team.work.remark", teamWork.info);
                bundle0.putInt("repairId", repairId);
                bundle0.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
                bundle0.putString("maintainType", repairDetail.getMaintainType1().getName());
                readyGo(TeamWorkEditActivity.class, bundle0);
            } else {

                // Every team-work row must have a non-zero state before the order can be finished;
                // a single row with state 0 blocks it.
                boolean teamComplete = true;
                for (RepairTeamWork work : repairDetail.getMaintainTeamWork()) {
                    if (work.state == 0) {
                        teamComplete = false;
                        break;
                    }
                }
                if (!teamComplete) {
                    showToastShort(R.string.team_work_not_complete);
                } else {

                    if (!checkSignInComplete()) {
                        showToastCenter("请先签到");
                        return;
                    }

                    // The checks run in a fixed order (standards, devices, route, venue), and only
                    // the first unmet one is reported, so the user clears them one at a time.
                    if (!allComplete || !allDeviceComplete || !allRouteComplete || !allVenueComplete) {

                        if (!allComplete) {
                            showToastShort(R.string.standard_not_complete);
                        } else if (!allDeviceComplete) {
                            showToastShort(R.string.device_check_not_complete);
                        } else if (!allRouteComplete) {
                            showToastShort(R.string.route_check_not_complete);
                        } else if (!allVenueComplete) {
                            showToastShort(R.string.venue_not_complete);
                        }
                        return;
                    }

                    // checkMaintain18 calls its listener straight away, so this goes directly on
                    // to checkBill.
                    checkMaintain18(this::checkBill);
                }
            }

        } else if (repairDetail.getState() == 3) {//待评价
            Bundle bundle = new Bundle();
            bundle.putInt("id", repairId);
            bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
            bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
            // The detail screen is closed when evaluation opens.
            readyGoThenKill(NewEvaluationActivity.class, bundle);
        }
    }

    /**
     * The idNo fills a format placeholder in the string resource.
     */
    private void showNoEndPersonDialog(String idNo) {
        new AlertDialog.Builder(this)
                .setMessage(String.format(getString(R.string.repairs_detail_tip_no_end_person), idNo))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (di, i) -> di.dismiss())
                .show();
    }

    /**
     * True when any of these holds: sign-in is not required, a sign-in record is shown, the order
     * is not in state 2, the button is not visible, or team-work mode is on. Example: state 2,
     * sign-in required, no record, button visible and no team work gives false.
     */
    protected boolean checkSignInComplete() {
        return repairDetail.getIsNeedSignIn() == 0 || header.isSignVisible() || repairDetail.getState() != 2 || btnMake.getVisibility() != View.VISIBLE || isTeamWork;
    }

    /**
     * Calls the listener only when the server lists no child types for the given parent id and
     * level. Otherwise it shows a dialog asking for the lowest-level type, and the listener is not
     * called.
     */
    protected void checkTagSubset(final String repairId, final int level, final OnCheckListener onCheckListener) {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(AppUrl.MAINTAINTYPES + PreferenceUtil.readString("fsToken"))
                .addParams("Pid", repairId + "")
                .addParams("Type", level + "")
                .addParams("gardenId", String.valueOf(repairDetail.getGarden().getId()))
                .build()
                .execute(new BaseCallback<Maintaintypes>(this, this) {

                    @Override
                    public void onSuccess(Maintaintypes o, int id) {
                        if (o.getList() == null || o.getList().size() <= 0) {
                            if (onCheckListener != null) {
                                onCheckListener.onSuccess();
                            }
                        } else {
                            new AlertDialog.Builder(NewRepairsDetailActivity.this)
                                    .setMessage("工程类型工单请选至最下级分类，在右上角菜单中的[类型]功能进行操作")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", (dialog, which) -> dialog.dismiss())
                                    .show();
                        }
                    }

                });
    }

    /**
     * Single-method callback run when a check passes; checkBill and doOffline are passed to it as
     * method references.
     */
    public interface OnCheckListener {
        void onSuccess();
    }

    /**
     * Opens the completion screen with request code 11. isElevator is true only when the
     * third-level type id is 41 and the header reports devices.
     */
    private void toWorkOrder() {
        Bundle bundle = new Bundle();
        bundle.putInt("maintainTypeID", repairDetail.getMaintainType1().getId());
        bundle.putString("maintainTypeName", repairDetail.getMaintainType1().getName());
        bundle.putBoolean("isElevator", repairDetail.getMaintainType3() != null && repairDetail.getMaintainType3().getId() == 41 && header.isHasDevices());
        bundle.putInt("repairId", this.repairId);
        bundle.putInt("gardenId", repairDetail.getGarden().getId());
        bundle.putInt("isRequireDigitalSignature", repairDetail.getIsRequireDigitalSignature());
        readyGoForResult(getWorkOrderClass(), 11, bundle);
    }

    /**
     * Returns the completion screen class; a subclass may return another screen.
     */
    protected Class<?> getWorkOrderClass() {
        return WorkOrderAppointActivity.class;
    }

    /**
     * Only orders whose first-level type id is 17 need a bill check; all others go straight to
     * completion. For type 17 the bill must have a non-zero price, be confirmed and be paid. These
     * are checked in that order, and the first failure is shown as a toast.
     */
    private void checkBill() {
        if (repairDetail.getMaintainType1().getId() != 17) {
            toWorkOrder();
            return;
        }
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainsPrice/" + repairId)
                .addParams("id", String.valueOf(repairId))
                .build()
                .execute(new BaseCallback<BillResult>(this, this) {
                    @Override
                    public void onSuccess(BillResult result, int i) {
                        if (result.price == 0) {
                            showToastShort("请编辑账单");
                        } else {
                            if (result.isSurePrice == 0) {
                                showToastShort("账单未确认");
                            } else {
                                if (repairDetail.getIsPay() == 1) {
                                    toWorkOrder();
                                } else {
                                    showToastShort("该工单还没有付款，请联系业主付款。");
                                }
                            }
                        }

                    }
                });
    }


    /**
     * Request 11 with result 11 means the order was handled elsewhere, so the list is told to
     * refresh and this screen closes. A successful send-back also closes it. Successful
     * extensions, feedback and sign-in reload the order, and sign-in also stops the icon
     * animation. A type change refreshes the list and reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 11 && resultCode == 11) {
            EventBus.getDefault().post(new EventCenter<>(TenementFragment.CODE_REFRESH));
            finish();
        }

        if (resultCode == RESULT_OK && requestCode == 10002) {
            finish();
        }

        if (resultCode == RESULT_OK && (requestCode == 10000 || requestCode == 10001 || requestCode == 10003 || requestCode == 10005)) {
            if (requestCode == 10005) {
                stopSignInAnim();
            }
            pullData();
        }

        if (resultCode == RESULT_OK && requestCode == 30001) {
            EventBus.getDefault().post(new EventCenter<>(TenementFragment.CODE_REFRESH));
            pullData();
        }
    }

    /**
     * Only states above 1 open the menu. It is built on the first tap and cached, so canSubmitArea
     * and the state it was built with are not recomputed later; only the manager flag is updated,
     * through event 4440.
     */
    @Override
    protected void onRightClick() {
        if (repairDetail == null) return;
        if (repairDetail.getState() > 1) {
            if (menuPopWindow == null) {
                menuPopWindow = initMenu(!(repairDetail.getState() != 2 || repairDetail.getProperty() == 3 || repairDetail.getProperty() == 4));
            }
            menuPopWindow.show(mToolbar, repairDetail.getMaintainType1().getId());
        }
    }

    /**
     * canSubmitArea is true only for state 2 with a property other than 3 and 4.
     */
    protected MenuPopWindow initMenu(boolean canSubmitArea) {
        return new MenuPopWindow(this, getMenuClickListener(), repairDetail.getState(), canSubmitArea, repairDetail.getMaintainType1().getId(), true, isManager, repairDetail.getProperty());
    }

    /**
     * Timeline item taps are ignored.
     */
    @Override
    public void onItemClick(int position, WorkOrderBean.ListBean listBean) {
    }

    /**
     * Menu taps are routed by label text to onMenuClick.
     */
    protected OnToolsItemClickListener<String> getMenuClickListener() {
        return (position, s) -> onMenuClick(s);
    }

    /**
     * Dispatches by comparing the tapped label with string resources. Each entry opens its screen
     * with the order id, and the codes passed to readyGoForResult select the handling in
     * onActivityResult.
     */
    protected void onMenuClick(String s) {
        if (getString(R.string.menu_label_1).equals(s)) {//退回上级
            Bundle bundle = new Bundle();
            bundle.putInt("repairId", repairId);
            bundle.putInt("oldTypeId", repairDetail.getMaintainType1().getId());
            bundle.putString("oldTypeName", repairDetail.getMaintainType1().getName());
            bundle.putInt("gardenId", repairDetail.getGarden().getId());
            bundle.putInt("isRequireDigitalSignature", repairDetail.getIsRequireDigitalSignature());
            readyGoForResult(SendBackActivity.class, 10002, bundle);

        } else if (getString(R.string.menu_label_2).equals(s)) {//普通延长
            Bundle bundle = new Bundle();
            bundle.putInt("repairId", repairId);
            bundle.putInt("normal", 1);
            bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
            bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
            readyGoForResult(RepairProlongActivity.class, 10000, bundle);

        } else if (getString(R.string.menu_label_3).equals(s)) {//紧急延长
            Bundle bundle = new Bundle();
            bundle.putInt("repairId", repairId);
            bundle.putInt("normal", 2);
            bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
            bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
            readyGoForResult(RepairProlongActivity.class, 10001, bundle);
        } else if (getString(R.string.menu_label_4).equals(s)) {//客服回访
            Bundle bundle = new Bundle();
            bundle.putInt("repairId", repairId);
            bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
            bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
            readyGoForResult(RepairFeedbackActivity.class, 10003, bundle);
        } else if (getString(R.string.menu_label_5).equals(s)) {//本次账单
            Bundle bundle = new Bundle();
            bundle.putInt("repairId", repairId);
            readyGoForResult(BillEditActivity.class, 10004, bundle);
        } else if (getString(R.string.menu_label_6).equals(s)) {//签到
            // The sign-in screen receives the order's device ids and silence flag. Its result
            // reloads the order and stops the animation.
            toSignIn(getSignInBundle());
        } else if (getString(R.string.menu_label_7).equals(s)) {//更改类型
            Bundle bundle7 = new Bundle();
            bundle7.putInt(KEY_REPAIRID, repairId);
            bundle7.putInt("typeId1", repairDetail.getMaintainType1().getId());
            bundle7.putString("typeName1", repairDetail.getMaintainType1().getName());
            if (null != repairDetail.getMaintainType2() && !TextUtils.isEmpty(repairDetail.getMaintainType2().getName())) {
                bundle7.putInt("typeId2", repairDetail.getMaintainType2().getId());
                bundle7.putString("typeName2", repairDetail.getMaintainType2().getName());
            }

            if (null != repairDetail.getMaintainType3() && !TextUtils.isEmpty(repairDetail.getMaintainType3().getName())) {
                bundle7.putInt("typeId3", repairDetail.getMaintainType3().getId());
                bundle7.putString("typeName3", repairDetail.getMaintainType3().getName());
            }
            if (null != repairDetail.getMaintainType4() && !TextUtils.isEmpty(repairDetail.getMaintainType4().getName())) {
                bundle7.putInt("typeId4", repairDetail.getMaintainType4().getId());
                bundle7.putString("typeName4", repairDetail.getMaintainType4().getName());
            }
            if (null != repairDetail.getMaintainType5() && !TextUtils.isEmpty(repairDetail.getMaintainType5().getName())) {
                bundle7.putInt("typeId5", repairDetail.getMaintainType5().getId());
                bundle7.putString("typeName5", repairDetail.getMaintainType5().getName());
            }
            bundle7.putInt("gardenId", repairDetail.getGarden().getId());
            readyGoForResult(ChangeRepairTypeActivity.class, 30001, bundle7);
        } else if (getString(R.string.menu_label_8).equals(s)) {//离线
            // Orders with venue points cannot go offline at all. With more than 40 standards, the
            // user must confirm that standards cannot be used offline. Example: venueTotal 0 with
            // standardCount 41 shows the confirm dialog.
            if (this.venueTotal > 0) {
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setCancelable(false)
                        .setMessage("包含资源点位的工单不可离线")
                        .setPositiveButton("确定", (di, i) -> di.dismiss())
                        .show();
            } else if (this.standardCount > 40) {
                new AlertDialog.Builder(this)
                        .setTitle("温馨提示")
                        .setCancelable(false)
                        .setMessage("标准超过40条，离线不可操作标准，是否继续？")
                        .setPositiveButton("继续", (dialog, which) -> {
                            onOfflineClick();
                            dialog.dismiss();
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .show();
            } else {
                onOfflineClick();
            }
        } else if (getString(R.string.menu_label_9).equals(s)) {
            // Opens energy editing linked to this order as its parent, with link type "1".
            Bundle bundle9 = new Bundle();
            bundle9.putString("linkType", "1");
            bundle9.putString("parentId", String.valueOf(repairId));
            readyGo(EnergyEditActivity.class, bundle9);
        } else if (getString(R.string.menu_label_10).equals(s)) {//共享工单
            Bundle bundle10 = new Bundle();
            bundle10.putInt("repairId", repairId);
            bundle10.putInt("gardenId", repairDetail.getGarden().getId());
            readyGo(ShareCodeActivity.class, bundle10);
        } else if (getString(R.string.menu_label_11).equals(s)) {//团队共战
            Bundle bundle11 = new Bundle();
            bundle11.putInt("repairId", repairId);
            bundle11.putInt("gardenId", repairDetail.getGarden().getId());
            bundle11.putString("gardenName", repairDetail.getGarden().getName());
            readyGo(TeamWorkActivity.class, bundle11);
        } else if (getString(R.string.menu_label_12).equals(s)) {//账单确认
            sureBill();
        }
    }

    /**
     * Opens bill confirmation only when the bill has a price above 0; otherwise it shows a toast.
     */
    private void sureBill() {
        showLoadingDialog();
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintainsPrice/" + repairId)
                .addParams("id", repairId + "")
                .build()
                .execute(new BaseCallback<BillResult>(this, this) {
                    @Override
                    public void onSuccess(BillResult result, int i) {
                        if (result.price > 0) {
                            Bundle bundle12 = new Bundle();
                            bundle12.putInt("repairId", repairId);
                            readyGo(BillConfirmActivity.class, bundle12);
                        } else {
                            showToastCenter("暂无账单信息");
                        }

                    }
                });
    }

    /**
     * Goes through checkMaintain18, which runs doOffline at once.
     */
    private void onOfflineClick() {
        checkMaintain18(this::doOffline);
    }


    /**
     * Runs the listener immediately, with no check of its own.
     */
    private void checkMaintain18(OnCheckListener listener) {
        listener.onSuccess();
    }


    /**
     * After confirmation it records one location for the order, saves the time, and stores the
     * order locally together with the standard count.
     */
    private void doOffline() {
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("工单离线后，请在“服务”-“离线工单”中查看。无网状态，可在登录页进入(请勿手动退出登录)")
                .setPositiveButton("离线", (dialog, which) -> {
                    BDLocationUtil.getInstance().context(this).postLocationOnce(repairId, "《离线》", false);
                    SystemClockUtil.saveTime(this, this);
                    RepairStorage storage = new RepairStorage(this, repairId);
                    storage.setStandardCount(standardCount);
                    storage.cacheSelfBeans();
                    dialog.dismiss();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * deviceIds is null when no device check has been loaded.
     */
    protected Bundle getSignInBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("repairId", repairId);

        //设备点检的设备
        bundle.putIntArray("deviceIds", devices);
        bundle.putString("isSilence", repairDetail.getIsSilence());
        bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
        bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());

        return bundle;
    }

    /**
     * Request code 10005 makes onActivityResult stop the animation and reload.
     */
    protected void toSignIn(Bundle bundle) {
        readyGoForResult(getSignInActivity(), 10005, bundle);
    }

    /**
     * Sign-in screen class; a subclass may return another.
     */
    protected Class<? extends NewBaseActivity> getSignInActivity() {
        return RepairSignInActivity.class;
    }

    /**
     * Event 1003 reloads, and event 4440 drops manager rights both in the field and in an already
     * built menu. EVENT_TEAM_WORK is handled only in team-work mode.
     */
    @Override
    protected void onEventComing(EventCenter eventcenter) {
        if (eventcenter.getEventCode() == 1003) {
            pullData();
        }
        if (eventcenter.getEventCode() == 4440) {
            isManager = false;
            if (menuPopWindow != null) {
                menuPopWindow.setManager(isManager);
            }
        }

        if (eventcenter.getEventCode() == EVENT_TEAM_WORK && isTeamWork) {
            // Every row of the current user is marked done locally and the button is hidden at
            // once, then the order is reloaded. Each matching row starts its own reload.
            for (int i = 0; i < repairDetail.getMaintainTeamWork().size(); i++) {
                if (PreferenceUtil.readInt("userId") == repairDetail.getMaintainTeamWork().get(i).staffId) {
                    repairDetail.getMaintainTeamWork().get(i).state = 1;
                    btnMake.setVisibility(View.GONE);
                    pullData();
                }
            }
        }
    }

    /**
     * Registration is needed for onEventComing to receive events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * This is also the only place where content is assigned.
     */
    @Override
    protected View getLoadingTargetView() {
        return content = getBinding().layoutContent;
    }

    /**
     * Pull-to-refresh reloads the full chain.
     */
    @Override
    public void onRefresh() {
        pullData();
    }

    /**
     * Empty because load-more is turned off in initRecyclerView.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Uses the same "1" test that pullData uses for the silence tip; it needs a loaded order.
     */
    public boolean isSilence() {
        return "1".equals(repairDetail.getIsSilence());
    }
}
