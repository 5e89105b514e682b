/*
 * Shows a paged list of weekly inspection advice for one garden, fetched from the server ten
 * records at a time and filtered by week number. A refresh first makes sure a garden is chosen:
 * onRefresh calls chooseGarden while gardenId is 0, and chooseGarden calls onRefresh again once
 * one is picked. The first successful response supplies the current week of the year, which fixes
 * maxWeek and builds a header with previous, next and a wheel dialog for picking a week; each of
 * those changes currentWeek and reloads from page 1. Tapping an item opens its detail screen, and
 * a positive result from it reloads the list.
 */
package com.melvidex.everyenjoy.tenement.activity.inspect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.GetBuilder;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.widget.WheelView;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.inspect.InspectViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.inspect.InspectAdvice;
import com.melvidex.everyenjoy.tenement.model.inspect.InspectListResult;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class InspectAdviceListActivity extends RecyclerBaseActivity<InspectAdvice> implements OnToolsItemClickListener<InspectAdvice> {
    /**
     * Zero means no garden has been chosen yet; onRefresh and getGardenNames both treat it that
     * way.
     */
    private int gardenId;

    private List<GardenBean> gardens;

    private WheelView pageView;
    private AlertDialog dialog;
    private int selectPosition;  // 周数选择位置


    /**
     * Sent as pageNo; reset to 1 on refresh and raised by one on each load-more.
     */
    private int currentPage = 1;
    /**
     * Stays 0 until the first successful response sets it from weekOfYear; once it is non-zero the
     * week header is not built again.
     */
    private int maxWeek;
    /**
     * Sent as the weekly filter; while it is 0 the parameter is left out of the request.
     */
    private int currentWeek;
    /**
     * Row preselected in the garden dialog; -1 shows no row checked until getGardenNames finds the
     * current garden.
     */
    private int checkedItemPosition = -1;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public DefaultAdapterViewListener<InspectAdvice> getViewListener() {
        return new InspectViewListener(this);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_inspect;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void initView() {
        setTitle("周检建议");
        setRightText("园区");
        setMidImg(R.drawable.icon_q_r);

        content.setRefreshEnable(true);
        // Starting in the refreshing state shows the spinner before any garden is chosen; the
        // garden dialog's back button calls content.complete to end it.
        content.setRefreshing(true);
    }

    private void requestData() {
        GetBuilder builder = OkHttpUtils.get(this).addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.host.example/aapi/selectWeeklyInspection")
                .addParams("gardenId", String.valueOf(gardenId))
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10));

        // Before the first response currentWeek is 0, so the server picks the week; after that the
        // chosen week is always sent.
        if (currentWeek > 0)
            builder.addParams("weekly", String.valueOf(currentWeek));

        builder.build().execute(new BaseCallback<InspectListResult>(this, this) {
            @Override
            public void onSuccess(InspectListResult result, int id) {
                // Page 1 replaces the list, while later pages append to it.
                if (currentPage == 1)
                    data.clear();

                // A page of exactly 10 records is taken to mean more may follow, so the footer and
                // load-more stay on; fewer records or a null list end paging. Example: 10 rows
                // keeps paging on, 7 rows turns it off.
                content.setHasBottom(result.dataList != null && result.dataList.size() == 10);
                content.setLoadMoreEnable(result.dataList != null && result.dataList.size() == 10);
                if (result.dataList != null)
                    data.addAll(result.dataList);

                // Only the first response sets the week range, and currentWeek starts at the
                // latest week: weekOfYear 12 gives wheel items 1 to 12 with week 12 shown.
                if (maxWeek == 0) {
                    maxWeek = result.weekOfYear;
                    currentWeek = maxWeek;
                    createPageView();
                }
                adapter.notifyDataSetChanged();
                content.complete();
            }
        });

    }

    /**
     * Builds the week wheel and adds a list header whose label shows currentWeek and opens the
     * wheel dialog, with previous and next controls beside it. Wheel indices are 0-based while
     * weeks are 1-based, so index i means week i+1.
     */
    private void createPageView() {
        pageView = new WheelView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        pageView.setLayoutParams(params);
        pageView.setOffset(2);

        List<String> pageNums = new ArrayList<>();
        for (int i = 0; i < maxWeek; i++)
            pageNums.add(String.valueOf(i + 1));

        pageView.setItems(pageNums);

        pageView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Trace.e("[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                // Only records the index; currentWeek changes when the dialog's confirm button is
                // pressed, so cancelling keeps the old week.
                selectPosition = selectedIndex;
            }
        });
        adapter.addHead(new CustomPeakHolder(LayoutInflater.from(this).inflate(R.layout.header_inspect_advice,
                content.getRecyclerView(), false)) {
            @Override
            public void initView(int position, Context context) {
                holderHelper.setText(R.id.header_inspect_advice_page_label, String.valueOf(currentWeek));
                holderHelper.getView(R.id.header_inspect_advice_page_label).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the wheel to the current week each time the dialog opens; for week
                        // 5 this selects index 4.
                        pageView.setSeletion(currentWeek - 1);
                        // The dialog is built once and reused, because pageView can be added to
                        // only one parent layout.
                        if (dialog == null) {
                            LinearLayout layout = new LinearLayout(InspectAdviceListActivity.this);
                            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            layout.setOrientation(LinearLayout.HORIZONTAL);
                            layout.setGravity(Gravity.CENTER);

                            layout.addView(pageView);
                            dialog = new AlertDialog.Builder(InspectAdviceListActivity.this)
                                    .setTitle("页码选择")
                                    .setView(layout)
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {

                                            dialogInterface.dismiss();

                                            // Converts the 0-based wheel index back to a week
                                            // number, e.g. index 4 becomes week 5, then reloads
                                            // from page 1.
                                            currentWeek = selectPosition + 1;
                                            holderHelper.setText(R.id.header_inspect_advice_page_label, String.valueOf(currentWeek));
                                            onRefresh();
                                        }
                                    })
                                    .setNegativeButton("取消", null)
                                    .show();
                        } else
                            dialog.show();
                    }
                }));

                holderHelper.getView(R.id.header_inspect_advice_page_pre).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops at week 1.
                        if (currentWeek > 1) {
                            currentWeek--;
                            onRefresh();
                        }
                    }
                }));

                holderHelper.getView(R.id.header_inspect_advice_page_next).setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops at maxWeek, the week reported by the first response.
                        if (currentWeek < maxWeek) {
                            currentWeek++;
                            onRefresh();
                        }
                    }
                }));
            }
        });
    }


    /**
     * Resolves which garden to load from the cached user: with no gardens the screen closes, with
     * exactly one it is used directly, and otherwise a single-choice dialog lets the user pick,
     * each pick going through onRefresh.
     */
    private void chooseGarden() {
        Trace.e("gardenId : " + gardenId);

        UserResponse user = ACacheUtil.getUser();
        if (user == null || user.getGardens() == null || user.getGardens().size() == 0) {
            showNormal("获取小区信息失败");
            finish();
            return;
        }
        gardens = user.getGardens();
        if (gardens.size() == 1) {    //只有一个小区的用户直接加载该小区信息
            gardenId = gardens.get(0).getId();
            onRefresh();
            // The garden menu is hidden because there is nothing else to pick.
            layoutMenu.setVisibility(View.GONE);
            return;
        }

        List<String> gardenNames = getGardenNames(user.getGardens());
        new AlertDialog.Builder(this).setTitle("选择园区").setCancelable(true)
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        // Ends the refresh indicator, since no request is made when the dialog is
                        // left without a choice.
                        content.complete();
                        dialog.dismiss();
                    }
                }).setSingleChoiceItems(gardenNames.toArray(new String[]{""}), checkedItemPosition, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // which is the tapped row, matching the order of gardens and gardenNames.
                gardenId = gardens.get(which).getId();
                onRefresh();
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Returns names in list order and, as a side effect, sets checkedItemPosition to the index of
     * the current garden so the dialog marks it.
     */
    private List<String> getGardenNames(List<GardenBean> gardens) {
        List<String> gardenNames = new ArrayList<>();
        for (int i = 0; i < gardens.size(); ++i) {
            GardenBean gardenBean = gardens.get(i);
            gardenNames.add(gardenBean.getName());
            if (gardenId != 0 && gardenBean.getId() == gardenId) {
                checkedItemPosition = i;
            }
        }
        return gardenNames;
    }

    @Override
    protected void onRightClick() {
        chooseGarden();
    }


    @Override
    public void onItemClick(int position, InspectAdvice inspectAdvice) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("advice", inspectAdvice);
        // Request code 42 is matched in onActivityResult to reload the list after the detail
        // screen reports success.
        readyGoForResult(InspectDetailActivity.class, 42, bundle);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (42 == requestCode && resultCode == RESULT_OK) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Without a garden, refreshing turns into choosing one, which calls back here after a
        // choice.
        if (gardenId == 0)
            chooseGarden();
        else {
            currentPage = 1;
            requestData();
        }

    }

    @Override
    public void onLoadMore() {
        // Keeps the current garden and week; only the page advances.
        currentPage++;
        requestData();
    }
}
