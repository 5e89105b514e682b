/*
 * Shows a door device's settings header and its server-side bindings. initView starts two
 * independent jobs: requestInfo loads the bindings over HTTP, and readConfig registers a listener
 * on the shared DoorConfig singleton and starts looking for the door. When a device with a
 * matching name is found, its duration and RSSI settings are read into the header. hasRequest and
 * read record how far each job has got, so the loading dialog is dismissed once both have
 * progressed. Other screens can rename the device or trigger a reload through EventBus.
 */
package com.melvidex.everyenjoy.tenement.activity.controller;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.holder.controller.door.DoorCtrlHeader;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.controller.DoorBind;
import com.melvidex.everyenjoy.tenement.model.controller.DoorBindInfoResult;
import com.dorvator.ble.door.MyBleModel;
import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.door.config.DoorConfig;

import em.sang.com.allrecycleview.holder.CustomHolder;
import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.List;

/**
 * Function: 门禁配置
 */
public class DoorCtrlActivity extends RecyclerBaseActivity<DoorBind> {

    public static final String KEY_EXTRAS_NAME = "key.extras.name";
    public static final String KEY_EXTRAS_MAC = "key.extras.mac";

    /**
     * Name and MAC from the launching bundle. currentName may later be replaced by a found
     * device's name or by an event.
     */
    public String currentName;
    public String currentMac;

    private DoorCtrlHeader header;
    /**
     * Set once the binding request has either succeeded or failed.
     */
    private boolean hasRequest;
    /**
     * Set on the first matching device, so the configuration is read only once per screen.
     */
    private boolean read;

    @Override
    public DefaultAdapterViewListener<DoorBind> getViewListener() {
        return new DefaultAdapterViewListener<DoorBind>() {
            @Override
            public CustomHolder getBodyHolder(Context context, List<DoorBind> datas, int pos) {
                // Builds one line per binding as the door name, then ": " and the garden, then
                // "--" and the house, then "--" and the unit, skipping empty parts. For example,
                // door A in garden G with only house H gives "A: G--H". A null entry, added when
                // the server returns no bindings, shows the unbound text.
                return new CustomHolder<DoorBind>(context, datas, pos) {
                    @Override
                    public void initView(int position, List<DoorBind> data, Context mContext) {
                        super.initView(position, data, mContext);
                        StringBuilder builder = new StringBuilder();
                        if (data.get(position) != null) {
                            if (!TextUtils.isEmpty(data.get(position).doorName)) {
                                builder.append(data.get(position).doorName);
                            }
                            if (!TextUtils.isEmpty(data.get(position).gardenName)) {
                                builder.append(": ");
                                builder.append(data.get(position).gardenName);
                            }
                            if (!TextUtils.isEmpty(data.get(position).houseName)) {
                                builder.append("--");
                                builder.append(data.get(position).houseName);
                            }
                            if (!TextUtils.isEmpty(data.get(position).unitName)) {
                                builder.append("--");
                                builder.append(data.get(position).unitName);
                            }
                        } else {
                            builder.append("未绑定");
                        }
                        holderHelper.setText(R.id.item_door_bind_location, builder.toString());
                    }
                };
            }
        };
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        currentName = extras.getString(KEY_EXTRAS_NAME);
        currentMac = extras.getString(KEY_EXTRAS_MAC);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_door_bind;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Runs after super.initList so that content and adapter already exist when the header is
     * added.
     */
    @Override
    protected void initList() {
        super.initList();
        View v = LayoutInflater.from(this).inflate(R.layout.header_door_ctrl, content.getRecyclerView(), false);
        header = new DoorCtrlHeader(this, v, currentMac, currentName);
        header.setMacValue(currentMac);
        adapter.addHead(header);
    }

    @Override
    public void initView() {

        setTitle("门禁配置");
        requestInfo();
        readConfig();
    }

    private void readConfig() {
        DoorConfig.getInstance()
                .setListener(new DoorConfig.OnConfigListener() {
                    // Called after a write: currentSet 1 means a duration value was pending and 2
                    // means an RSSI value. The pending value is applied to the header, then
                    // currentSet is reset to 0.
                    @Override
                    public void onSuccess() {
                        if (header.getCurrentSet() == 1) {
                            header.setDuration(header.getCurrentSetValue());
                        } else if (header.getCurrentSet() == 2) {
                            header.setRssi(header.getCurrentSetValue());
                        }
                        header.setCurrentSet(0);
                        dismissLoadingDialog();
                    }

                    // Expects exactly two values, duration then RSSI, as decimal integers. Any
                    // other count leaves the header unchanged, and a non-numeric value throws
                    // NumberFormatException.
                    @Override
                    public void onRead(String... results) {
                        if (results != null && results.length == 2) {
                            header.setDuration(Integer.parseInt(results[0]));
                            header.setRssi(Integer.parseInt(results[1]));
                        }
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailed() {
                        showToastCenter("读取失败");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onScanFinish() {

                    }

                    // A device counts as this door when its name starts with the first three
                    // characters of currentName, so currentName must be at least three characters
                    // long. A matching name that differs becomes the new current name. The first
                    // match triggers readConfig. If the HTTP request is already done, the dialog
                    // is dismissed right away; otherwise the request's completion dismisses it.
                    @Override
                    public void onFind(boolean canSet, MyBleModel mBleModel) {
                        if (!TextUtils.isEmpty(mBleModel.getDevice().getName())
                                && mBleModel.getDevice().getName().startsWith(currentName.substring(0, 3))) {
                            if (!currentName.equals(mBleModel.getDevice().getName())) {
                                Log.e("DoorCtrl", "onFind name : " + mBleModel.getDevice().getName());
                                currentName = mBleModel.getDevice().getName();
                                header.setCurrentName(currentName);
                            }
                            if (!read) {
                                read = true;
                                showLoadingDialog();
                                DoorConfig.getInstance().readConfig(currentMac, currentName);
                                if (hasRequest) {
                                    dismissLoadingDialog();
                                }
                            }
                        }
                    }
                })
                .findDoor(new NewBleUtil.OnDeviceRemoveListener() {
                    @Override
                    public boolean onRemove(MyBleModel model) {
                        header.setEnable(false);
                        return true;
                    }
                });
    }

    /**
     * Loads the bindings for currentMac. An empty or missing list inserts one null row so the list
     * shows the unbound placeholder. Either outcome sets hasRequest and, if the device read has
     * already started, dismisses the loading dialog.
     */
    private void requestInfo() {
        OkHttpUtils.get(this)
                .url("https://shop.example/aapi/doorDevice")
                .addParams("doorMacName", currentMac)
                .build().execute(new BaseCallback<DoorBindInfoResult>(this, this) {
            @Override
            public void onSuccess(DoorBindInfoResult result, int id) {
                if (result.list == null || result.list.size() <= 0) {
                    data.add(null);
                    adapter.notifyDataSetChanged();
                    content.complete();
                } else {
                    refreshData(result.list);
                }
                hasRequest = true;
                if (read) {
                    dismissLoadingDialog();
                }
            }

            @Override
            protected void onFailed(int errCode, String msg, DoorBindInfoResult result) {
                super.onFailed(errCode, msg, result);
                hasRequest = true;
                if (read) {
                    dismissLoadingDialog();
                }
            }
        });
    }

    /**
     * Reads the device version for currentMac into the header and shows a dialog until it returns.
     * An empty failure message falls back to the generic read-failed text.
     */
    public void readVersion() {
        showLoadingDialog();
        DoorConfig.getInstance()
                .readVersion(currentMac, new DoorConfig.ReadVersionListener() {
                    @Override
                    public void onRead(String status) {
                        header.setVersion(status);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onFailed(String msg) {
                        showToastCenter(TextUtils.isEmpty(msg) ? "读取失败" : msg);
                        dismissLoadingDialog();
                    }
                });
    }

    /**
     * 9199 replaces currentName with the event data as text. 9198, posted after a successful bind,
     * reloads the bindings.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == 9199) {
            currentName = String.valueOf(eventCenter.getData());
        }
        if (eventCenter.getEventCode() == 9198) {
            requestInfo();
        }
    }

    /**
     * Clears the singleton listener so DoorConfig stops calling back into this closing screen's
     * header.
     */
    @Override
    public void onBackClick() {
        DoorConfig.getInstance().setListener(null);
        super.onBackClick();
    }
}
