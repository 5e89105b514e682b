/*
 * Shows every room an owner holds as one flat, scrollable list of text rows. The nested garden,
 * house, unit and room data arrives as a serialized list under the "gardens" extra. initView
 * flattens it into the inherited data list and notifies the adapter. Each row is then bound to a
 * single label by the holder from getViewListener. getBundleExtras must run before initView,
 * because the flattening reads the gardens field.
 */
package com.melvidex.everyenjoy.tenement.activity.im;

import android.content.Context;
import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.model.owner.OwnerGarden;
import com.melvidex.everyenjoy.tenement.model.owner.OwnerHouse;
import com.melvidex.everyenjoy.tenement.model.owner.OwnerUnit;

import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.ArrayList;
import java.util.List;

public class GardensActivity extends RecyclerBaseActivity<String> {
    /**
     * Read once from the "gardens" extra. A missing extra leaves it null, and setGardenData would
     * then throw on the first loop.
     */
    private ArrayList<OwnerGarden> gardens;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_im_garden;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void initView() {
        setTitle("房屋信息");

        content.getRecyclerView().addItemDecoration(new RecycleViewDivider(this, 1));

        setGardenData();
    }

    /**
     * Walks garden, then house, then unit, then room, and adds one hyphen-joined string per room,
     * in source order. For example, garden "G", house "H1", unit "U2" and room "101" become
     * "G-H1-U2-101". A unit with an empty roomList adds nothing.
     */
    private void setGardenData() {
        for (OwnerGarden garden : gardens) {
            String gardenName = garden.gardenName;
            for (OwnerHouse house : garden.houseList) {
                String houseName = house.houseName;
                for (OwnerUnit unit : house.unitList) {
                    String unitName = unit.unitName;
                    for (String room : unit.roomList) {
                        data.add(gardenName + "-" + houseName + "-" + unitName + "-" + room);
                    }
                }
            }
        }
        // Reports every row as inserted from position 0, which matches the data only if the list
        // was empty before this call.
        adapter.notifyItemRangeInserted(0, data.size());
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        gardens = (ArrayList<OwnerGarden>) extras.getSerializable("gardens");
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    public DefaultAdapterViewListener<String> getViewListener() {
        return new DefaultAdapterViewListener<String>() {
            @Override
            public CustomHolder getBodyHolder(Context context, List<String> data, int itemID) {
                return new CustomHolder<String>(context, data, itemID) {
                    @Override
                    public void initView(final int position, List<String> data, Context context) {
                        // Each row binds only the prebuilt string at its position, so any change
                        // to the row format belongs in setGardenData.
                        holderHelper.setText(R.id.item_im_garden_label, data.get(position));
                    }
                };
            }

        };
    }
}
