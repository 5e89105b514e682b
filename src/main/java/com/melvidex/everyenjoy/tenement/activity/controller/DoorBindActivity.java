/*
 * Binds a door device, identified by the MAC passed in the launching bundle, to a garden and
 * optionally to a building and unit. The location is picked in a cascade: garden, then a building
 * in it, then a unit in that building. onClick opens each picker, and its result comes back
 * through EventBus into onEventComing, which clears the lower levels whenever a higher one
 * changes. The submit icon validates the form and posts it; on success a 9198 event is broadcast
 * and the screen closes.
 */
package com.melvidex.everyenjoy.tenement.activity.controller;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.builder.PostFormBuilder;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.GardenGridActivity;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.activity.SelectPlotActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityDoorBindBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.GardenGrids;
import com.melvidex.everyenjoy.tenement.model.Gardens;

import de.greenrobot.event.EventBus;

/**
 * Function: 门禁绑定
 */
public class DoorBindActivity extends NewBaseActivity<ActivityDoorBindBinding> implements View.OnClickListener {

    public static final String KEY_BUNDLE_DOOR_MAC = "key.bundle.door.mac";

    /**
     * Selections made so far. A null building or unit is left out of the submitted form.
     */
    private Gardens mGardens;
    private GardenGrids mBuildingGardenGrids;
    private GardenGrids mUnitGardenGrids;

    private String doorMacValue;
    /**
     * Id of the checked radio button, updated by the group listener. It decides the submitted
     * type.
     */
    private int mCheckedId;

    @Override
    public void initViewAndData() {

        setTitle("门禁绑定");
        getBinding().activityDoorBindDoorMac.setText(doorMacValue);
        getBinding().activityDoorBindGarden.setOnClickListener(new ClickProxy(this));
        getBinding().activityDoorBindBuilding.setOnClickListener(new ClickProxy(this));
        getBinding().activityDoorBindUnit.setOnClickListener(new ClickProxy(this));
        RadioButton radioButton1 = findViewById(R.id.activity_door_bind_type_1);
        RadioGroup radioGroup = findViewById(R.id.activity_door_bind_type_group);
        radioGroup.setOnCheckedChangeListener((group, id) -> mCheckedId = id);
        // The listener is attached before the first button is checked, so this initial check is
        // recorded in mCheckedId. In the reverse order the field would stay 0 and submit would
        // send type "2".
        radioButton1.setChecked(true);
        setRightImg(R.drawable.submit);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Checks the displayed garden name and the door name before submitting; only the first missing
     * field is reported.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (StringUtils.isEmpty(getBinding().activityDoorBindGardenValue.getText().toString())) {
            showToastShort("请选择园区");
        } else if (StringUtils.isEmpty(getBinding().activityDoorBindDoorName.getText().toString())) {
            showToastShort("请填写名称");
        } else {
            onSubmit();
        }
    }

    /**
     * Posts the garden id, the optional house and unit ids, the door name, the MAC and a type of
     * "1" for the first radio button or "2" otherwise. It reads mGardens directly, so it relies on
     * the garden check in onRightClick.
     */
    private void onSubmit() {
        PostFormBuilder builder = OkHttpUtils.post(this)
                .url("https://shop.example/aapi/doorDevice")
                .addParams("garden", String.valueOf(mGardens.getId()));
        if (mBuildingGardenGrids != null) {
            builder.addParams("house", String.valueOf(mBuildingGardenGrids.getId()));
        }
        if (mUnitGardenGrids != null) {
            builder.addParams("unit", String.valueOf(mUnitGardenGrids.getId()));
        }

        builder.addParams("doorName", getBinding().activityDoorBindDoorName.getText().toString())
                .addParams("doorMacName", doorMacValue)
                .addParams("type", mCheckedId == R.id.activity_door_bind_type_1 ? "1" : "2")
                .build().execute(new BaseCallback<EmptyResult>(this, this) {
            @Override
            public void onSuccess(EmptyResult emptyResult, int id) {
                showToastCenter("绑定成功");
                // Event 9198 tells listeners such as DoorCtrlActivity to reload the binding info
                // before this screen finishes.
                EventBus.getDefault().post(new EventCenter<>(9198));
                finish();
            }
        });

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        doorMacValue = extras.getString(KEY_BUNDLE_DOOR_MAC);
    }

    /**
     * Registration is required because picker results arrive as EventBus events.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    /**
     * Opens the picker for the tapped row and passes the current selection when one exists. A
     * building needs a garden and a unit needs a building. gardengrids.type is 1 for a building
     * and 2 for a unit, and parentId is the id of the level above.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_door_bind_garden) {
            Bundle bundle = new Bundle();
            if (mGardens != null) {
                bundle.putString("key.gardens", mGardens.getName());
            }
            readyGo(SelectPlotActivity.class, bundle);

        } else if (v.getId() == R.id.activity_door_bind_building) {
            if (mGardens == null) {
                showToastShort("请先选择小区！");
                return;
            }

            Bundle bundle = new Bundle();
            if (mBuildingGardenGrids != null) {
                bundle.putParcelable("key.Parcelable", mBuildingGardenGrids);
            }
            bundle.putString("key.title", "楼栋号");
            bundle.putInt("gardengrids.type", 1);
            bundle.putInt("gardengrids.type.parentId", mGardens.getId());
            readyGo(GardenGridActivity.class, bundle);

        } else if (v.getId() == R.id.activity_door_bind_unit) {
            if (mBuildingGardenGrids == null) {
                showToastShort("请先选择楼栋号！");
                return;
            }

            Bundle bundle = new Bundle();
            if (mUnitGardenGrids != null) {
                bundle.putParcelable("key.Parcelable", mUnitGardenGrids);
            }
            bundle.putString("key.title", "单元号");
            bundle.putInt("gardengrids.type", 2);
            bundle.putInt("gardengrids.type.parentId", mBuildingGardenGrids.getId());
            readyGo(GardenGridActivity.class, bundle);
        }
    }

    /**
     * Event codes match the picker levels: a garden result resets building and unit, a building
     * result (1) resets unit, and a unit result (2) sets only itself. For example, picking a new
     * garden after a building and unit were chosen clears both, so their ids are not submitted
     * with the new garden.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == RepairsCreateActivity.RESULT_CO0DE_GARDENS) {
            mGardens = (Gardens) eventCenter.getData();
            getBinding().activityDoorBindGardenValue.setText(mGardens.getName());
            mBuildingGardenGrids = null;
            mUnitGardenGrids = null;
            getBinding().activityDoorBindBuildingValue.setText("");
            getBinding().activityDoorBindUnitValue.setText("");

        } else if (eventCenter.getEventCode() == 1) {
            mBuildingGardenGrids = (GardenGrids) eventCenter.getData();
            getBinding().activityDoorBindBuildingValue.setText(mBuildingGardenGrids.getName());
            mUnitGardenGrids = null;
            getBinding().activityDoorBindUnitValue.setText("");

        } else if (eventCenter.getEventCode() == 2) {
            mUnitGardenGrids = (GardenGrids) eventCenter.getData();
            getBinding().activityDoorBindUnitValue.setText(mUnitGardenGrids.getName());
        }
    }
}
