/*
 * Builds a fixed list of controller sensor entries for a recycler screen. initView turns three
 * parallel tables into one ControllerDevice per entry. The device MAC is read from the launching
 * bundle under KEY_MAC.
 */
package com.melvidex.everyenjoy.tenement.activity.controller;

import android.os.Bundle;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.activity.base.RecyclerBaseActivity;
import com.melvidex.everyenjoy.tenement.model.controller.ControllerDevice;

import em.sang.com.allrecycleview.inter.DefaultAdapterViewListener;

import java.util.Arrays;
import java.util.List;

/**
 * Function: 控制器
 */
public class ControllerActivity extends RecyclerBaseActivity<ControllerDevice> {

    public static final String KEY_MAC = "key.mac";
    private String mac;

    /**
     * Display labels. Entry i here belongs with entry i of commands and type, so all three tables
     * must keep the same length and order.
     */
    private final List<String> labels = Arrays.asList("温湿度传感器",
            "液位深度传感器",
            "水浸传感器",
            "电表主设备",
            "电表子设备",
            "油量检测传感器",
            "电池检测传感器",
            "消防系统检测仪",
            "压力表主设备",
            "压力表子设备",
            "污水坑排水系统检测仪主设备",
            "污水坑排水系统检测仪子设备");
    /**
     * Command prefix for each label, in label order; the sub-device entries end in "_num:".
     */
    private final List<String> commands = Arrays.asList("th_sensor:",
            "lockage:",
            "leakage:",
            "ammeter:",
            "sub_ammeter_num:",
            "oil:",
            "battery:",
            "cabinet:",
            "pressure:",
            "sub_pressure_num:",
            "sewage:",
            "sub_sewage_num:");
    /**
     * Flag per entry: 1 marks the sub-device entries at indexes 4, 9 and 11, whose commands end in
     * "_num:", and 0 marks the rest.
     */
    private final int[] type = {0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 1};

    /**
     * Loops over labels.size(), so a shorter commands list or type array would throw an index
     * error; each item is created with 0 as its first argument.
     */
    @Override
    public void initView() {
        for (int i = 0; i < labels.size(); i++) {
            data.add(new ControllerDevice(0, labels.get(i), type[i], commands.get(i)));
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        mac = extras.getString(ControllerActivity.KEY_MAC);
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    @Override
    public DefaultAdapterViewListener<ControllerDevice> getViewListener() {
        return null;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
