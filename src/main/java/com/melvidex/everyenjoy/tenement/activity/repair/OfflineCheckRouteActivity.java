/*
 * Offline patrol-route screen: the route and point statuses come from the work order's local
 * RepairStorage rather than the network. requestData creates the storage and loads the route, and
 * requestPointStatus reads from that same storage, so it relies on requestData having run first.
 * When event 6021 delivers a point result, a worker thread writes it into the cached status and
 * saves the storage. The UI thread then redraws the points and posts 60010 so screens reading the
 * same cache reload.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.model.repairs.RoutePointStatusResult;
import com.melvidex.everyenjoy.tenement.model.repairs.RouteResult;
import com.melvidex.everyenjoy.tenement.util.storage.repair.cache.RepairStorage;

import de.greenrobot.event.EventBus;

/**
 * 功能描述：巡更(线下) Activity
 */

public class OfflineCheckRouteActivity extends CheckRouteActivity {


    private RouteResult routeResult;
    private RepairStorage storage;
    RoutePointStatusResult pointStatusResult;

    @Override
    protected void requestData() {
        // The null check makes loading happen once per activity; later calls keep the route
        // already loaded.
        if (storage == null) {
            storage = new RepairStorage(this, Integer.parseInt(repairId));
            routeResult = storage.getNewBean(RouteResult.class);
            setData(routeResult);
        }
    }

    @Override
    protected void requestPointStatus() {
        pointStatusResult = storage.getNewBean(RoutePointStatusResult.class);
        setPointData(pointStatusResult);
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter center) {
        super.onEventComing(center);
        // The payload is "id,,,state,,,urlsJson[,,,info]". String.split drops trailing empty
        // strings, so an empty info leaves three parts and info falls back to "", e.g.
        // "7,,,1,,,[]" gives id 7, state 1 and no info.
        if (center.getEventCode() == 6021) {
            showLoadingDialog();
            final String data = (String) center.getData();
            final String[] resultData = data.split(",,,");
            final int id = Integer.parseInt(resultData[0]);
            final int state = Integer.parseInt(resultData[1]);
            final String urlsJson = resultData[2];
            final String info = resultData.length > 3 ? resultData[3] : "";
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Only the first patrol line is searched, and only the first point with the id
                    // is updated; with no match the status is still saved and 60010 posted
                    // unchanged.
                    for (int i = 0; i < pointStatusResult.maintainPatrolPointLine.get(0).pointList.size(); i++) {
                        if (pointStatusResult.maintainPatrolPointLine.get(0).pointList.get(i).id == id) {
                            pointStatusResult.maintainPatrolPointLine.get(0).pointList.get(i).state = state;
                            pointStatusResult.maintainPatrolPointLine.get(0).pointList.get(i).urls = GsonUtils.gsonToList(urlsJson, String.class);
                            pointStatusResult.maintainPatrolPointLine.get(0).pointList.get(i).info = info;
                            pointStatusResult.maintainPatrolPointLine.get(0).pointList.get(i).staffId = PreferenceUtil.readInt("userId");
                            break;
                        }
                    }
                    // Saved before 60010 is posted, because the detail screen rereads point status
                    // from storage when it receives that event.
                    storage.putBean(RoutePointStatusResult.class, pointStatusResult);
                    storage.saveSelfBeans();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setPointData(pointStatusResult);
                            dismissLoadingDialog();
                            EventBus.getDefault().post(new EventCenter(60010));
                        }
                    });
                }
            }.start();
        }
    }

    @Override
    protected Class<?> getRouteEditClass() {
        return OfflineRouteEditActivity.class;
    }
    
}
