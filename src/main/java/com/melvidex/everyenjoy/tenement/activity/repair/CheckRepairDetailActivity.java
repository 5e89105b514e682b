/*
 * Shows one inspection-type repair order and lets its assigned, unfinished owner open the
 * inspection form. pullData fetches the order and builds the list header once. It then starts a
 * strict chain in which each request, on success or failure, calls the next: life-cycle entries,
 * standards, devices, follow-ups, extensions, route points, feedback and sign-ins. The header,
 * adapter and divider are kept across reloads, so repeated loads update them rather than duplicate
 * them. When the order is complete, the spot-check result is fetched beside the chain and shown as
 * a footer, while activity results and bus events either reload everything or close the screen.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityNewRepairDetailBinding;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.holder.divider.RepairDetailDivider;
import com.melvidex.everyenjoy.tenement.holder.repair.RepairDetailHeader;
import com.melvidex.everyenjoy.tenement.holder.repair.RepairDetailViewListener;
import com.melvidex.everyenjoy.tenement.holder.repair.check.CheckRepairFooterHolder;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.WorkOrderBean;
import com.melvidex.everyenjoy.tenement.model.device.DeviceListResult;
import com.melvidex.everyenjoy.tenement.model.repairs.CheckDetailResult;
import com.melvidex.everyenjoy.tenement.model.repairs.FollowHistoryResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairDetail;
import com.melvidex.everyenjoy.tenement.model.repairs.RoutePointStatus;
import com.melvidex.everyenjoy.tenement.model.repairs.RoutePointStatusResult;
import com.melvidex.everyenjoy.tenement.model.standard.StandardsResult;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.List;

/**
 * 审查类型维修单
 */

public class CheckRepairDetailActivity extends NewBaseActivity<ActivityNewRepairDetailBinding> implements OnToolsItemClickListener<WorkOrderBean.ListBean>, SwipeRecyclerView.OnLoadListener, View.OnClickListener {

    /**
     * Extras key for the repair order id; every request in the chain builds its path or maintainId
     * parameter from the value read under it.
     */
    public static final String KEY_REPAIRID = "key.tenement.repair.id";
    private int repairId;

    SwipeRecyclerView content;
    /**
     * Body rows are the order's life-cycle entries; the header and an optional spot-check footer
     * are attached separately.
     */
    DefaultAdapter<WorkOrderBean.ListBean> adapter;
    /**
     * Created on the first successful detail load and reused afterwards; every later link in the
     * chain writes into it, and those links only start after pullData succeeds.
     */
    RepairDetailHeader header;
    /**
     * Created on the first non-null life-cycle list; later loads only update its data size.
     */
    RepairDetailDivider divider;
    /**
     * Stays null until the detail request succeeds, which is why onClick ignores taps before then.
     */
    RepairDetail repairDetail;

    /**
     * Starts at 1, but initViewAndData sets it to 0 before any header is built, so the header
     * constructor always receives 0.
     */
    private int personType = 1;

    private String userName;
    private String mobile;

    /**
     * Spot-check id, used for the spot-check detail request and forwarded to the edit screen as
     * "id".
     */
    private String id;//抽检ID

    /**
     * Defaults to true when the extra is absent, which hides the action button and makes
     * requestDevices fetch the spot-check footer.
     */
    private boolean isComplete;//是否已完结
    private boolean isMine;

    Button btnMake;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Missing extras fall back to defaults: repairId 0, the placeholder "空" for name and
        // mobile, and isMine false.
        repairId = extras.getInt(KEY_REPAIRID, 0);
        id = extras.getString("id");
        userName = extras.getString("userName", "空");
        mobile = extras.getString("mobile", "空");
        isComplete = extras.getBoolean("isComplete", true);
        isMine = extras.getBoolean("isMine", false);
    }

    @Override
    protected void initViewAndData() {

        btnMake = getBinding().btnMake;
        // Clicks reach onClick through ClickProxy rather than directly.
        btnMake.setOnClickListener(new ClickProxy(this));
        // Must be set before pullData, because the header constructor captures it on the first
        // successful load.
        personType = 0;
        setTitle("报事详情");
        initRecyclerView();
        layoutMenu.setVisibility(View.GONE);
        // check_layout may be absent from the inflated layout, so the lookup is null-checked
        // before hiding it.
        if (findViewById(R.id.check_layout) != null) {
            findViewById(R.id.check_layout).setVisibility(View.GONE);
        }
        pullData();
        btnMake.setText("审查");
        // Visible only when the order is open and belongs to this user: isComplete false with
        // isMine true shows it, and every other pairing hides it.
        btnMake.setVisibility(isComplete || !isMine ? View.GONE : View.VISIBLE);
    }

    private void initRecyclerView() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        content.getRecyclerView().setLayoutManager(layout);
        // The adapter starts with no data; rows arrive from addDate, and RepairDetailViewListener
        // binds each item_workorder row.
        adapter = new DefaultAdapter<>(this, null, R.layout.item_workorder, new RepairDetailViewListener(this, content.getRecyclerView()));
        content.setAdapter(adapter);
        content.setHasBottom(false);
        // Load-more is off while pull-to-refresh stays active through setOnLoadListener, whose
        // onRefresh reruns the whole chain.
        content.setLoadMoreEnable(false);
        content.setOnLoadListener(this);
    }

    private void pullData() {
        // The dialog opened here is closed either by this request's failure branch or at the end
        // of the chain in requestSignIn.
        showLoadingDialog();
        showNormal("");
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/maintains/" + repairId + "?SUID=" + PreferenceUtil.readString("fsToken"))
                .build()
                .execute(new BaseCallback<RepairDetail>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, RepairDetail repairDetailBeanBaseBean) {
                        super.onFailed(errCode, errMsg, repairDetailBeanBaseBean);
                        dismissLoadingDialog();
                        content.complete();
                        showError("");
                    }

                    @Override
                    public void onSuccess(RepairDetail response, int i) {
                        restoreView();
                        repairDetail = response;
                        // Reloads reuse the existing header, so it is added to the adapter only
                        // once.
                        if (header == null) {
                            header = new RepairDetailHeader(CheckRepairDetailActivity.this, R.layout.header_new_repair_detail,
                                    content.getRecyclerView(), userName, mobile, personType, repairId, false);
                            adapter.addHead(header);
                        }
                        header.setRepairDetail(repairDetail);
                        // The time row is shown only when the order time is non-empty, though the
                        // raw string is passed on either way.
                        header.setTimeVisibility(!TextUtils.isEmpty(repairDetail.getOrderTime()));
                        header.setTimeStr(repairDetail.getOrderTime());
                        adapter.notifyDataSetChanged();
                        // The rest of the chain starts only here, after the header exists.
                        addDate();
                    }
                });
    }

    /**
     * First link after the detail: it loads the life-cycle entries into the body and moves on to
     * requestStandard whatever the outcome.
     */
    private void addDate() {
        OkHttpUtils.get(this)
                .url("https://api.example/aapi/maintainLife/" + repairId + "/?SUID=" + PreferenceUtil.readString("fsToken"))
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .build()
                .execute(new BaseCallback<WorkOrderBean>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, WorkOrderBean workOrderBean) {
                        super.onFailed(errCode, errMsg, workOrderBean);
                        requestStandard();
                    }

                    @Override
                    public void onSuccess(WorkOrderBean response, int i) {
                        // A null list leaves the body and divider untouched but still continues
                        // the chain.
                        if (response.getList() != null) {
                            adapter.upData(response.getList());
                            if (divider == null) {
                                divider = new RepairDetailDivider(CheckRepairDetailActivity.this, LinearLayoutManager.VERTICAL, 3, Color.parseColor("#dddddd"));
                                // The divider needs the header count to skip header rows and the
                                // body size to know where data ends. On later loads the header
                                // count cannot change because the header is added once, so only
                                // the body size is refreshed.
                                divider.setHeaderSize(adapter.getHeaders().size());
                                divider.setDataSize(adapter.getBodySize());
                                content.getRecyclerView().addItemDecoration(divider);
                            } else {
                                divider.setDataSize(adapter.getBodySize());
                            }
                        }
                        requestStandard();
                    }
                });

    }


    @Override
    public void onItemClick(int i, WorkOrderBean.ListBean listBean) {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Loads the inspection standards for the order; on failure the header is left as it was and
     * the chain goes straight to requestDevices.
     */
    private void requestStandard() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/maintainPatrol")
                .addParams("maintainId", "" + repairId)
                .build()
                .execute(new BaseCallback<StandardsResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, StandardsResult standardsResult) {
                        super.onFailed(errCode, errMsg, standardsResult);
                        requestDevices();
                    }

                    @Override
                    public void onSuccess(StandardsResult standardsResult, int i) {
                        if (standardsResult != null && standardsResult.getMaintainPatrolCount() > 0) {
                            header.setStandardLayoutVisibility(View.VISIBLE);
                            // Shows done over total, so 5 standards with 2 still to do gives
                            // "3/5"; the total is also passed as a number.
                            header.setStandardCount(standardsResult.getMaintainPatrolCount() - standardsResult.getMaintainPatrolToDoCount() + "/" + standardsResult.getMaintainPatrolCount(), standardsResult.getMaintainPatrolCount());
                        } else {
                            header.setStandardLayoutVisibility(View.GONE);
                        }
                        requestDevices();
                    }
                });
    }

    private void requestDevices() {
        OkHttpUtils.get(this)
                .url("https://api.example/aapi/maintainDevice")
                .addParams("maintainId", "" + repairId)
                .build()
                .execute(new BaseCallback<DeviceListResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, DeviceListResult deviceListResult) {
                        super.onFailed(errCode, errMsg, deviceListResult);
                        requestFollow();
                    }

                    @Override
                    public void onSuccess(DeviceListResult deviceListResult, int i) {
                        // The device section appears only for a non-empty device list; 4 devices
                        // with 1 still to do reads "3/4".
                        if (deviceListResult != null && deviceListResult.maintainDevice != null && deviceListResult.maintainDevice.size() > 0) {
                            header.setDeviceLayoutVisibility(View.VISIBLE);
                            header.setDeviceCount(deviceListResult.maintainDevice.size() - deviceListResult.maintainDeviceToDo.size() + "/" + deviceListResult.maintainDevice.size());
                            header.setHasDevices(true);
                        } else {
                            header.setDeviceLayoutVisibility(View.GONE);
                        }
                        // The spot-check request runs beside the chain rather than inside it, so
                        // its footer may appear before or after the chain ends. It is started only
                        // from this success branch.
                        if (isComplete) {
                            requestRandomResult();
                        }
                        requestFollow();
                    }
                });
    }

    /**
     * The follow-up, extension, feedback and sign-in endpoints all parse into FollowHistoryResult.
     * Each only decides whether one header section is visible, based on whether the returned list
     * is non-empty.
     */
    private void requestFollow() {
        OkHttpUtils.get(this)
                .url("https://api.example/aapi/maintainLifeFollow/" + repairId)
                .addParams("id", "" + repairId)
                .build()
                .execute(new BaseCallback<FollowHistoryResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, FollowHistoryResult followHistoryResult) {
                        super.onFailed(errCode, errMsg, followHistoryResult);
                        requestProlong();
                    }

                    @Override
                    public void onSuccess(FollowHistoryResult followHistoryResult, int i) {
                        header.setFollowVisibility(followHistoryResult.list != null && followHistoryResult.list.size() > 0);
                        requestProlong();
                    }
                });
    }

    private void requestProlong() {
        OkHttpUtils.get(this)
                .url("https://api.example/aapi/maintainLifeDelayed/" + repairId)
                .addParams("id", "" + repairId)
                .build()
                .execute(new BaseCallback<FollowHistoryResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, FollowHistoryResult followHistoryResult) {
                        super.onFailed(errCode, errMsg, followHistoryResult);
                        requestPointStatus();
                    }

                    @Override
                    public void onSuccess(FollowHistoryResult followHistoryResult, int i) {
                        // As with follow-ups, the extension section shows when at least one record
                        // exists.
                        header.setProlongVisibility(followHistoryResult.list != null && followHistoryResult.list.size() > 0);
                        requestPointStatus();
                    }
                });
    }

    /**
     * Route progress reads only the first patrol line; a failure hides the route section before
     * the chain continues.
     */
    private void requestPointStatus() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://api.example/aapi/maintainPatrolPointLine")
                .addParams("maintainId", String.valueOf(repairId))
                .build()
                .execute(new BaseCallback<RoutePointStatusResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, RoutePointStatusResult routePointStatusResult) {
                        super.onFailed(errCode, errMsg, routePointStatusResult);
                        header.setRouteVisibility(false);
                        requestFeedback();
                    }

                    @Override
                    public void onSuccess(RoutePointStatusResult routePointStatusResult, int i) {
                        if (routePointStatusResult.maintainPatrolPointLine == null || routePointStatusResult.maintainPatrolPointLine.size() == 0) {
                            header.setRouteVisibility(false);
                        } else {
                            header.setRouteVisibility(true);
                            int finished = 0;
                            List<RoutePointStatus> pointList = routePointStatusResult.maintainPatrolPointLine.get(0).pointList;
                            // Points with a non-zero state count as finished, so 6 points of which
                            // 2 have state 0 give "4/6".
                            for (RoutePointStatus routePointStatus : pointList) {
                                if (routePointStatus.state != 0) {
                                    finished++;
                                }
                            }
                            header.setRouteCount(finished + "/" + pointList.size());
                        }
                        requestFeedback();
                    }
                });
    }

    /**
     * Feedback visibility step; it continues to requestSignIn on either outcome.
     */
    private void requestFeedback() {
        OkHttpUtils.get(this)
                .url("https://api.example/aapi/maintainLifeCallBack/" + repairId)
                .addParams("id", "" + repairId)
                .build()
                .execute(new BaseCallback<FollowHistoryResult>(this) {
                    @Override
                    protected void onFailed(int errCode, String errMsg, FollowHistoryResult followHistoryResult) {
                        super.onFailed(errCode, errMsg, followHistoryResult);
                        requestSignIn();
                    }

                    @Override
                    public void onSuccess(FollowHistoryResult followHistoryResult, int i) {
                        header.setFeedbackVisibility(followHistoryResult.list != null && followHistoryResult.list.size() > 0);
                        requestSignIn();
                    }
                });
    }

    /**
     * Last link of the chain: both branches refresh the adapter, end pull-to-refresh and dismiss
     * the loading dialog, so this step must stay at the end of any reordered chain.
     */
    private void requestSignIn() {
        OkHttpUtils.get(this)
                .url("https://api.example/aapi/maintainLifeSign/" + repairId)
                .addParams("id", "" + repairId)
                .build()
                .execute(new BaseCallback<FollowHistoryResult>(this) {


                    @Override
                    public void onSuccess(FollowHistoryResult followHistoryResult, int i) {
                        header.setSignVisibility(followHistoryResult.list != null && followHistoryResult.list.size() > 0);
                        adapter.notifyDataSetChanged();
                        content.complete();
                        dismissLoadingDialog();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, FollowHistoryResult followHistoryResult) {
                        super.onFailed(errCode, errMsg, followHistoryResult);
                        adapter.notifyDataSetChanged();
                        content.complete();
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * Uses the spot-check id rather than repairId and defines no failure branch, so on failure the
     * footer is not touched here.
     */
    private void requestRandomResult() {
        OkHttpUtils.get(this)
                .url("https://api.example/aapi/randomInspectionMaintainDetails/" + id)
                .addParams("id", id)
                .build()
                .execute(new BaseCallback<CheckDetailResult>(this) {
                    @Override
                    public void onSuccess(CheckDetailResult checkDetailResult, int i) {
                        View view = LayoutInflater.from(CheckRepairDetailActivity.this).inflate(R.layout.footer_check_detail, content.getRecyclerView(), false);
                        CheckRepairFooterHolder footer = new CheckRepairFooterHolder(view, checkDetailResult, CheckRepairDetailActivity.this);
                        // Footers are cleared before adding, so repeated reloads leave a single
                        // spot-check footer after each success.
                        adapter.getFoots().clear();
                        adapter.addFoots(footer);
                        adapter.notifyDataSetChanged();

                    }
                });
    }


    @Override
    protected void onReloadThe() {
        // Retrying from the error view restarts everything from the detail request.
        super.onReloadThe();
        pullData();
    }

    @Override
    public void onClick(View v) {
        // Detail not loaded yet
        if (repairDetail == null) {
            return;
        }
        // Forwards the spot-check id and the order's first maintenance type name and id to the
        // edit screen.
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("maintainType", repairDetail.getMaintainType1().getName());
        bundle.putInt("maintainTypeId", repairDetail.getMaintainType1().getId());
        readyGo(CheckRepairEditActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 with result code 11 posts a refresh event for TenementFragment before
        // closing.
        if (requestCode == 11 && resultCode == 11) {
            EventBus.getDefault().post(new EventCenter<>(TenementFragment.CODE_REFRESH));
            finish();
        }

        // A RESULT_OK for 10002 closes the screen, while one for 10000 or 10001 reloads the whole
        // chain.
        if (resultCode == Activity.RESULT_OK && requestCode == 10002) {
            finish();
        }
        if (resultCode == Activity.RESULT_OK && (requestCode == 10000 || requestCode == 10001)) {
            pullData();
        }
    }

    @Override
    protected void onEventComing(EventCenter center) {
        // Event 20010 closes the screen, and event 1003 reruns the chain from the detail request.
        if (center.getEventCode() == 20010) {
            finish();
        }
        if (center.getEventCode() == 1003) {

            pullData();
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true opts this screen into the bus events handled by onEventComing.
        return true;
    }

    @Override
    protected View getLoadingTargetView() {
        // content is assigned only here, yet initRecyclerView and every callback use it, so this
        // must run before initViewAndData.
        content = getBinding().layoutContent;
        return content;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the full chain, reusing the existing header and divider.
        pullData();
    }
}
