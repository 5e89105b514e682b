/*
 * Shows one energy record: it reads the record id from the launch extras, fetches the record's
 * remark and image list from the server, and lays them out in a three-column grid with a
 * full-width header above the images. initView installs the grid layout manager first and only
 * then sends the request. On success, the callback stores the record, appends its images to the
 * inherited data list, adds a header holder that reads the stored remark, and refreshes the
 * adapter. Tapping an image opens a photo browser over every image uri, starting at the tapped
 * one.
 */
package com.melvidex.everyenjoy.tenement.activity.energy;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.localimage.utils.PhotoBrowserUtil;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.energy.Energy;
import com.melvidex.everyenjoy.tenement.model.energy.EnergyDetailResult;
import com.melvidex.everyenjoy.tenement.model.energy.EnergyImage;
import com.bumptech.glide.Glide;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.holder.CustomPeakHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.List;

public class EnergyDetailActivity extends RecyclerBaseActivity<EnergyImage> {

    /**
     * Set by getBundleExtras before initView runs, and sent as the id parameter; it stays 0 when
     * the extra is missing, because getInt defaults to 0.
     */
    private int energyId;
    /**
     * Filled only in the success callback; the header holder reads its remark when it is bound, so
     * it must be assigned before the header is added.
     */
    private Energy energy;

    @Override
    public void initView() {
        setTitle("能量详情");
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Position 0 spans all three columns so the header added on success fills a row; every
        // later position takes one column, which gives three images per row.
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position > 0 ? 1 : 3;
            }
        });
        content.getRecyclerView().setLayoutManager(manager);
        adapter.notifyDataSetChanged();
        content.getRecyclerView().setPadding(getResources().getDimensionPixelSize(R.dimen.qb_px_40),
                0, getResources().getDimensionPixelSize(R.dimen.qb_px_40), 0);
        requestData();
    }

    private void requestData() {
        OkHttpUtils.get(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/queryPosAndNegEnergyUrl")
                .addParams("id", String.valueOf(energyId))
                .build()
                .execute(new BaseCallback<EnergyDetailResult>(EnergyDetailActivity.this, this) {
                    @Override
                    public void onSuccess(EnergyDetailResult energyDetailResult, int id) {
                        energy = energyDetailResult.info;
                        data.addAll(energyDetailResult.urlInfo);
                        adapter.addHead(new CustomPeakHolder(LayoutInflater.from(EnergyDetailActivity.this)
                                .inflate(R.layout.header_energy_detail, content, false)) {
                            @Override
                            public void initView(int position, Context context) {
                                holderHelper.setText(R.id.header_energy_detail_content, energy.remark);
                            }
                        });
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        energyId = extras.getInt("energyId");
    }

    @Override
    public DefaultAdapterViewListener<EnergyImage> getViewListener() {
        return new DefaultAdapterViewListener<EnergyImage>() {
            @Override
            public CustomHolder<EnergyImage> getBodyHolder(Context context, List<EnergyImage> lists, int itemID) {
                return new CustomHolder<EnergyImage>(context, lists, itemID) {
                    @Override
                    public void initView(final int position, final List<EnergyImage> data, Context context) {
                        Glide.with(EnergyDetailActivity.this).load(data.get(position).uri)
                                .into((ImageView) holderHelper.getView(R.id.item_energy_image_view));
                        itemView.setOnClickListener(new ClickProxy(v -> {
                            // The uri list is rebuilt from the whole data list on every tap, so
                            // the browser can page through all images and not only the tapped one.
                            ArrayList<String> list = new ArrayList<>();
                            for (EnergyImage image : data)
                                list.add(image.uri);
                            PhotoBrowserUtil.toPhotoBrowser(EnergyDetailActivity.this, position, list);
                        }));
                    }
                };
            }
        };
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_energy_image;
    }

    /**
     * Left empty, so pull-to-refresh and paging do nothing; the image list is loaded once, from
     * initView.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
