/*
 * Lets the user search work orders by keyword, pick several of them, and hand the picked list back
 * to the calling screen. A caller may pass in an existing selection, and each page of search
 * results is checked against it so that earlier picks show as checked. All searches go through
 * requestData, which fetches pages of ten. The search button and onRefresh reset to page one,
 * onLoadMore moves to the next page, and a failed later page steps the counter back. Tapping a row
 * toggles it in the shared selected list, and the confirm action returns that list with RESULT_OK.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.repair.SelectedRepairViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairSearchResult;
import com.melvidex.everyenjoy.tenement.model.repairs.SelectRepairModel;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;

public class RepairSearchActivity extends RecyclerBaseActivity<SelectRepairModel> implements OnToolsItemClickListener<SelectRepairModel> {

    private TextView searchButton;
    private EditText keyWord;
    /**
     * One-based page number sent as pageNo; onSuccess and onFailed read it to tell a first page
     * from a load-more page.
     */
    private int currentPage = 1;

    /**
     * Picked work orders, kept free of duplicates by onItemClick; it may arrive from the intent
     * extras and is what the confirm action returns.
     */
    private ArrayList<SelectRepairModel> selected;

    @Override
    public void onItemClick(int position, SelectRepairModel model) {
        // Flips the row and then syncs the list: unchecking removes the model if present, and
        // checking adds it only if absent, so repeated taps never add a model twice.
        model.isCheck = !model.isCheck;
        if (!model.isCheck && selected.contains(model)) {
            selected.remove(model);
        } else if (model.isCheck && !selected.contains(model)) {
            selected.add(model);
        }
        adapter.notifyDataSetChanged();
        // The confirm controls are enabled only while at least one order is picked, so unchecking
        // the last one disables them again.
        tvRight.setEnabled(selected.size() > 0);
        layoutMenu.setEnabled(selected.size() > 0);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_repair_search;
    }

    @Override
    public void initView() {
        setTitle("工单搜索");
        // An empty list is created only when no selection came in through the extras, so a
        // passed-in selection is kept.
        if (selected == null) {
            selected = new ArrayList<>();
        }
        View view = LayoutInflater.from(this).inflate(R.layout.layout_repair_search, content.getRecyclerView(), false);
        addTopView(view);
        searchButton = view.findViewById(R.id.layout_repair_search_button);
        searchButton.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty does not trim, so a keyword made only of spaces still starts a search.
                if (TextUtils.isEmpty(keyWord.getText().toString())) {
                    showToastCenter("请输入工单ID");
                } else {
                    // a new search always starts from the first page
                    currentPage = 1;
                    requestData();
                }
            }
        }));
        keyWord = view.findViewById(R.id.layout_repair_search_edit);
        keyWord.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Follows the field's content, though the click handler still checks for empty
                // text itself.
                searchButton.setEnabled(s.length() > 0);
            }
        });
        // Confirm starts disabled and is re-enabled only by onItemClick, even when a selection was
        // passed in.
        tvRight.setEnabled(false);
        layoutMenu.setEnabled(false);
        setRightText("确定");
        content.setRefreshEnable(false);
    }

    @Override
    protected void initList() {
        super.initList();
        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, 1, R.drawable.line_dotted)
                .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
    }

    private void requestData() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/searchMaintainsByKeyWord")
                .addParams("pageSize", String.valueOf(10))
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("keyWord", keyWord.getText().toString())
                .build()
                .execute(new BaseCallback<RepairSearchResult>(this, this) {
                    @Override
                    public void onSuccess(RepairSearchResult modelList, int id) {
                        // A first page replaces the shown rows; later pages are appended.
                        if (currentPage == 1) {
                            data.clear();
                        }
                        // A page of exactly ten results means more may follow, so the bottom view
                        // and load-more stay on, while seven results turn them off. A last page of
                        // exactly ten still allows one more load, which then comes back empty.
                        content.setHasBottom(modelList != null && modelList.list != null && modelList.list.size() == 10);
                        content.setLoadMoreEnable(modelList != null && modelList.list != null && modelList.list.size() == 10);
                        if (modelList != null && modelList.list != null && modelList.list.size() != 0) {
                            restoreView();
                            // Marks fetched rows that match an already-picked model as checked.
                            // Matching uses indexOf, so it depends on SelectRepairModel's equals.
                            if (selected != null) {
                                for (SelectRepairModel model : selected) {
                                    int index = modelList.list.indexOf(model);
                                    if (index >= 0) {
                                        modelList.list.get(index).isCheck = true;
                                    }
                                }
                            }
                            data.addAll(modelList.list);
                            adapter.notifyDataSetChanged();
                        } else {
                            // An empty later page only ends paging and shows no error view.
                            if (currentPage == 1) {
                                showError("未找到工单");
                            }
                        }
                        content.complete();
                    }

                    @Override
                    protected void onFailed(int errCode, String errMsg, RepairSearchResult newsResult) {
                        super.onFailed(errCode, errMsg, newsResult);
                        if (currentPage == 1) {
                            showError("工单搜索失败");
                        } else {
                            // The page was not loaded, so the next load-more asks for it again.
                            currentPage--;
                        }
                    }
                });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        Intent data = new Intent();
        // Uses the same key that getBundleExtras reads. The local Intent named data hides the list
        // field of the same name.
        data.putExtra("key.selected.repair", selected);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public DefaultAdapterViewListener<SelectRepairModel> getViewListener() {
        return new SelectedRepairViewListener(this,true);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        selected = (ArrayList<SelectRepairModel>) extras.getSerializable("key.selected.repair");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public void onRefresh() {
        // The list is cleared at once, so it stays empty while the first page loads.
        data.clear();
        adapter.notifyDataSetChanged();
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onFailed steps it back if that page fails.
        currentPage++;
        requestData();
    }
}
