/*
 * Shows a lift repair list by creating a TenementFragment whose tab and type indexes come from its
 * arguments and whose rows use LiftRepairListAdapter.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.adapter.LiftRepairListAdapter;

public class LiftRepairFragment extends TenementFragment {
    public static LiftRepairFragment newInstance(int pos, int typeIndex) {
        LiftRepairFragment repairListFragment = new LiftRepairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY.INDEX", pos);
        // The caller chooses the type index here, unlike the inspection list, which always uses
        // -2.
        bundle.putInt("KEY.TYPE.INDEX", typeIndex);
        repairListFragment.setArguments(bundle);
        return repairListFragment;
    }

    @Override
    protected void initAdapter() {
        listAdapter = new LiftRepairListAdapter(getLifecycleActivity(), null);
    }
}
