/*
 * Shows one tab of repair reports, optionally limited to a single garden. The factory stores the
 * tab index, a fixed type index of -2 and the garden id in the arguments, and onCreate reads the
 * garden id back. getParams sends the garden id as "gardenIdX" only when it is positive. After
 * each load, setData compares the items against the locally stored new-report ids to decide
 * whether the pager's red point can be cleared. A CODE_REFRESH event swaps in a new garden id and
 * reloads the list.
 */
package com.melvidex.everyenjoy.tenement.fragment;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.adapter.RepairListAdapter;
import com.melvidex.everyenjoy.tenement.model.RepairList;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RepairsFragment extends TenementFragment {

    /**
     * Handled in onEventComing, where the event data is cast to int, so senders must attach an
     * Integer garden id.
     */
    public static final int CODE_REFRESH = 1034;// 刷新
    public static final String KEY_GARDEN_ID = "key.garden.id";
    private int gardenId;

    /**
     * The -2 under "KEY.TYPE.INDEX" is the value checkRedPoint compares typeIndex against, so the
     * red-point check can only pass for fragments built here.
     */
    public static RepairsFragment getInstance(int index, int gardenId) {
        RepairsFragment fragment = new RepairsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY.INDEX", index);
        bundle.putInt("KEY.TYPE.INDEX", -2);
        bundle.putInt(KEY_GARDEN_ID, gardenId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key yields 0, which getParams treats as no garden filter.
            gardenId = arguments.getInt(KEY_GARDEN_ID, 0);
        }

    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();

    }

    @Override
    protected void initAdapter() {
        listAdapter = new RepairListAdapter(getLifecycleActivity(), null);
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<>();
        // Zero means all gardens, so the key is left out entirely. For example, gardenId 5 sends
        // gardenIdX=5 and gardenId 0 sends nothing.
        if (gardenId > 0) {
            params.put("gardenIdX", String.valueOf(gardenId));
            Trace.e("gardenIdX : "+gardenId);
        }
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
        // Runs only for the first page (mCurrentNum 1) of tab index 1 with type index -2; later
        // pages and other tabs never touch the stored ids.
        if (mCurrentNum == 1 && typeIndex == -2 && mIndex == 1) {
            boolean hasNewIds = false;
            if (list != null) {
                // The stored value is a JSON array of strings, and each entry is matched by the
                // prefix "<id>,".
                String localIds = PreferenceUtil.readString("newRepairIds");
                List<String> newIds = GsonUtils.gsonToBean(localIds, new TypeToken<List<String>>() {
                });
                if (newIds != null && newIds.size() > 0) {
                    for (RepairList.ListBean bean : list) {
                        for (String s : newIds) {
                            // The trailing comma keeps ids from matching their own prefixes: bean
                            // id 12 matches "12,…" but not "123,…".
                            if (s.startsWith(bean.getId() + ",")) {
                                hasNewIds = true;
                                break;
                            }
                        }
                        if (hasNewIds) break;
                    }
                }
            }
            // Reached when the list is null, the stored array is empty, or no loaded item matches
            // an entry. The stored ids are reset to "[]" and the pager is told to recheck its red
            // point.
            if (!hasNewIds) {
                PreferenceUtil.write("newRepairIds", "[]");
                EventBus.getDefault().post(new EventCenter(RepairsPagerFragment.CODE_RED_POINT));
            }
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Redraws the rows whenever the red-point state may have changed.
        if (eventCenter.getEventCode() == RepairsPagerFragment.CODE_RED_POINT) {
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }
        if (CODE_REFRESH == eventCenter.getEventCode()) {
            // The new id is stored before autoRefresh so that the reload's getParams already uses
            // it; 0 widens the list to all gardens.
            gardenId = (int) eventCenter.getData();
            autoRefresh();
        }
    }
}
