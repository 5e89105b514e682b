/*
 * Lists cross-district repair orders, using the inherited repair list with the ordinary repair
 * item adapter and its own endpoint.
 */
package com.melvidex.everyenjoy.tenement.fragment.repair.cross;

import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.adapter.RepairListAdapter;
import com.melvidex.everyenjoy.tenement.fragment.RepairsFragment;

/**
 * 跨区维修单列表
 */
public class CrossDistrictListFragment extends RepairsFragment {

    public static CrossDistrictListFragment newInstance(int index) {
        CrossDistrictListFragment fragment = new CrossDistrictListFragment();
        Bundle bundle = new Bundle();
        // The tab position is stored one higher than given, so newInstance(0) stores 1 under
        // KEY.INDEX.
        bundle.putInt("KEY.INDEX", index + 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapter() {
        //跨区使用普通维修单的item
        listAdapter = new RepairListAdapter(getLifecycleActivity(), null);
    }

    @Override
    protected String getUrl() {
        return "https://shop.example/aapi/inspectSpanMaintainList";
    }
}
