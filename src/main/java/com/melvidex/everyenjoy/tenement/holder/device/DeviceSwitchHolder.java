/*
 * Binds one device-switch row: the machine room and device name, a status badge, and the duty
 * person's name. State 0 shows as normal and any other state as test. Tapping the row forwards the
 * item to the holder's listener. Tapping the person's name places a call when the stored phone
 * passes a simple mobile-number check, and otherwise shows a toast. Both handlers are wrapped in
 * ClickProxy before being set.
 */
package com.melvidex.everyenjoy.tenement.holder.device;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.library.base.util.IntentActionUtil;
import com.melvidex.everyenjoy.library.base.util.ToastUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.model.device.DeviceSwitch;

import em.sang.com.allrecycleview.holder.CustomHolder;

import java.util.List;

public class DeviceSwitchHolder extends CustomHolder<DeviceSwitch> {

    public DeviceSwitchHolder(Context context, List<DeviceSwitch> list, int resLayoutID) {
        super(context, list, resLayoutID);
    }

    @Override
    public void initView(int position, final List<DeviceSwitch> list, final Context context) {
        //itemClick
        itemView.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(position, list.get(position));
                }
            }
        }));
        holderHelper.setText(R.id.item_device_switch_name, list.get(position).machineRoomName);
        holderHelper.setText(R.id.item_device_switch_mac, list.get(position).deviceName);
        // Only 0 maps to "正常" with the brown background; every other value, including negatives,
        // maps to "测试" with the pink one.
        holderHelper.setText(R.id.item_device_switch_status, list.get(position).state == 0 ? "正常" : "测试");
        holderHelper.setBackgroundRes(R.id.item_device_switch_status, list.get(position).state == 0 ?
                R.drawable.button_brown_enable : R.drawable.bg_btn_pink);
        holderHelper.setText(R.id.item_device_switch_person, list.get(position).dutyPersonName);
        holderHelper.getView(R.id.item_device_switch_person).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A number is dialled only when it is non-empty, exactly 11 characters long and
                // starts with "1". An 11-character string starting with "0", or a 10-character
                // one, shows the "暂无联系电话" toast instead.
                if (!TextUtils.isEmpty(list.get(position).dutyPersonPhone) && list.get(position).
                        dutyPersonPhone.length() == 11 && list.get(position).dutyPersonPhone.startsWith("1")) {
                    IntentActionUtil.onCall(context, list.get(position).dutyPersonPhone);
                } else {
                    ToastUtils.showToastGravityCenter("暂无联系电话");
                }
            }
        }));
    }

}
