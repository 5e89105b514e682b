/*
 * Repair-list fragment whose request path, adapter and parameters are supplied to the
 * TenementFragment base through overrides, and which reloads on either of two refresh events.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.activity.steward.AreaListActivity;
import com.melvidex.everyenjoy.tenement.adapter.PlannedListAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class AreaRepairFragment extends TenementFragment {

    public static AreaRepairFragment newInstance(int index) {
        AreaRepairFragment fragment = new AreaRepairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY.INDEX", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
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
    protected Map<String, String> addDefaultParams(Map<String, String> params) {
        // Casts the host to AreaListActivity, so the fragment only works inside that activity.
        // sendSource is the report type currently selected there, followed by state, page number
        // and a fixed page size of 10.
        params.put("sendSource", String.valueOf(((AreaListActivity) requireActivity()).mReportTypeParams[((AreaListActivity) requireActivity()).mReportTypeIndex]));
        params.put("state", state[mIndex]);
        params.put("pageNo", String.valueOf(mCurrentNum));
        params.put("pageSize", String.valueOf(10));
        return params;
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == CODE_REFRESH) {
            autoRefresh();
        } else if (eventCenter.getEventCode() == AreaListActivity.CODE_REFRESH_REPORT_TYPE) {
            autoRefresh();
        }
    }

    @Override
    protected String getUrl() {
        return "https://shop.example/aapi/staffGardenGridMaintains";
    }
}
