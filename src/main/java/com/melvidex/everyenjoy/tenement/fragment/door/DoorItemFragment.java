/*
 * Shows one nearby door as a name plus a signal-strength icon and reports taps on it. setDoorModel
 * may run before or after onViewCreated, so the created flag holds back setData until the views
 * are bound, and onViewCreated then renders any model stored earlier. A tap posts an EventCenter
 * with EVENT_DOOR_CLICK and the current model on the default EventBus.
 */
package com.melvidex.everyenjoy.tenement.fragment.door;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.databinding.ItemThirdDoorBinding;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;
import com.dorvator.ble.door.MyBleModel;

import de.greenrobot.event.EventBus;

public class DoorItemFragment extends BaseFragment<ItemThirdDoorBinding> {
    public static final int EVENT_DOOR_CLICK = 12577;

    private MyBleModel doorModel;
    private TextView doorName;
    private ImageView rssi;
    private boolean created;

    private void setData() {
        // Both checks are needed: before onViewCreated the view fields are still null.
        if (doorModel != null && created) {
            doorName.setText(doorModel.getDoorName());
            rssi.setImageResource(getRssiDrawable(doorModel.getDevice().getRssi()));
        }
    }

    public void setDoorModel(MyBleModel doorModel) {
        // The first model becomes the kept instance. Later calls only mark it alive and copy in
        // the new device, so the same object stays referenced.
        if (this.doorModel == null) {
            this.doorModel = doorModel;
        } else {
            this.doorModel.setAlive(true);
            this.doorModel.setDevice(doorModel.getDevice());
        }
        setData();
    }

    @Override
    protected void initViewAndData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        doorName = getBinding().itemThirdDoorName;
        rssi = getBinding().itemThirdDoorRssiIcon;
        created = true;
        setData();
        // doorModel is read at tap time, so the model posted is the latest one. It is null if
        // setDoorModel was never called.
        getBinding().getRoot().setOnClickListener(new ClickProxy(v ->
                EventBus.getDefault().post(new EventCenter<>(EVENT_DOOR_CLICK, doorModel))));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    public void setAlive(boolean alive) {
        if (doorModel != null) {
            doorModel.setAlive(alive);
        }
    }

    private int getRssiDrawable(int rssi) {
        // Less negative readings get more bars: -65 gives level 3, -75 level 2 and -85 level 1.
        // Exactly -90 falls to level 0 because every test is strict.
        if (rssi > -70) {
            return R.drawable.signal_level_3;
        } else if (rssi > -80) {
            return R.drawable.signal_level_2;
        } else if (rssi > -90) {
            return R.drawable.signal_level_1;
        } else {
            return R.drawable.signal_level_0;
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onFirstUserInVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
