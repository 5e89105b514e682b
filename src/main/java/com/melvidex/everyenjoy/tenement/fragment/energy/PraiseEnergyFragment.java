/*
 * Reuses the PraiseListFragment list but narrows its query to the host activity's tab. A tapped
 * item opens PraiseEnergyActivity.
 */
package com.melvidex.everyenjoy.tenement.fragment.energy;

import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.activity.energy.EnergyPageActivity;
import com.melvidex.everyenjoy.tenement.activity.energy.PraiseEnergyActivity;
import com.melvidex.everyenjoy.tenement.fragment.praise.PraiseListFragment;
import com.melvidex.everyenjoy.tenement.model.praise.PraiseDetail;

import java.util.Map;

public class PraiseEnergyFragment extends PraiseListFragment{

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        // The tab index is sent one-based as posOrNegType. The inherited "index" parameter is
        // removed so this query does not send it.
        params.put("posOrNegType", String.valueOf(((EnergyPageActivity) getLifecycleActivity()).index + 1));
        params.remove("index");
        return params;
    }

    @Override
    public void onItemClick(int position, PraiseDetail item) {
        Bundle bundle = new Bundle();
        bundle.putString("praiseId", String.valueOf(item.id));
        bundle.putInt("praiseType", item.isPraise);
        readyGo(PraiseEnergyActivity.class, bundle);
    }
}
