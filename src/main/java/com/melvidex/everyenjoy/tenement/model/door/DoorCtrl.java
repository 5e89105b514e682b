/*
 * Pairs a Bluetooth door model with a flag for door scanning and control; equality depends only on
 * the wrapped model.
 */
package com.melvidex.everyenjoy.tenement.model.door;

import com.dorvator.ble.door.MyBleModel;

/**
 * 启动所有门禁蓝牙扫描以及控制时要传入的参数
 */
public class DoorCtrl {

    public MyBleModel model;

    /**
     * 开门前是否已经对绑定都没设备信息
     */
    public boolean canSet;

    public DoorCtrl(MyBleModel model, boolean canSet) {
        this.model = model;
        this.canSet = canSet;
    }

    public DoorCtrl(MyBleModel model) {
        this.model = model;
    }

    public MyBleModel getModel() {
        return model;
    }

    @Override
    public boolean equals(Object obj) {
        // Returns false whenever model is null, even when obj is this same instance; canSet plays
        // no part.
        return model != null && (obj instanceof DoorCtrl) && model.equals(((DoorCtrl) obj).getModel());
    }
}
