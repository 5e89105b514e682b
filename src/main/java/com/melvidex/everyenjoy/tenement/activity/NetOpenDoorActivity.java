/*
 * Lists the remote-controlled doors of one garden and opens a tapped door through the server, then
 * polls the server until the door reports open or the attempt is given up. onResume reads the
 * saved garden id; when there is none, chooseGarden asks the user to pick one, and onRefresh
 * clears the list and calls queryDoors. A tap goes through onItemClick to openDoor, whose success
 * schedules queryResult on the shared handler. The fields selected, resultTryCount and startTime
 * hold the state of the one door operation in flight and are reset on every final outcome.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.GardenBean;
import com.melvidex.everyenjoy.tenement.model.door.net.NetDoor;
import com.melvidex.everyenjoy.tenement.model.door.net.NetDoorListResult;
import com.melvidex.everyenjoy.tenement.model.door.net.NetDoorResult;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;
import com.melvidex.everyenjoy.tenement.widget.NetDoorView;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NetOpenDoorActivity extends RecyclerBaseActivity<NetDoor> implements OnToolsItemClickListener<NetDoor> {
    /**
     * Preference key under which the garden picked in the dialog is stored, so later visits skip
     * the dialog.
     */
    public static final String SP_KEY_NET_OPEN_DOOR_GARDEN = "sp_key_net_open_door_garden";

    /**
     * Runs the status poll on the main thread; every scheduled poll goes through this same
     * runnable, so one removeCallbacks call cancels any pending poll.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            queryResult();
        }
    };
    /**
     * Time the open request was accepted; polls stop once it is more than 10 seconds old.
     */
    private long startTime;
    /**
     * selected is the list index of the door being opened, or -1 when no operation is running;
     * resultTryCount counts status re-polls for that door.
     */
    private int selected = -1, resultTryCount;
    /**
     * A value of 0 means no garden has been chosen yet.
     */
    private int gardenId = 0;
    private List<GardenBean> gardens;
    /**
     * Index preselected in the garden dialog; getGardenNames moves it to the current garden's row
     * and otherwise leaves the last value.
     */
    private int checkedItemPosition = 0;

    @Override
    public int getItemLayoutId() {
        return R.layout.item_net_door;
    }

    @Override
    public DefaultAdapterViewListener<NetDoor> getViewListener() {
        return new DefaultAdapterViewListener<NetDoor>() {
            @Override
            public CustomHolder getBodyHolder(Context mContext, List<NetDoor> data, int itemID) {
                CustomHolder<NetDoor> holder = new CustomHolder<NetDoor>(mContext, data, itemID) {
                    @Override
                    public void initView(int position, List<NetDoor> data, Context mContext) {
                        super.initView(position, data, mContext);
                        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // listener is the activity registered below, so a row tap reaches
                                // onItemClick with the row's position and door.
                                listener.onItemClick(position, data.get(position));
                            }
                        }));
                        ((NetDoorView)holderHelper.getView(R.id.item_net_door_view)).setLabel(data.get(position).YcDoorInfo);
                        holderHelper.setText(R.id.item_net_door_name, data.get(position).YcDoorInfo);
                        ((NetDoorView)holderHelper.getView(R.id.item_net_door_view)).showAnimation(data.get(position).success);
                    }
                };
                holder.setOnTOnToolsItemClickListener(NetOpenDoorActivity.this);
                return holder;
            }
        };
    }

    @Override
    public void initView() {
        setTitle("远程开门");
        setMidImg(R.drawable.icon_q_r);
        UserResponse user = ACacheUtil.getUser();
        // The garden switch is offered only when the user has more than one garden.
        if (null != user && null != user.getGardens() && user.getGardens().size() > 1) {
            setRightText("园区");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so a garden saved from the dialog is used without asking; a
        // stored 0 opens the picker instead.
        gardenId = PreferenceUtil.readInt(SP_KEY_NET_OPEN_DOOR_GARDEN);
        if (0 == gardenId) {
            chooseGarden();
        } else {
            onRefresh();
        }
    }

    private void chooseGarden() {
        Trace.e("gardenId : " + gardenId);
        UserResponse user = ACacheUtil.getUser();
        // Without any garden there is nothing to query, so the screen closes.
        if (null == user || null == user.getGardens() || 0 == user.getGardens().size()) {
            showNormal("获取小区信息失败");
            finish();
        } else {
            gardens = user.getGardens();
            // With exactly one garden no dialog is shown and the garden menu is hidden; this id is
            // not written to preferences, so every resume takes this path again.
            if (1 == gardens.size()) {
                gardenId = gardens.get(0).getId();
                onRefresh();
                layoutMenu.setVisibility(View.GONE);
                return;
            }
            // Also sets checkedItemPosition, so it must run before the dialog is built.
            List<String> gardenNames = getGardenNames(user.getGardens());
            new AlertDialog.Builder(this).setTitle("选择园区")
                    .setCancelable(true)
                    .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancelling keeps the current gardenId and starts no query.
                            content.complete();
                            dialog.dismiss();
                        }
                    })
                    .setSingleChoiceItems(gardenNames.toArray(new String[]{""}), checkedItemPosition, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog rows are in the same order as gardens, so which indexes
                            // both.
                            gardenId = gardens.get(which).getId();
                            PreferenceUtil.write(SP_KEY_NET_OPEN_DOOR_GARDEN, gardenId);
                            onRefresh();
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    private List<String> getGardenNames(List<GardenBean> gardens) {
        List<String> list = new ArrayList<>();
        GardenBean bean;
        for (int i = 0; i < gardens.size(); i++) {
            bean = gardens.get(i);
            list.add(bean.getName());
            // The gardenId check skips matching when nothing is chosen yet, leaving the
            // preselection at its previous value.
            if (0 != gardenId && bean.getId() == gardenId) {
                checkedItemPosition = i;
            }
        }
        return list;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        chooseGarden();
    }

    @Override
    protected void initList() {
        super.initList();
        // Pull-to-refresh is turned on here; it reaches onRefresh, which reloads the current
        // garden's doors.
        content.setRefreshEnable(true);
    }

    /**
     * Fetches the doors the user may open in gardenId; type is sent as "2" here and in both open
     * and state requests.
     */
    private void queryDoors() {
        OkHttpUtils.get(this)
                .url("https://service.example/aapi/openDoorRightList")
                .addParams("userId", String.valueOf(PreferenceUtil.readInt("userId")))
                .addParams("gardenId", String.valueOf(gardenId))
                .addParams("type", "2")
                .build()
                .execute(new BaseCallback<NetDoorListResult>(this, this) {
                    @Override
                    public void onSuccess(NetDoorListResult netDoorListResult, int id) {
                        refreshData(netDoorListResult.data);
                        // data is checked after refreshData has filled it, so the toast only
                        // appears when the server returned no doors.
                        if (0 == data.size()) {
                            showToastCenter("该园区暂无远程门禁");
                        }
                    }
                });
    }

    private void openDoor() {
        // Guards against an index left stale after onRefresh has cleared the list.
        if (0 <= selected && selected < data.size()) {
            data.get(selected).success = NetDoorView.STATE_LOADING;
            adapter.notifyDataSetChanged();
            String s;
            // Doors with PushType 2 use the MQTT endpoints for both opening and polling; every
            // other value uses the plain ones.
            if (2 == data.get(selected).PushType) {
                s = "https://service.example/aapi/openDoorMqtt";
            } else {
                s = "https://service.example/aapi/openDoor";
            }
            OkHttpUtils.post(this)
                    .url(s)
                    .addParams("deviceName", data.get(selected).YcDeviceName)
                    .addParams("doorId", String.valueOf(data.get(selected).YcDoorId))
                    .addParams("type", "2")
                    .addParams("userId", String.valueOf(PreferenceUtil.readInt("userId")))
                    .build()
                    .execute(new BaseCallback<EmptyResult>(this) {
                        @Override
                        public void onSuccess(EmptyResult emptyResult, int id) {
                            // The server only accepted the command, so the first status check is
                            // made 1 second later.
                            startTime = System.currentTimeMillis();
                            handler.postDelayed(runnable, 1000);
                        }

                        @Override
                        protected void onFailed(int errCode, String errMsg, EmptyResult emptyResult) {
                            super.onFailed(errCode, errMsg, emptyResult);
                            // A rejected open request ends the operation: any pending poll is
                            // dropped, the door is marked failed and selected is freed for the
                            // next tap.
                            resultTryCount = 0;
                            handler.removeCallbacks(runnable);
                            if (0 <= selected && selected < data.size()) {
                                data.get(selected).success = NetDoorView.STATE_FAILED;
                            }
                            selected = -1;
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    /**
     * Asks the server whether the selected door has opened and either finishes the operation or
     * schedules itself again.
     */
    private void queryResult() {
        if (0 <= selected && selected < data.size()) {
            String s;
            if (2 == data.get(selected).PushType) {
                s = "https://service.example/aapi/openDoorMqttState";
            } else {
                s = "https://service.example/aapi/openDoorState";
            }
            OkHttpUtils.post(this)
                    .url(s)
                    .addParams("deviceName", data.get(selected).YcDeviceName)
                    .addParams("doorId", String.valueOf(data.get(selected).YcDoorId))
                    .addParams("type", "2")
                    .addParams("userId", String.valueOf(PreferenceUtil.readInt("userId")))
                    .build()
                    .execute(new BaseCallback<NetDoorResult>(this) {
                        @Override
                        public void onSuccess(NetDoorResult result, int id) {
                            // A state of 1 means opened; anything else counts as not yet.
                            if (1 == result.openDoorState) {
                                showToastCenter("开门成功");
                                resultTryCount = 0;
                                handler.removeCallbacks(runnable);
                                if (0 <= selected && selected < data.size()) {
                                    data.get(selected).success = NetDoorView.STATE_SUCCESS;
                                }
                                selected = -1;
                                adapter.notifyDataSetChanged();
                            } else {
                                // Re-polls every 2 seconds while fewer than 4 retries were made
                                // and startTime is under 10 seconds old. Example: polls at about
                                // 1, 3, 5, 7 and 9 seconds raise the count 0 to 4, and the fifth
                                // unopened answer fails; slow responses can hit the 10-second
                                // limit earlier.
                                if (resultTryCount < 4 && startTime >= System.currentTimeMillis() - 1000 * 10) {
                                    resultTryCount++;
                                    handler.postDelayed(runnable, 1000 * 2);
                                } else {
                                    showToastCenter("开门失败");
                                    resultTryCount = 0;
                                    handler.removeCallbacks(runnable);
                                    if (0 <= selected && selected < data.size()) {
                                        data.get(selected).success = NetDoorView.STATE_FAILED;
                                    }
                                    selected = -1;
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        }

                        @Override
                        protected void onFailed(int errCode, String errMsg, NetDoorResult netDoorResult) {
                            super.onFailed(errCode, errMsg, netDoorResult);
                            resultTryCount = 0;
                            handler.removeCallbacks(runnable);
                            if (0 <= selected && selected < data.size()) {
                                data.get(selected).success = NetDoorView.STATE_FAILED;
                            }
                            selected = -1;
                            adapter.notifyDataSetChanged();
                        }
                    });
        } else {
            // When the selected door no longer exists, for example after a refresh, the operation
            // is dropped without a request.
            resultTryCount = 0;
            selected = -1;
        }
    }

    @Override
    public void finish() {
        // Cancels a pending poll so no status request is sent after the screen closes.
        handler.removeCallbacks(runnable);
        super.finish();
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    public void onRefresh() {
        // Clearing data makes any in-flight selected index invalid, which the index guards in the
        // callbacks then handle.
        data.clear();
        adapter.notifyDataSetChanged();
        queryDoors();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onItemClick(int position, NetDoor item) {
        // Taps are ignored while another door is still being opened or polled, so only one
        // operation runs at a time.
        if (-1 != selected) {
            return;
        }
        selected = position;
        openDoor();
    }
}
