/*
 * Drives the header of the door controller screen. It shows the current device's MAC and name and
 * offers bind, open-duration, rssi and version actions. The duration, rssi and version rows appear
 * only for devices whose name starts with "GDB". When a setting is sent, the header records its
 * kind and value for callers to read back through getCurrentSet and getCurrentSetValue.
 * setDuration, setRssi and setVersion write the shown values. onClick casts the context, so it
 * must be a DoorCtrlActivity for bind and version and a NewBaseActivity for the setting dialogs.
 */
package com.melvidex.everyenjoy.tenement.holder.controller.door;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.controller.DoorBindActivity;
import com.melvidex.everyenjoy.tenement.activity.controller.DoorCtrlActivity;
import com.melvidex.everyenjoy.tenement.widget.dialog.CustomDialog;
import com.melvidex.everyenjoy.tenement.widget.dialog.DoorCtrlDialog;
import com.dorvator.ble.door.config.DoorConfig;

import em.sang.com.allrecycleview.holder.CustomPeakHolder;

import java.util.Locale;

public class DoorCtrlHeader extends CustomPeakHolder implements View.OnClickListener {
    /**
     * isSecond is decided only here, from the name passed in. A later setCurrentName does not
     * change which settings rows are shown.
     */
    public DoorCtrlHeader(Context mContext, View mRootView, String currentMac, String currentName) {
        super(mRootView);
        context = mContext;
        this.currentMac = currentMac;
        this.currentName = currentName;
        // Devices whose name starts with "GDB" show the duration, rssi and version settings
        isSecond = !TextUtils.isEmpty(this.currentName) && currentName.startsWith("GDB");
    }

    @Override
    public void initView(int position, Context mContext) {
        super.initView(position, mContext);
        // All three settings rows follow the same flag. The version row's inverted test gives the
        // same result as the other two.
        holderHelper.setVisibility(R.id.activity_door_ctrl_device_duration_layout, isSecond ? View.VISIBLE : View.GONE);
        holderHelper.setVisibility(R.id.activity_door_ctrl_device_rssi_layout, isSecond ? View.VISIBLE : View.GONE);
        holderHelper.setVisibility(R.id.activity_door_ctrl_device_version_layout, !isSecond ? View.GONE : View.VISIBLE);
        // Each bind attaches new click handlers, and all of them lead to onClick below.
        holderHelper.getView(R.id.activity_door_ctrl_device_duration_set).setOnClickListener(new ClickProxy(this));
        holderHelper.getView(R.id.activity_door_ctrl_device_rssi_set).setOnClickListener(new ClickProxy(this));
        holderHelper.getView(R.id.activity_door_ctrl_device_version_read).setOnClickListener(new ClickProxy(this));
        holderHelper.getView(R.id.activity_door_ctrl_device_bind).setOnClickListener(new ClickProxy(this));
        // Shows the MAC and name held at bind time. setMacValue and setCurrentName change what
        // later clicks use, but the shown text only changes at the next bind.
        holderHelper.setText(R.id.activity_door_ctrl_device_mac, currentMac);
        holderHelper.setText(R.id.activity_door_ctrl_device_name, currentName);
    }

    /**
     * Changes the MAC that later bind and setting actions use, without updating the displayed
     * text.
     */
    public void setMacValue(String currentMac) {
        this.currentMac = currentMac;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_door_ctrl_device_bind:
                // The current MAC goes to the bind screen under this string key, so the receiving
                // screen must read the same key.
                Bundle bundle = new Bundle();
                bundle.putString("key.bundle.door.mac", currentMac);
                ((DoorCtrlActivity) context).readyGo(DoorBindActivity.class, bundle);
                break;
            case R.id.activity_door_ctrl_device_duration_set:
                CustomDialog durationDialog = new CustomDialog();
                durationDialog.setFragmentManager(((NewBaseActivity) context).getSupportFragmentManager());
                // When the dialog returns a value, the setting kind (1 for duration) and the value
                // are recorded before the command is sent. That lets anything handled afterwards
                // read which setting was in flight. A loading dialog is then shown.
                durationDialog.setDialog((NewBaseActivity) context, new DoorCtrlDialog((NewBaseActivity) context, value -> {
                    currentSetValue = value;
                    currentSet = 1;
                    DoorConfig.getInstance().setOpenDuration(value, currentMac, currentName);
                    ((NewBaseActivity) context).showLoadingDialog();
                }));
                durationDialog.show();
                break;
            case R.id.activity_door_ctrl_device_rssi_set:
                CustomDialog rssiDialog = new CustomDialog();
                rssiDialog.setFragmentManager(((NewBaseActivity) context).getSupportFragmentManager());
                // Same flow as duration, but recorded as kind 2 and sent through setRssi.
                rssiDialog.setDialog((NewBaseActivity) context, new DoorCtrlDialog((NewBaseActivity) context, value -> {
                    currentSetValue = value;
                    currentSet = 2;
                    DoorConfig.getInstance().setRssi(value, currentMac, currentName);
                    ((NewBaseActivity) context).showLoadingDialog();
                }));
                rssiDialog.show();
                break;
            case R.id.activity_door_ctrl_device_version_read:
                ((DoorCtrlActivity) context).readVersion();
                break;
        }
    }

    /**
     * Returns 0 until a setting is sent, then 1 for duration or 2 for rssi, until setCurrentSet
     * replaces it.
     */
    public int getCurrentSet() {
        return currentSet;
    }

    public int getCurrentSetValue() {
        return currentSetValue;
    }

    /**
     * Lets callers replace the recorded setting kind. Passing 0 restores the value it had before
     * any setting was sent.
     */
    public void setCurrentSet(int currentSet) {
        this.currentSet = currentSet;
    }

    public void setDuration(int duration) {
        this.duration = duration;
        // Formats with a fixed Simplified Chinese locale and the "秒" suffix, so 5 is shown as
        // "5秒".
        holderHelper.setText(R.id.activity_door_ctrl_device_duration, String.format(Locale.SIMPLIFIED_CHINESE, "%d秒", duration));
    }

    public void setRssi(int rssi) {
        // The value is shown as a plain integer, so -60 is shown as "-60".
        this.rssi = rssi;
        holderHelper.setText(R.id.activity_door_ctrl_device_rssi, String.valueOf(rssi));
    }

    public void setVersion(String version) {
        this.version = version;
        holderHelper.setText(R.id.activity_door_ctrl_device_version, this.version);
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }


    /**
     * Public and mutable. Clicks read whatever values these hold at the moment of the tap.
     */
    public String currentMac, currentName;
    private boolean isSecond;
    private int duration, rssi;
    private String version;
    private boolean enable;
    private int currentSet;
    private int currentSetValue;

    /**
     * Changes the name that later setting commands send. It neither refreshes the displayed name
     * nor recomputes isSecond.
     */
    public void setCurrentName(String name) {
        this.currentName = name;
    }
}
