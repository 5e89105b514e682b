/*
 * Lists team work orders in the shared repair-row layout, loaded from the fixed maintainTeamWork
 * endpoint. All query values come from addDefaultParams: the tab index as "state", the page number
 * and a page size of 10. After each load, the same prefix match against the stored new-report ids
 * as in the repair tabs decides whether to reset them and tell the pager to update its red point.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.adapter.RepairListAdapter;
import com.melvidex.everyenjoy.tenement.model.RepairList;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TeamWorkListFragment extends TenementFragment {

    /**
     * Stores the fixed type index -2 that checkRedPoint requires; no garden id is stored.
     */
    public static TeamWorkListFragment newInstance(int index) {
        TeamWorkListFragment fragment = new TeamWorkListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY.INDEX", index);
        bundle.putInt("KEY.TYPE.INDEX", -2);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initAdapter() {
        listAdapter = new RepairListAdapter(getLifecycleActivity(), null);
    }

    @Override
    protected Map<String, String> getParams() {
        // Empty, so every request value comes from addDefaultParams.
        return new LinkedHashMap<>();
    }

    @Override
    protected Map<String, String> addDefaultParams(Map<String, String> params) {
        // For example, mIndex 1 on the second page sends state=1, pageNo=2, pageSize=10.
        params.put("state", String.valueOf(mIndex));
        params.put("pageNo", String.valueOf(mCurrentNum));
        params.put("pageSize", String.valueOf(10));
        return params;
    }

    @Override
    protected void setData(RepairList data) {
        super.setData(data);
        checkRedPoint(data.getList());
    }

    /**
     * 检车红点
     *
     * @param list 数据
     */
    private void checkRedPoint(List<RepairList.ListBean> list) {
        // Only the first page of tab index 1 with type index -2 checks the stored ids.
        if (mCurrentNum == 1 && typeIndex == -2 && mIndex == 1) {
            boolean hasNewIds = false;
            if (list != null) {
                String localIds = PreferenceUtil.readString("newRepairIds");
                List<String> newIds = GsonUtils.gsonToBean(localIds, new TypeToken<List<String>>() {
                });
                if (newIds != null && newIds.size() > 0) {
                    for (RepairList.ListBean bean : list) {
                        for (String s : newIds) {
                            // The comma keeps id 12 from matching an entry such as "123,…".
                            if (s.startsWith(bean.getId() + ",")) {
                                hasNewIds = true;
                                break;
                            }
                        }
                        if (hasNewIds) break;
                    }
                }
            }
            // When nothing matches, the stored ids are reset to "[]" and the pager is told to
            // recheck its red point.
            if (!hasNewIds) {
                PreferenceUtil.write("newRepairIds", "[]");
                EventBus.getDefault().post(new EventCenter(RepairsPagerFragment.CODE_RED_POINT));
            }
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Redraws the rows when the red-point state may have changed.
        if (eventCenter.getEventCode() == RepairsPagerFragment.CODE_RED_POINT) {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected String getUrl() {
        // A fixed endpoint; it ignores any garden selection.
        return "https://shop.example/aapi/maintainTeamWork";
    }
}
