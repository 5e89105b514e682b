/*
 * Lets the user pick inspection standards for a garden and returns them. On start it loads the
 * repair types for gardenId, marks the first one, then requests page 1 of standards. Tapping a
 * type or the search button resets to page 1, and load-more asks for the next page. Without search
 * text the request filters by the chosen type's id; with text it searches by name across types and
 * hides the type list. Choices live in select, which starts from the caller's "selectData" and is
 * re-applied to every loaded page.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.AppUrl;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityStandardChooseBinding;
import com.melvidex.everyenjoy.tenement.holder.standard.StandardRepairViewListener;
import com.melvidex.everyenjoy.tenement.holder.standard.StandardViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.Maintaintypes;
import com.melvidex.everyenjoy.tenement.model.standard.StandardListResult;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.widget.swiperecyclerview.SwipeRecyclerView;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 作用:添加标准
 */
public class StandardChooseActivity extends NewBaseActivity<ActivityStandardChooseBinding>
        implements OnToolsItemClickListener<Maintaintypes.ListBean>, SwipeRecyclerView.OnLoadListener {

    /**
     * Assigned only inside getLoadingTargetView. initViewAndData dereferences it, so it depends on
     * that call having happened first.
     */
    SwipeRecyclerView standardList;
    private List<Maintaintypes.ListBean> repairData;
    private List<StandardModel> standardData;
    private DefaultAdapter<Maintaintypes.ListBean> repairAdapter;
    private DefaultAdapter<StandardModel> standardAdapter;
    /**
     * Added to and removed from by object equality in onStandardChoose, but matched by id when
     * marking loaded rows.
     */
    private ArrayList<StandardModel> select;
    private int gardenId;
    /**
     * Index into repairData. It starts at 0, which matches the first type being marked after
     * loading.
     */
    private int currentRepairPosition; //选中的报修项目
    /**
     * Page number starting at 1; a reset to 1 makes the next response replace the list instead of
     * appending.
     */
    private int currentPage = 1;

    @Override
    protected void initViewAndData() {
        setTitle("添加标准");
        setRightText("提交");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        getBinding().activityStandardChooseRepairType.setLayoutManager(layoutManager);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        standardList.getRecyclerView().setLayoutManager(linearLayoutManager);
        repairData = new ArrayList<>();
        repairAdapter = new DefaultAdapter<>(this, repairData, R.layout.item_standard_choose, new StandardRepairViewListener(this));
        getBinding().activityStandardChooseRepairType.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        getBinding().activityStandardChooseRepairType.setAdapter(repairAdapter);
        //标准
        if (select == null) {
            select = new ArrayList<>();
        }
        standardData = new ArrayList<>();
        standardAdapter = new DefaultAdapter<>(this, standardData, R.layout.item_standard,
                new StandardViewListener((position, item) -> onStandardChoose(position, item), true));
        standardList.setAdapter(standardAdapter);
        standardList.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));
        // Load-more and the bottom view stay off until a response brings a full page of 10.
        standardList.setLoadMoreEnable(false);
        standardList.setHasBottom(false);
        standardList.setRefreshEnable(false);
        standardList.setOnLoadListener(this);
        //filter
        getBinding().etSift.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the filter text is not empty.
                getBinding().ivSiftClear.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        getBinding().ivSiftClear.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBinding().etSift.setText("");
            }
        }));
        getBinding().btnSiftSearch.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search starts again from page 1 so its results replace the current list.
                currentPage = 1;
                requestStandards(getBinding().etSift.getText().toString().trim());
            }
        }));
        //报修类型请求
        requestRepairType();
    }

    /**
     * Flips the checked flag of the row at position in standardData and keeps select in step. A
     * checked row is added only if not already present; an unchecked row is removed.
     */
    private void onStandardChoose(int position, StandardModel item) {
        standardData.get(position).checked = !standardData.get(position).checked;
        standardAdapter.notifyDataSetChanged();
        //选择
        if (standardData.get(position).checked && !select.contains(standardData.get(position))) {
            select.add(standardData.get(position));
        } else if (!standardData.get(position).checked) {
            select.remove(standardData.get(position));
        }
    }

    @Override
    public void onItemClick(int position, Maintaintypes.ListBean item) {
        // The old type is cleared before the new one is marked, so only the tapped type stays
        // highlighted.
        repairData.get(currentRepairPosition).setChoose(false);
        repairData.get(position).setChoose(true);
        currentRepairPosition = position;
        repairAdapter.notifyDataSetChanged();
        //请求标准
        currentPage = 1;
        requestStandards(getBinding().etSift.getText().toString().trim());
    }

    private void requestRepairType() {
        // The stored cookie goes in a header and the stored token is appended to the URL; gardenId
        // comes from the extras.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url(AppUrl.MAINTAINTYPES + PreferenceUtil.readString("fsToken"))
                .addParams("Pid", "0")
                .addParams("Type", "1")
                .addParams("gardenId", String.valueOf(gardenId))
                .build()
                .execute(new BaseCallback<Maintaintypes>(this, this) {
                    @Override
                    public void onSuccess(Maintaintypes kind, int id) {
                        repairData.clear();
                        repairData.addAll(kind.getList());
                        // Only a non-empty list gets its first entry marked, matching
                        // currentRepairPosition 0.
                        if (!repairData.isEmpty()) {
                            repairData.get(0).setChoose(true);
                        }
                        // Standards are requested only after the types arrive, so the first
                        // request can filter by the chosen type's id.
                        repairAdapter.notifyDataSetChanged();
                        //请求标准模板
                        requestStandards(getBinding().etSift.getText().toString().trim());
                    }
                });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent();
        // The caller reads the chosen standards back under the same "selectData" key used to pass
        // them in.
        intent.putExtra("selectData", select);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        // The assignment doubles as the lookup of the standard list view from the binding.
        return standardList = getBinding().activityStandardChooseStandard;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // extras must be non-null here. A missing "selectData" leaves select null until
        // initViewAndData creates it, and a missing gardenId reads as 0.
        select = (ArrayList<StandardModel>) extras.getSerializable("selectData");
        gardenId = extras.getInt("gardenId");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request; onSuccess lowers it again if that page comes back
        // empty.
        currentPage++;
        requestStandards(getBinding().etSift.getText().toString().trim());
    }

    //请求维护模板列表
    private void requestStandards(String contain) {
        // Asks for 10 standards at a time. maintainType is the chosen type's id only when contain
        // is empty and types are loaded; otherwise it is empty, so a name search covers all types.
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/patrolStandard")
                .addParams("gardenId", String.valueOf(gardenId))
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", "10")
                .addParams("maintainType", TextUtils.isEmpty(contain) && !repairData.isEmpty() ? String.valueOf(repairData.get(currentRepairPosition).getId()) : "")
                .addParams("name", contain)
                .build()
                .execute(new BaseCallback<StandardListResult>(this, this) {
                    @Override
                    public void onSuccess(StandardListResult kind, int id) {
                        // Exactly 10 items suggest more may follow. For example, 10 items turn
                        // load-more on, while 7 or a null list turn it off. A final page of
                        // exactly 10 still allows one more request, which returns empty.
                        if (kind.getList() == null || kind.getList().size() != 10) {
                            standardList.setLoadMoreEnable(false);
                            standardList.setHasBottom(false);
                        } else {
                            standardList.setLoadMoreEnable(true);
                            standardList.setHasBottom(true);
                        }
                        // Page 1 replaces the list and later pages append. An empty later page
                        // rolls the counter back: for example, if page 3 is empty, currentPage
                        // returns to 2 and the next load-more asks for page 3 again.
                        if (currentPage == 1) {
                            standardData.clear();
                        } else {
                            if (kind.getList() == null || kind.getList().size() == 0) {
                                currentPage--;
                            }
                        }
                        if (kind.getList() != null) {
                            standardData.addAll(kind.getList());
                        }
                        // An empty result shows the error view, with a different message depending
                        // on whether search text was used.
                        if (standardData.size() == 0) {
                            showError(TextUtils.isEmpty(contain) ? "该分类暂无标准" : "暂无标准");
                        } else {
                            restoreView();
                        }
                        //标准被选中
                        if (select.size() > 0 && standardData.size() > 0) {
                            for (StandardModel m : select) {
                                for (int j = 0; j < standardData.size(); j++) {
                                    if (m.id == standardData.get(j).id) {
                                        standardData.get(j).checked = true;
                                    }
                                }
                            }
                        }
                        standardList.complete();
                        // The type list is shown only when there is no search text, matching the
                        // type filter being skipped during a name search.
                        getBinding().activityStandardChooseRepairType.setVisibility(TextUtils.isEmpty(contain) ? View.VISIBLE : View.GONE);
                        standardAdapter.notifyDataSetChanged();
                    }
                });
    }


}
