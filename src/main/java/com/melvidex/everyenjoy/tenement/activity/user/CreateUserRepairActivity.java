/*
 * Collects a new repair record: the user picks a garden, then a building, unit and room in picker
 * activities, and each choice returns as an event-bus event. Choosing a level clears the levels
 * below it, and each picker refuses to open until its parent level is chosen. The title-bar submit
 * button checks that every field is filled and the phone is valid. It then posts the record with
 * the cached user's details and the ids of the selections.
 */
package com.melvidex.everyenjoy.tenement.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.library.util.PatternUtils;
import com.melvidex.everyenjoy.library.util.TipUtil;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.GardenGridActivity;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.activity.SelectPlotActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityCreateUserRepairBinding;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.melvidex.everyenjoy.tenement.model.GardenGrids;
import com.melvidex.everyenjoy.tenement.model.Gardens;
import com.melvidex.everyenjoy.tenement.response.UserResponse;
import com.melvidex.everyenjoy.tenement.util.ACacheUtil;

public class CreateUserRepairActivity extends NewBaseActivity<ActivityCreateUserRepairBinding> implements View.OnClickListener {
    /**
     * Input fields and selection labels bound from the layout in initViewAndData; checkConditions
     * treats an empty label as a missing choice.
     */
    EditText visitorPhone, visitorName;
    TextView roomName, buildingName, gardenName, unitName;

    /**
     * Current selections. Each is set together with its label in onEventComing and cleared
     * together with it when a higher level changes, so label and field stay in step.
     */
    private Gardens mGardens;
    private GardenGrids mBuildingGardenGrids;
    private GardenGrids mUnitGardenGrids;
    private GardenGrids mRoomGardenGrids;
    /**
     * Time this screen was set up, in milliseconds, taken once and sent with every submit from it,
     * so repeated submissions carry the same flag.
     */
    private long flag;


    @Override
    protected void initViewAndData() {
        visitorPhone = getBinding().activityCreateUserRepairPhone;
        visitorName = getBinding().activityCreateUserRepairVisitorName;
        roomName = getBinding().activityCreateUserRepairRoomValue;
        unitName = getBinding().activityCreateUserRepairUnitValue;
        buildingName = getBinding().activityCreateUserRepairBuildValue;
        gardenName = getBinding().activityCreateUserRepairGardenValue;
        setTitle(getString(R.string.label_create_user_repair));
        flag = System.currentTimeMillis();
        // Each of the four selection rows routes its clicks through ClickProxy to onClick.
        getBinding().activityCreateUserRepairGarden.setOnClickListener(new ClickProxy(this));
        getBinding().activityCreateUserRepairBuild.setOnClickListener(new ClickProxy(this));
        getBinding().activityCreateUserRepairUnit.setOnClickListener(new ClickProxy(this));
        getBinding().activityCreateUserRepairRoom.setOnClickListener(new ClickProxy(this));
        setRightImg(R.drawable.submit);
    }

    @Override
    protected View getLoadingTargetView() {
        return getBinding().activityCreateUserRepairLoading;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == RepairsCreateActivity.RESULT_CO0DE_GARDENS) {
            mGardens = (Gardens) eventCenter.getData();
            gardenName.setText(mGardens.getName());
            mBuildingGardenGrids = null;
            mUnitGardenGrids = null;
            mRoomGardenGrids = null;
            buildingName.setText("");
            unitName.setText("");
            roomName.setText("");
        } else if (eventCenter.getEventCode() == 1) {
            mBuildingGardenGrids = (GardenGrids) eventCenter.getData();
            buildingName.setText(mBuildingGardenGrids.getName());
            mUnitGardenGrids = null;
            mRoomGardenGrids = null;
            unitName.setText("");
            roomName.setText("");
        } else if (eventCenter.getEventCode() == 2) {
            mUnitGardenGrids = (GardenGrids) eventCenter.getData();
            unitName.setText(mUnitGardenGrids.getName());
            mRoomGardenGrids = null;
            roomName.setText("");
        } else if (eventCenter.getEventCode() == 3) {
            mRoomGardenGrids = (GardenGrids) eventCenter.getData();
            roomName.setText(mRoomGardenGrids.getName());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_create_user_repair_garden) {
            Bundle bundle = new Bundle();
            if (mGardens != null) {
                bundle.putString("key.gardens", mGardens.getName());
            }
            readyGo(SelectPlotActivity.class, bundle);
        } else if (v.getId() == R.id.activity_create_user_repair_build) {
            // Building needs a garden, unit needs a building and room needs a unit. Otherwise a
            // toast names the missing level and nothing opens.
            if (mGardens == null) {
                showToastShort("请先选择园区");
                return;
            }
            Bundle bundle = new Bundle();
            if (mBuildingGardenGrids != null) {
                bundle.putParcelable("key.Parcelable", mBuildingGardenGrids);
            }
            bundle.putString("key.title", "楼栋");
            bundle.putInt("gardengrids.type", 1);
            bundle.putInt("gardengrids.type.parentId", mGardens.getId());
            readyGo(GardenGridActivity.class, bundle);
        } else if (v.getId() == R.id.activity_create_user_repair_unit) {
            if (mBuildingGardenGrids == null) {
                showToastShort("请先选择楼号");
                return;
            }
            Bundle bundle = new Bundle();
            if (mUnitGardenGrids != null) {
                bundle.putParcelable("key.Parcelable", mUnitGardenGrids);
            }
            bundle.putString("key.title", "单元");
            bundle.putInt("gardengrids.type", 2);
            bundle.putInt("gardengrids.type.parentId", mBuildingGardenGrids.getId());
            readyGo(GardenGridActivity.class, bundle);
        } else if (v.getId() == R.id.activity_create_user_repair_room) {
            if (mUnitGardenGrids == null) {
                showToastShort("请先选择单元");
                return;
            }
            Bundle bundle = new Bundle();
            if (mRoomGardenGrids != null) {
                bundle.putParcelable("key.Parcelable", mRoomGardenGrids);
            }
            bundle.putString("key.title", "房间");
            bundle.putInt("gardengrids.type", 3);
            bundle.putInt("gardengrids.type.parentId", mUnitGardenGrids.getId());
            readyGo(GardenGridActivity.class, bundle);
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        if (checkConditions()) {
            UserResponse response = ACacheUtil.getUser();
            if (response == null) {
                new AlertDialog.Builder(CreateUserRepairActivity.this).setMessage("数据错误，请重新登录！").show();
                return;
            }
            postVisitorRecord(response);
        }
    }

    /**
     * Posts the form with the stored Cookie header. The user's id number goes as userName and
     * their mobile as mobile. The four ids come from the selection fields, whose labels
     * checkConditions requires to be non-empty. gatekeeper is the fixed "keeper", and an empty
     * remark is sent as an empty string. On success a tip dialog reports the registration.
     */
    private void postVisitorRecord(UserResponse userResponse) {
        OkHttpUtils.post(this)
                .addHeader("Cookie", PreferenceUtil.readString("Cookie"))
                .url("https://shop.example/aapi/maintains")
                .addParams("userName", userResponse.getSelf().getIdNo())
                .addParams("mobile", userResponse.getSelf().getMobile())
                .addParams("gardenId", String.valueOf(mGardens.getId()))
                .addParams("houseId", String.valueOf(mBuildingGardenGrids.getId()))
                .addParams("unitId", String.valueOf(mUnitGardenGrids.getId()))
                .addParams("roomId", String.valueOf(mRoomGardenGrids.getId()))
                .addParams("visitorsName", visitorName.getText().toString())
                .addParams("visitorsMobile", visitorPhone.getText().toString())
                .addParams("gatekeeper", "keeper")
                .addParams("flag", String.valueOf(flag))
                .addParams("content", TextUtils.isEmpty(getBinding().activityCreateUserRepairRemark.getText().toString()) ? "" : getBinding().activityCreateUserRepairRemark.getText().toString())
                .build()
                .execute(new BaseCallback<EmptyResult>(this, this) {
                    @Override
                    public void onSuccess(EmptyResult emptyResult, int id) {
                        TipUtil.showDialogTip(CreateUserRepairActivity.this, "登记成功", true);
                    }
                });
    }


    @Override
    public void showError(String s) {
        TipUtil.showDialogTip(this, s, false);
    }

    /**
     * Checks fields from top to bottom and stops at the first problem with a toast: the garden,
     * building, unit and room labels, then the visitor name, then the phone. An empty phone and
     * one that fails PatternUtils.isMobile both show the same prompt.
     */
    private boolean checkConditions() {
        if (StringUtils.isEmpty(gardenName.getText().toString())) {
            showToastShort("请选择园区");
            return false;
        } else if (StringUtils.isEmpty(buildingName.getText().toString())) {
            showToastShort("请选择楼号");
            return false;
        } else if (StringUtils.isEmpty(unitName.getText().toString())) {
            showToastShort("请选择单元");
            return false;
        } else if (StringUtils.isEmpty(roomName.getText().toString())) {
            showToastShort("请选择房间");
            return false;
        } else if (StringUtils.isEmpty(visitorName.getText().toString())) {
            showToastShort("请输入姓名");
            return false;
        } else if (StringUtils.isEmpty(visitorPhone.getText().toString())) {
            showToastShort("请输入电话");
            return false;
        } else if (!PatternUtils.isMobile(visitorPhone.getText().toString())) {
            showToastShort("请输入电话");
            return false;
        }
        return true;
    }

}
