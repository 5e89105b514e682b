/*
 * Shows one server page of maintenance patrol standards for a given id, ten rows at a time, with a
 * header for stepping or jumping between pages. requestData clears the list and fetches the page
 * held in currentPage. The first successful reply works out the page total and builds the wheel
 * picker and the header, whose buttons change currentPage and call requestData again. The
 * page-jump dialog and the wheel are built once and then reused, and they share selectPosition
 * with the wheel listener. An event with code 1004 also triggers a reload.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.callback.Callback;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.widget.WheelView;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.standard.StandardDoViewListener;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.model.standard.StandardsResult;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class StandardsPageActivity extends RecyclerBaseActivity<StandardModel> implements OnToolsItemClickListener<StandardModel> {

    /**
     * Sent as the maintainId query parameter on every page request.
     */
    private String repairId;
    /**
     * False when extras are absent; passed on to the item view listener.
     */
    private boolean mine;
    /**
     * Stays null until the first successful response; its null check is what limits the page-count
     * calculation and the header creation to that first response.
     */
    private WheelView pageView;
    /**
     * Built on the first label click and reused afterwards, so the wheel is added to a layout only
     * once.
     */
    private AlertDialog dialog;
    /**
     * Total number of pages, computed once from the first response's count.
     */
    private int pageCount;
    /**
     * One-based page number, sent as pageNo.
     */
    private int currentPage = 1;
    /**
     * Zero-based wheel index from the last scroll; it is applied to currentPage only when the
     * dialog's confirm button is pressed.
     */
    private int selectPosition;

    @Override
    public DefaultAdapterViewListener<StandardModel> getViewListener() {
        // Builds a new listener on each call, handing it the mine flag and the launching intent's
        // extras.
        return new StandardDoViewListener(this, mine, getIntent().getExtras());
    }

    @Override
    public void initView() {
        setTitle("分页查询");
        // Loads the first page at once; the header with the page controls appears only after that
        // request succeeds.
        requestData();
    }

    @Override
    protected void initList() {
        super.initList();
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(this,LinearLayoutManager.VERTICAL));
    }

    protected void requestData() {
        // Empties the list before the request so the previous page's rows are not shown while the
        // new page loads.
        data.clear();
        adapter.notifyDataSetChanged();
        showLoadingDialog();
        // Requests one page of ten rows with the stored cookie; this pageSize must match the 10
        // used when computing pageCount.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.tenement.example/aapi/maintainPatrol")
                .addParams("maintainId", repairId)
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .execute(new Callback() {
                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Hands the raw body text to onResponse, where it is parsed.
                        return response.body().string();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        content.complete();
                        dismissLoadingDialog();
                        showToastCenter("获取标准失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                        Trace.d("response : " + response.toString());
                        StandardsResult result = GsonUtils.gsonToBean(String.valueOf(response), StandardsResult.class);
                        // A non-zero error code ends the load with the server's message, or a
                        // fixed one if that message is empty, and leaves the list empty.
                        if (result.getErrCode() != 0) {
                            content.complete();
                            dismissLoadingDialog();
                            showToastCenter(!TextUtils.isEmpty(result.getErrMsg()) ? result.getErrMsg() : "获取标准失败");
                            return;
                        }
                        data.addAll(result.getMaintainPatrol());
                        if (pageView == null) {
                            // Ceiling division: a count of 23 gives 23/10 = 2, plus 1 for the
                            // remainder 3, so 3 pages; a count of 20 gives exactly 2, and 0 gives
                            // 0.
                            pageCount = result.getMaintainPatrolCount() / 10 + (result.getMaintainPatrolCount() % 10 > 0 ? 1 : 0);
                            createPageView();
                        }
                        content.complete();
                        adapter.notifyDataSetChanged();
                        // An empty page shows the empty-state message instead of the list.
                        if (data.size() == 0) {
                            showError("暂无标准");
                        } else {
                            restoreView();
                        }
                        dismissLoadingDialog();
                    }
                });
        adapter.notifyDataSetChanged();
    }

    private void createPageView() {
        // Fills the wheel with the labels 1 to pageCount; with a count of 3 the items are 1, 2 and
        // 3 at indexes 0 to 2.
        pageView = new WheelView(this);
        pageView.setOffset(2);
        LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        p.weight = 1;
        pageView.setLayoutParams(p);
        pageView.setOffset(2);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            list.add(String.valueOf(i + 1));
        }
        pageView.setItems(list);
        pageView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Trace.e("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                // Only records the index; nothing reloads until the dialog is confirmed.
                selectPosition = selectedIndex;
            }
        });

        // Adds the paging header above the rows; because createPageView runs only once, only one
        // header is added.
        adapter.addHead(new CustomPeakHolder(LayoutInflater.from(this).inflate(R.layout.header_standards_page, content.getRecyclerView(), false)) {
            @Override
            public void initView(final int position, Context ctx) {
                holderHelper.setText(R.id.header_standards_page_page_label, String.valueOf(currentPage));
                holderHelper.getView(R.id.header_standards_page_page_label).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Positions the wheel on the current page each time the picker opens, so
                        // page 3 sits at index 2.
                        pageView.setSeletion(currentPage - 1);
                        if (dialog == null) {
                            LinearLayout layout = new LinearLayout(StandardsPageActivity.this);
                            layout.setLayoutParams(new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            layout.setOrientation(LinearLayout.HORIZONTAL);
                            layout.setGravity(Gravity.CENTER);
                            layout.addView(pageView);
                            dialog = new AlertDialog.Builder(StandardsPageActivity.this)
                                    .setTitle("页码选择")
                                    .setView(layout)
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            // Converts the zero-based wheel index back to a page
                                            // number, so index 2 becomes page 3, then updates the
                                            // label and fetches that page.
                                            currentPage = selectPosition + 1;
                                            holderHelper.setText(R.id.header_standards_page_page_label, String.valueOf(currentPage));
                                            requestData();
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        } else {
                            dialog.show();
                        }
                    }
                }));
                holderHelper.getView(R.id.header_standards_page_page_pre).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Previous stops at page 1 and next stops at pageCount; each one only
                        // changes currentPage and reloads.
                        if (currentPage > 1) {
                            currentPage--;
                            requestData();
                        }
                    }
                }));
                holderHelper.getView(R.id.header_standards_page_page_next).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (currentPage < pageCount) {
                            currentPage++;
                            requestData();
                        }
                    }
                }));
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // mine defaults to false when extras are missing.
        mine = extras != null && extras.getBoolean("mine");
        repairId = extras.getString("id");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // On event code 1004 the current page is reloaded, and event code 1003 is posted in turn.
        if (eventCenter.getEventCode() == 1004) {
            requestData();
            EventBus.getDefault().post(new EventCenter(1003));
        }
    }

    /***********
     * 以下为继承接口
     *************/

    @Override
    public int getItemLayoutId() {
        return R.layout.item_standard_do;
    }

    @Override
    public void onItemClick(int position, StandardModel item) {
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
