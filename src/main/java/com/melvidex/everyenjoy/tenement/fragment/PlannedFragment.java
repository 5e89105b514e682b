/*
 * A patrol list page that reuses its parent's list logic, setting only the adapter and one request
 * parameter.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.adapter.PlannedListAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlannedFragment extends TenementFragment {
    /**
     * Stores the position and type index under fixed keys in the arguments, so the values survive
     * when the fragment is recreated.
     */
    public static PlannedFragment newInstance(int position, int index) {
        PlannedFragment fragment = new PlannedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY.INDEX", position);
        bundle.putInt("KEY.TYPE.INDEX", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapter() {
        listAdapter = new PlannedListAdapter(getLifecycleActivity(), null);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("patrolStandard", "1");
        return params;
    }
}
