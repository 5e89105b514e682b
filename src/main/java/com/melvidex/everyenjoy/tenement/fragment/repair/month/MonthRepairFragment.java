/*
 * Shows a paged list of monthly-check repair orders from its endpoint, with rows drawn by
 * PlannedListAdapter. Tapping a row opens the detail screen and remembers that row's position. A
 * later event with code 102 removes the remembered row, but only while this fragment's page is the
 * one the pager shows. Request parameters start as an empty map, which addDefaultParams fills with
 * the tab index and paging values.
 */
package com.melvidex.everyenjoy.tenement.fragment.repair.month;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.activity.repair.month.MonthRepairDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.month.MonthRepairListActivity;
import com.melvidex.everyenjoy.tenement.adapter.PlannedListAdapter;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import java.util.LinkedHashMap;
import java.util.Map;

public class MonthRepairFragment extends TenementFragment {

    /**
     * Adapter position of the last opened row, or -1 when no row is waiting to be removed.
     */
    private int index = -1;

    public static MonthRepairFragment newInstance(int index) {
        MonthRepairFragment fragment = new MonthRepairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY.INDEX", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapter() {
        listAdapter = new PlannedListAdapter(getLifecycleActivity(),null);
    }

    @Override
    protected void initList(){
        super.initList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of the adapter index, so position 1 reads item
                // 0.
                RepairList.ListBean item = listAdapter.getItem(position-1);
                Bundle bundle = new Bundle();
                bundle.putInt("key.tenement.repair.id", item.getId());
                bundle.putBoolean("isNoShow", true);
                Log.d("id",""+item.getId());
                // Contact name and mobile are passed only when the item has no user object.
                if (item.getUser() == null){
                    bundle.putString("userName",item.getUserName());
                    bundle.putString("mobile",item.getMobile());
                }
                bundle.putInt("flag", mIndex);
                // Recorded just before navigation so the removal event can find this row.
                index = position - 1;
                readyGo(MonthRepairDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected Map<String, String> getParams() {
        return new LinkedHashMap<>();
    }

    @Override
    protected Map<String, String> addDefaultParams(Map<String, String> params) {
        // The tab index itself is the isMonthCheck value, so mIndex 1 sends "1". Pages are fixed
        // at 10 rows.
        params.put("isMonthCheck",String.valueOf(mIndex));
        params.put("pageNo", String.valueOf(mCurrentNum));
        params.put("pageSize", String.valueOf(10));
        return params;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 102) {
            // The pager check keeps every other tab from deleting its own remembered row.
            // Resetting to -1 means a repeated event deletes nothing.
            if(index >= 0 && getLifecycleActivity()!=null && ((MonthRepairListActivity)getLifecycleActivity()).repairsPager.getCurrentItem() == mIndex ){
                listAdapter.removeItem(index);
                index = -1;
            }
        }
    }

    @Override
    protected String getUrl() {
        return "https://shop.example/aapi/monthCheckMaintains";
    }
}
