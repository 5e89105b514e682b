/*
 * Lists a repair's inspection standards from local RepairStorage and opens each one through the
 * offline view listener. When event 6001 arrives with "id,state", a background thread updates that
 * standard's state and lowers the to-do count by one. It then writes the result back to storage.
 * Back on the UI thread it rebuilds the list and posts event 60010.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.holder.standard.OfflineStandardDoViewListener;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;
import com.melvidex.everyenjoy.tenement.model.standard.StandardsResult;
import com.melvidex.everyenjoy.tenement.util.storage.repair.cache.RepairStorage;

import de.greenrobot.event.EventBus;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

/**
 * @作用: 巡检离线维护
 */
public class OfflineStandardsActivity extends StandardsActivity {

    private StandardsResult standardsResult;
    private RepairStorage storage;

    @Override
    protected void requestData() {
        //请求本地数据
        storage = new RepairStorage(this, Integer.parseInt(repairId));
        // Kept as a field because the 6001 handler edits and saves this same object, not a fresh
        // copy.
        standardsResult = storage.getBean(StandardsResult.class);
        data.clear();
        data.addAll(standardsResult.getMaintainPatrol());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected DefaultAdapterViewListener<StandardModel> getViewListener() {
        return new OfflineStandardDoViewListener(this, mine, getIntent().getExtras());
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (eventCenter.getEventCode() == 6001) {
            //刷新状态
            showLoadingDialog();
            //单独开启线程更新数据
            String[] strArr = ((String) eventCenter.getData()).split(",");
            int id = Integer.parseInt(strArr[0]);
            int state = Integer.parseInt(strArr[1]);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Only the first standard with a matching id changes. The count below is
                    // lowered even if no id matches.
                    for (int i = 0; i < standardsResult.getMaintainPatrol().size(); i++) {
                        if (standardsResult.getMaintainPatrol().get(i).id == id) {
                            standardsResult.getMaintainPatrol().get(i).state = state;
                            break;
                        }
                    }
                    //待办总数刷新
                    standardsResult.setMaintainPatrolToDoCount(standardsResult.getMaintainPatrolToDoCount() - 1);
                    // putBean replaces the stored object, and saveSelfBeans then persists it, so
                    // the order matters.
                    storage.putBean(StandardsResult.class, standardsResult);
                    storage.saveSelfBeans();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            data.clear();
                            data.addAll(standardsResult.getMaintainPatrol());
                            adapter.notifyDataSetChanged();
                            dismissLoadingDialog();
                            // 60010 is posted only after the list has been rebuilt from the
                            // updated result.
                            EventCenter eventCenter = new EventCenter<>(60010); //刷新列表后更新维护
                            EventBus.getDefault().post(eventCenter);
                        }
                    });
                }
            }.start();
        }
    }
}
