/*
 * Lists the signed-in user's offline repair work orders from the local "offline_repair" database
 * in a vertical RecyclerView, and opens OfflineRepairDetailActivity when a row is tapped. pullData
 * rebuilds the list from the database and shows either the rows or an empty view. Two bus events
 * change the list: code 60011 marks one record complete by negating its stored id and saving it,
 * and code 6000 sets shouldRefresh so that the next onResume reloads once. The field content is
 * only assigned in getLoadingTargetView, so that method must run before initViewAndData uses it.
 */
package com.melvidex.everyenjoy.tenement.activity.steward;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.db.NiceDB;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.OfflineRepairDetailActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityOfflineListBinding;
import com.melvidex.everyenjoy.tenement.db.NiceDBUtil;
import com.melvidex.everyenjoy.tenement.holder.repair.OfflineListViewListener;
import com.melvidex.everyenjoy.tenement.model.repairs.OfflineListBean;
import com.melvidex.everyenjoy.tenement.util.SystemClockUtil;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.cutline.RecycleViewDivider;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class OfflineListActivity extends NewBaseActivity<ActivityOfflineListBinding> implements OnToolsItemClickListener<OfflineListBean> {

    /**
     * Built once over dataList; afterwards the list is only cleared and refilled in place, never
     * reassigned, and each change is followed by notifyDataSetChanged.
     */
    private DefaultAdapter<OfflineListBean> adapter;
    RecyclerView content;
    private List<OfflineListBean> dataList;
    /**
     * Set by event 6000 and consumed by onResume, which reloads once and then clears it.
     */
    private boolean shouldRefresh;


    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewAndData() {
        setTitle(getString(R.string.label_service_offline_repair));
        setMidImg(R.drawable.icon_q_r);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        content.setLayoutManager(manager);

        dataList = new ArrayList<>();
        adapter = new DefaultAdapter<>(this, dataList, R.layout.item_tenement, new OfflineListViewListener(this, content));
        content.setAdapter(adapter);
        content.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL));

        pullData();

        // A notice that the back key and outside taps cannot close; only its single button
        // dismisses it.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("上传离线工单数据前，请勿删除手机中的图片，避免造成无法上传的情况")
                .setCancelable(false)
                .setPositiveButton("确定", (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    @Override
    public void onItemClick(int viewType, OfflineListBean data) {
        Bundle bundle = new Bundle();
        // a negative id marks a record that has already been completed
        bundle.putInt("key.tenement.repair.id", Math.abs(data.getId()));
        bundle.putBoolean("isNoShow", true);
        // For example, a stored id of -42 sends repair id 42 with isComplete true, while a stored
        // 42 sends 42 with isComplete false.
        bundle.putBoolean("isComplete", data.getId() < 0);
        readyGo(OfflineRepairDetailActivity.class, bundle);
    }

    protected void pullData() {
        showLoadingDialog();
        // Only rows whose userId column equals the id saved in preferences are returned, and that
        // id is concatenated straight into the where clause.
        NiceDB niceDB = NiceDBUtil.create(this, "offline_repair");
        int userId = PreferenceUtil.readInt("userId");
        List<OfflineListBean> allByWhere = niceDB.findAllByWhere(OfflineListBean.class, "userId=" + userId);
        dataList.clear();
        // With no rows, the empty view is shown and SystemClockUtil's recorded times are cleared.
        if (allByWhere != null && allByWhere.size() > 0) {
            dataList.addAll(allByWhere);
            restoreView();
        } else {
            toggleShowEmpty(true, "暂无离线工单", null);
            SystemClockUtil.clearTimes();
        }
        // Runs in both branches, so a list that was just cleared also drops its rows on screen.
        adapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }

    @Override
    protected View getLoadingTargetView() {
        content = getBinding().activityOfflineListContent;
        return content;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 6000) {
            String[] list = getFilesDir().list();
            for (String name : list) {
                Trace.e("fileName : " + name);

            }
            // The list is not reloaded here; the reload is deferred to the next onResume.
            shouldRefresh = true;
            int type = (int) eventCenter.getData();
            SystemClockUtil.postTime(this, this, type);
        }
        if (eventCenter.getEventCode() == 60011) {
            // The event data is a record id as a string. The first record whose current id equals
            // it has its id negated and saved, so it opens as complete on the next tap. A record
            // that is already negated no longer matches a positive id string.
            String id = (String) eventCenter.getData();
            NiceDB niceDB = NiceDBUtil.create(this, "offline_repair");
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getId() == Integer.parseInt(id)) {
                    dataList.get(i).setId(dataList.get(i).getId() * -1);
                    niceDB.update(dataList.get(i));
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldRefresh) {
            pullData();
            shouldRefresh = false;
        }
    }
}
