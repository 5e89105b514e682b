/*
 * Shows one tab of a paged list of inspection and maintenance records by overriding hooks of
 * TenementFragment: it supplies the adapter, the request URL and the query parameters built from
 * the tab index, a per-tab state code and an inspect flag. After each page is set, checkRedPoint
 * may reset the stored new-repair ids and post a red-point event. This fragment also handles that
 * event by redrawing its rows.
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

public class InspectFragment extends TenementFragment {

    private String sortType = "我的";
    private int inspect;

    public static InspectFragment newInstance(int pos) {
        InspectFragment inspectFragment = new InspectFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY.INDEX", pos);
        // A type index of -2 is what lets checkRedPoint act; other type indexes skip the check.
        bundle.putInt("KEY.TYPE.INDEX", -2);
        inspectFragment.setArguments(bundle);
        return inspectFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are state codes looked up by tab index, used only for tabs 0 and 1.
        state = new String[]{"2", "4", "6"};
    }

    @Override
    protected void initAdapter() {
        listAdapter = new RepairListAdapter(getLifecycleActivity(), null);
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<>();
        // Tabs at index 2 and above send isMine "1" and no state, so tab 0 sends isMine "0" with
        // state "2".
        params.put("isMine", mIndex >= 2 ? "1" : "0");
        // The inspect value defaults to 0 until setInspect is called.
        params.put("isInspect", String.valueOf(inspect));
        return params;
    }

    @Override
    protected Map<String, String> addDefaultParams(Map<String, String> params) {
        // For mIndex 1, state[1] gives state "4".
        if (mIndex < 2) {
            params.put("state", state[mIndex]);
        }
        // Paging uses the current page number with a fixed page size of 10.
        params.put("pageNo", String.valueOf(mCurrentNum));
        params.put("pageSize", String.valueOf(10));
        return params;
    }

    @Override
    protected void setData(RepairList repairList) {
        super.setData(repairList);
        checkRedPoint(repairList.getList());
    }

    // On the first page of the default tab, clears the stored new repair ids
    // and notifies listeners when none of them appear in the loaded list.
    private void checkRedPoint(List<RepairList.ListBean> list) {
        // The check runs only on page 1 of tab 0 when the type index is -2.
        if (mCurrentNum != 1 || typeIndex != -2 || mIndex != 0)
            return;
        boolean hasNewIds = false;
        if (list != null) {
            List<String> infoList = GsonUtils.gsonToBean(PreferenceUtil.readString("newRepairIds"),
                    new TypeToken<List<String>>() {
                    });
            if (infoList != null && infoList.size() > 0) {
                for (RepairList.ListBean info : list) {
                    for (String id : infoList) {
                        // Stored ids begin with a record id and then a comma, so matching on id
                        // plus comma keeps record "12" from matching a stored "123,...".
                        if (id.startsWith(info.getId() + ",")) {
                            hasNewIds = true;
                            break;
                        }
                    }
                    if (hasNewIds) {
                        break;
                    }
                }
            }
        }
        // A null list or an empty stored list also lands here, which clears the ids and posts the
        // event.
        if (!hasNewIds) {
            PreferenceUtil.write("newRepairIds", "[]");
            EventBus.getDefault().post(new EventCenter(RepairsPagerFragment.CODE_RED_POINT));
        }
    }

    @Override
    protected void onEventComing(EventCenter event) {
        super.onEventComing(event);
        if (event.getEventCode() == RepairsPagerFragment.CODE_RED_POINT) {
            // The adapter may not exist yet when the event arrives, hence the null check.
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected String getUrl() {
        return "https://api.example/aapi/inspectMaintains";
    }

    public void setInspect(int inspect) {
        this.inspect = inspect;
    }
}
