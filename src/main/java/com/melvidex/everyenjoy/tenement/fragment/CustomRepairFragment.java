/*
 * Repair-list fragment over the maintainTypes/maintains path, using a PlannedListAdapter and an
 * empty starting parameter map; the paging and request work live in the TenementFragment base.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.adapter.PlannedListAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomRepairFragment extends TenementFragment {

    public static CustomRepairFragment newInstance(int index) {
        CustomRepairFragment fragment = new CustomRepairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY.INDEX", index);
        // Stores the tab index and a fixed type index of -2 under the keys that
        // CheckRepairGroupFragment names KEY_INDEX and KEY_TYPE_INDEX.
        bundle.putInt("KEY.TYPE.INDEX", -2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapter() {
        listAdapter = new PlannedListAdapter(getLifecycleActivity(), null);

    }

    @Override
    protected Map<String, String> getParams() {
        return new LinkedHashMap<>();
    }

    @Override
    protected String getUrl() {
        return "https://shop.example/aapi/maintainTypes/maintains";
    }
}
