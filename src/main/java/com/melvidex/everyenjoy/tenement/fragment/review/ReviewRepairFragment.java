/*
 * Lists repair orders by review state, filtered by up to three repair type levels read from the
 * host activity and by type and garden values received as events. The tab index picks the isCheck
 * value from state, so tab 0 asks for "0" and tab 1 for "1,2,4". Tapping a row opens the review
 * detail and remembers the row. Event 102 later removes that row from the list of the tab being
 * shown.
 */
package com.melvidex.everyenjoy.tenement.fragment.review;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.activity.review.ReviewRepairDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.review.ReviewRepairListActivity;
import com.melvidex.everyenjoy.tenement.adapter.PlannedListAdapter;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import java.util.LinkedHashMap;
import java.util.Map;

public class ReviewRepairFragment extends TenementFragment {

    /**
     * Position of the row last opened, or -1 when nothing is waiting to be removed.
     */
    private int index = -1;
    public static final int CODE_REFRESH_REVIEW_TYPE = 10050;
    public static final int CODE_REFRESH_REVIEW_GARDEN_ID = 10051;
    /**
     * type and gardenId start at 0, and at 0 neither filter is sent.
     */
    private int type = 0;
    private int gardenId = 0;

    public static ReviewRepairFragment newInstance(int index) {
        ReviewRepairFragment fragment = new ReviewRepairFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY.INDEX", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViewAndData() {
        // Set before the inherited setup so state is already filled if that setup reads it.
        // addDefaultParams indexes it by mIndex, so only tabs 0 and 1 are valid.
        state = new String[]{"0","1,2,4"};
        super.initViewAndData();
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
                // Position minus one gives the adapter index, so position 1 is item 0.
                RepairList.ListBean item = listAdapter.getItem(position-1);
                Bundle bundle = new Bundle();
                bundle.putInt("key.tenement.repair.id", item.getId());
                bundle.putBoolean("isNoShow", true);
                Log.d("id",""+item.getId());
                if (item.getUser() == null){
                    bundle.putString("userName",item.getUserName());
                    bundle.putString("mobile",item.getMobile());
                }
                bundle.putInt("flag", mIndex);

                //刷新存储的位置
                index = position-1;
                readyGo(ReviewRepairDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new LinkedHashMap<>();
        ReviewRepairListActivity mActivity = (ReviewRepairListActivity) getLifecycleActivity();

        // A value of -2 marks an unset level and leaves its key out. For example, repairType1 = 5
        // with the others at -2 sends only maintainTypeId1=5.
        if (-2 != mActivity.repairType1){
            map.put("maintainTypeId1",String.valueOf(mActivity.repairType1));
        }
        if (-2 != mActivity.repairType2){
            map.put("maintainTypeId2",String.valueOf(mActivity.repairType2));
        }
        if (-2 != mActivity.repairType3){
            map.put("maintainTypeId3",String.valueOf(mActivity.repairType3));
        }

        return map;
    }


    @Override
    protected Map<String, String> addDefaultParams(Map<String, String> params) {
        params.put("isCheck",state[mIndex]);
        // Only positive values are sent, so a value reset to 0 drops the filter.
        if(type > 0) params.put("type", String.valueOf(type));
        if(gardenId > 0) params.put("gardenId", String.valueOf(gardenId));
        params.put("pageNo", String.valueOf(mCurrentNum));
        params.put("pageSize", String.valueOf(10));
        return params;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 102) {
            // Only the tab the pager is showing removes its remembered row. The reset keeps a
            // repeated event from removing another row.
            if(index >= 0 && ((ReviewRepairListActivity)getLifecycleActivity()).repairsPager.getCurrentItem() == mIndex ){
                listAdapter.removeItem(index);
                index = -1;
            }
        }else if(eventCenter.getEventCode() == CODE_REFRESH_REVIEW_TYPE){
            // Data that is not an Integer resets the value to 0. Neither branch reloads the list,
            // so the new value applies on the next request.
            if(eventCenter.getData() instanceof Integer){
                type = (int) eventCenter.getData();
            }else type = 0;
        }else if(eventCenter.getEventCode() == CODE_REFRESH_REVIEW_GARDEN_ID){
            if(eventCenter.getData() instanceof Integer){
                gardenId = (int) eventCenter.getData();
            }else gardenId = 0;
        }
    }

    @Override
    protected String getUrl() {
        return "https://shop.example/aapi/maintainTypesCheck/maintains";
    }
}
