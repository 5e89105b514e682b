/*
 * Shows a paged list of energy records loaded from the server. onRefresh reloads page one and
 * onLoadMore fetches the next page. requestData sends the host activity's tab index, a fixed
 * linkSource and the page number. Its callback then replaces or extends the shared data list and
 * notifies the adapter. Tapping a row opens EnergyDetailActivity with only that record's id.
 */
package com.melvidex.everyenjoy.tenement.fragment.energy;

import android.graphics.Color;
import android.os.Bundle;

import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.energy.EnergyDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.energy.EnergyPageActivity;
import com.melvidex.everyenjoy.tenement.fragment.base.RecyclerBaseFragment;
import com.melvidex.everyenjoy.tenement.holder.energy.EnergyViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.energy.Energy;
import com.melvidex.everyenjoy.tenement.model.energy.EnergyListResult;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

public class CustomEnergyFragment extends RecyclerBaseFragment<Energy>
        implements OnToolsItemClickListener<Energy> {

    private int currentPage = 1;

    @Override
    public void initView() {
        // Refresh is enabled and the spinner shown at once. The white background and the dotted
        // divider, inset by the qb_px_40 dimension, only affect appearance.
        content.setRefreshEnable(true);
        content.setRefreshing(true);
        content.getRecyclerView().setBackgroundColor(Color.parseColor("#ffffff"));
        content.getRecyclerView()
                .addItemDecoration(new RecycleViewDivider(getContext(), 1, R.drawable.line_dotted)
                        .setDividerPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40)));
    }

    private void requestData() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/queryPosAndNegEnergy")
                .addParams("type", String.valueOf(((EnergyPageActivity) getLifecycleActivity()).index + 1))
                .addParams("linkSource", "3")
                .addParams("pageNo", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .execute(new BaseCallback<EnergyListResult>(getContext(), this) {
                    @Override
                    public void onSuccess(EnergyListResult energyListResult, int id) {
                        // Page one replaces the list, so a refresh does not stack old rows under
                        // the new ones. Later pages append.
                        if (currentPage == 1) {
                            data.clear();
                        }
                        if (energyListResult.result != null) {
                            data.addAll(energyListResult.result);
                        }
                        // A full page of 10 means more may follow. A short page, for example 7
                        // items, or a null result turns off both load-more and the bottom footer.
                        content.setHasBottom(energyListResult.result != null && energyListResult.result.size() == 10);
                        content.setLoadMoreEnable(energyListResult.result != null && energyListResult.result.size() == 10);
                        adapter.notifyDataSetChanged();
                        content.complete();
                    }
                });
    }

    @Override
    public void onItemClick(int position, Energy item) {
        Bundle bundle = new Bundle();
        bundle.putInt("energyId", item.id);
        readyGo(EnergyDetailActivity.class, bundle);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_energy;
    }

    @Override
    public DefaultAdapterViewListener<Energy> getViewListener() {
        return new EnergyViewListener(this);
    }


    @Override
    public void onRefresh() {
        currentPage = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The counter moves forward before the request. onSuccess then sees a page above 1 and
        // appends instead of clearing.
        currentPage++;
        requestData();
    }

}
