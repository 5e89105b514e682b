/*
 * Reuses the RepairsFragment list, filtered by the host activity's tab, and opens
 * RepairEnergyActivity for a tapped row.
 */
package com.melvidex.everyenjoy.tenement.fragment.energy;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.melvidex.everyenjoy.tenement.activity.energy.EnergyPageActivity;
import com.melvidex.everyenjoy.tenement.activity.energy.RepairEnergyActivity;
import com.melvidex.everyenjoy.tenement.fragment.RepairsFragment;

import java.util.Map;

public class RepairEnergyFragment extends RepairsFragment {

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        params.put("posOrNegType", String.valueOf(((EnergyPageActivity)getLifecycleActivity()).index + 1));
        // Drops the parent's state and isMine filters, so only the tab type narrows the list.
        // addDefaultParams also removes state on its own path.
        params.remove("state");
        if(params.containsKey("isMine"))
            params.remove("isMine");
        return params;
    }

    @Override
    protected Map<String, String> addDefaultParams(Map<String, String> params) {
        super.addDefaultParams(params);
        params.remove("state");
        return params;
    }

    @Override
    protected void initList() {
        super.initList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The click position is one more than the adapter index, so row 1 maps to item 0.
                // isNoShow is passed as true to the detail screen.
                bundle.putInt("key.tenement.repair.id", listAdapter.getItem(position - 1).getId());
                bundle.putBoolean("isNoShow", true);
                readyGo(RepairEnergyActivity.class, bundle);
            }
        });
    }
}
