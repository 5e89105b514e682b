/*
 * Lists repair orders for the signed-in reviewer at one review level, which is passed in through
 * newInstance and sent as managerNum. Each request carries the reviewer id from preferences, the
 * level, the selected garden and any of three repair type levels set on the host activity. It also
 * carries an isCheck value that state supplies according to the tab. A row tap opens the detail
 * with the level and remembers the row so event 102 can remove it. Event 133 sets the garden and
 * reloads the list.
 */
package com.melvidex.everyenjoy.tenement.fragment.review;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.tenement.activity.review.TypeReviewDetailActivity;
import com.melvidex.everyenjoy.tenement.activity.review.TypeReviewListActivity;
import com.melvidex.everyenjoy.tenement.adapter.PlannedListAdapter;
import com.melvidex.everyenjoy.tenement.fragment.TenementFragment;
import com.melvidex.everyenjoy.tenement.model.RepairList;

import java.util.LinkedHashMap;
import java.util.Map;

public class TypeReviewFragment extends TenementFragment{
    /**
     * Adapter position of the last opened row, where -1 means none.
     */
    private int index = -1;
    public static final int CODE_REVIEW_REFRESH = 133;

    public static final String KEY_REVIEW_TYPE = "KEY.REVIEW.TYPE";

    /**
     * The review level stays -1 if there are no arguments, and reads 0 if the arguments lack
     * KEY_REVIEW_TYPE.
     */
    private int type = -1;
    /**
     * Starts at 0 and is always sent, even before any filter event arrives.
     */
    private int gardenId;

    public static TypeReviewFragment newInstance(int index,int type) {
        TypeReviewFragment fragment = new TypeReviewFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY.INDEX", index);
        bundle.putInt(KEY_REVIEW_TYPE,type);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!=null) type = getArguments().getInt(KEY_REVIEW_TYPE);
    }

    @Override
    protected void initViewAndData() {
        // Tab 0 requests "0" and tab 1 "1,2". It is set before the inherited setup in case that
        // setup reads state.
        state = new String[]{"0","1,2"};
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
                // One is subtracted because row position 1 holds item 0.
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
                // The detail screen receives the same level this list filters by.
                bundle.putInt("level", type);

                //刷新存储的位置
                index = position - 1;
                readyGo(TypeReviewDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new LinkedHashMap<>();
        // The type filters are skipped while the fragment is detached, but reviewer, level and
        // garden are still sent.
        if(getLifecycleActivity()!=null){
            TypeReviewListActivity mActivity = (TypeReviewListActivity) getLifecycleActivity();
            if (-2 != mActivity.repairType1) {
                map.put("maintainTypeId1", String.valueOf(mActivity.repairType1));
            }
            if (-2 != mActivity.repairType2) {
                map.put("maintainTypeId2", String.valueOf(mActivity.repairType2));
            }
            if (-2 != mActivity.repairType3) {
                map.put("maintainTypeId3", String.valueOf(mActivity.repairType3));
            }
        }
        map.put("reviewerId", String.valueOf(PreferenceUtil.readInt("userId")));
        map.put("managerNum",String.valueOf(type));
        map.put("gardenId",String.valueOf(gardenId));
        return map;
    }


    @Override
    protected Map<String, String> addDefaultParams(Map<String, String> params) {
        // For example, tab 1 with mCurrentNum 2 adds isCheck=1,2, pageNo=2 and pageSize=10.
        params.put("isCheck",state[mIndex]);
        params.put("pageNo", String.valueOf(mCurrentNum));
        params.put("pageSize", String.valueOf(10));
        return params;
    }

    @Override
    protected void pullData() {
        super.pullData();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 102) {
            // Removal happens only on the tab the pager shows, and the index then resets so a
            // repeated event removes nothing.
            if(index >= 0 && getLifecycleActivity()!=null &&  ((TypeReviewListActivity)getLifecycleActivity()).repairsPager.getCurrentItem() == mIndex ){
                listAdapter.removeItem(index);
                index = -1;
            }
        }else if(eventCenter.getEventCode() == CODE_REVIEW_REFRESH){//筛选更新事件
            // The event data becomes the new garden id and the list reloads at once. The type
            // filters are read from the activity whenever a request is built.
            gardenId = (int) eventCenter.getData();
            autoRefresh();
        }

    }



    @Override
    protected String getUrl() {
        return "https://shop.example/aapi/selectListByReviewerIdJobManagerId";
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
