/*
 * Lets the user choose which service entries appear as shortcuts, showing every entry available
 * under ServiceUtil.serviceAuthList in a three-column grid. initShortCutData marks the entries
 * that match already saved shortcuts and seeds select with those same objects. onItemClick then
 * flips an entry's flag and adds it to or removes it from select. Tapping the right title image
 * saves select through ServiceUtil, returns RESULT_OK and closes the screen.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityShortCutEditBinding;
import com.melvidex.everyenjoy.tenement.holder.shortcut.ShortCutEditViewListener;
import com.melvidex.everyenjoy.tenement.model.shortcut.ShortCutEditModel;
import com.melvidex.everyenjoy.tenement.model.shortcut.ShortCutModel;
import com.melvidex.everyenjoy.tenement.util.ServiceUtil;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ShortCutEditActivity extends NewBaseActivity<ActivityShortCutEditBinding> implements
        OnToolsItemClickListener<ShortCutEditModel> {
    /**
     * Chosen entries in the order they were picked: matches for saved shortcuts come first, in
     * their stored order, and later taps append.
     */
    private List<ShortCutEditModel> select;
    private List<ShortCutEditModel> data;
    private DefaultAdapter<ShortCutEditModel> adapter;


    RecyclerView list;

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected void initViewAndData() {
        list = getBinding().popShortCutEditList;
        setTitle(getString(R.string.menu));
        setRightImg(R.drawable.submit);
        // Both lists must exist before initShortCutData fills them, and data must be filled before
        // the adapter is built from it.
        select = new ArrayList<>();
        data = new ArrayList<>();
        initShortCutData();
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        list.setLayoutManager(layoutManager);
        adapter = new DefaultAdapter<>(this, data, R.layout.item_service_grid, new ShortCutEditViewListener(this));
        list.setAdapter(adapter);
    }

    private void initShortCutData() {
        data.addAll(ServiceUtil.getServiceEditData(ServiceUtil.serviceAuthList));
        List<ShortCutModel> shortCutModels = ServiceUtil.getShortCutData(ServiceUtil.serviceAuthList);
        if (shortCutModels != null && shortCutModels.size() > 0) {
            for (ShortCutModel model : shortCutModels) {
                // A match needs both type and number to be equal. The break stops at the first
                // match, so each saved shortcut selects at most one entry. A saved shortcut with
                // no current entry is left out of select, and therefore out of the next save.
                for (int i = 0; i < data.size(); i++) {
                    if (model.getType() == data.get(i).getType() && model.getNumber() == data.get(i).getNumber()) {
                        data.get(i).setSelected(true);
                        select.add(data.get(i));
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void onRightClick() {
        // select is passed even when it is empty, for example after every item has been toggled
        // off.
        ServiceUtil.putShortCutData(select);
        setResult(RESULT_OK);
        finish();

    }

    @Override
    public void onItemClick(int position, ShortCutEditModel shortCutEditModel) {
        // Flips the flag first, then brings select in line: turning on adds the item only if it is
        // absent, so no duplicates build up, and turning off removes it. The whole grid is then
        // refreshed so the item redraws its state.
        data.get(position).setSelected(!data.get(position).isSelected());
        if (data.get(position).isSelected() && !select.contains(shortCutEditModel)) {
            select.add(shortCutEditModel);
        } else if (!data.get(position).isSelected()) {
            select.remove(shortCutEditModel);
        }
        adapter.notifyDataSetChanged();
    }
}
