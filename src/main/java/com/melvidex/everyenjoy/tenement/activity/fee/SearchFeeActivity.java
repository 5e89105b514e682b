/*
 * Collects search criteria for a property-fee lookup and opens FeeResultActivity with them as a
 * serialized map under "params". The user either types a mobile number or picks a garden,
 * building, unit and room in that order. Each tap opens a picker for one level, passing the id of
 * the level above. The chosen item comes back through an event that stores it, shows its name and
 * clears every level below it. A typed phone number takes precedence over the picked address, and
 * touches outside a focused input close the soft keyboard.
 */
package com.melvidex.everyenjoy.tenement.activity.fee;

import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.StringUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.GardenGridActivity;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;
import com.melvidex.everyenjoy.tenement.activity.SelectPlotActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivitySearchFeeBinding;
import com.melvidex.everyenjoy.tenement.model.GardenGrids;
import com.melvidex.everyenjoy.tenement.model.Gardens;

import java.util.HashMap;

/**
 * @desc : 搜索物业费
 */
public class SearchFeeActivity extends NewBaseActivity<ActivitySearchFeeBinding> implements View.OnClickListener {
    /**
     * Currently chosen level objects. Each can be set only after the one above it, and replacing a
     * level nulls every level below, so ids never mix across branches.
     */
    private Gardens mGardens;
    private GardenGrids mBuildingGardenGrids;
    private GardenGrids mUnitGardenGrids;
    private GardenGrids mRoomGardenGrids;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewAndData() {
        phone = getBinding().activitySearchFeePhone;
        gardenName = getBinding().activitySearchFeeGardenValue;
        buildingName = getBinding().activitySearchFeeBuildingValue;
        unitName = getBinding().activitySearchFeeUnitValue;
        roomName = getBinding().activitySearchFeeRoomValue;


        // Each selector row gets its own ClickProxy wrapping this activity, so all four reach
        // onClick and are told apart by view id.
        getBinding().activitySearchFeeGarden.setOnClickListener(new ClickProxy(this));
        getBinding().activitySearchFeeBuilding.setOnClickListener(new ClickProxy(this));
        getBinding().activitySearchFeeUnit.setOnClickListener(new ClickProxy(this));
        getBinding().activitySearchFeeRoom.setOnClickListener(new ClickProxy(this));

        setTitle(getString(R.string.title_fee_search));
        // The submit image on the right runs the search through onRightClick.
        setRightImg(R.drawable.submit);

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onRightClick() {
        onSearch();
    }

    EditText phone;
    TextView gardenName;
    TextView buildingName;
    TextView unitName;
    TextView roomName;


    /**
     * @desc : 搜索条件
     */
    private void onSearch() {
        HashMap<String, String> map = new HashMap<>();
        // TextUtils.isEmpty only tests length, so a phone field holding spaces still counts as
        // entered and is sent as the mobile parameter.
        if (TextUtils.isEmpty(phone.getText().toString())) {
            // The checks read the displayed names rather than the fields. onEventComing sets and
            // clears each name together with its object, so a non-empty room name means all four
            // objects are set and the getId calls below do not meet null.
            if (StringUtils.isEmpty(gardenName.getText().toString())) {
                showToastShort("请选择园区或输入手机号码");
                return;
            }

            if (StringUtils.isEmpty(buildingName.getText().toString())) {
                showToastShort("请选择楼号或输入手机号码");
                return;
            }

            if (StringUtils.isEmpty(unitName.getText().toString())) {
                showToastShort("请选择单元或输入手机号码");
                return;
            }

            if (StringUtils.isEmpty(roomName.getText().toString())) {
                showToastShort("请选择房间或输入手机号码");
                return;
            }
            // The building level's id is sent under the key houseId.
            map.put("gardenId", String.valueOf(mGardens.getId()));
            map.put("houseId", String.valueOf(mBuildingGardenGrids.getId()));
            map.put("unitId", String.valueOf(mUnitGardenGrids.getId()));
            map.put("roomId", String.valueOf(mRoomGardenGrids.getId()));
        } else {
            // Only the mobile number is sent here; any picked address is left out of the query.
            map.put("mobile", phone.getText().toString());
        }

        if (!map.isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("params", map);
            readyGo(FeeResultActivity.class, bundle);
        } else {
            showToastShort("请添加查询条件");
        }
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.activity_search_fee_garden) {
            Bundle bundle = new Bundle();
            // The current garden name is passed only if a garden is already chosen.
            if (mGardens != null)
                bundle.putString("key.gardens", mGardens.getName());
            readyGo(SelectPlotActivity.class, bundle);
        } else if (view.getId() == R.id.activity_search_fee_building) {
            if (mGardens == null) {
                showToastShort("请先选择小区！");
                return;
            }
            Bundle bundle = new Bundle();
            if (mBuildingGardenGrids != null)
                bundle.putParcelable("key.Parcelable", mBuildingGardenGrids);
            bundle.putString("key.title", "楼栋号");
            // The type values 1, 2 and 3, for building, unit and room, match the event codes
            // onEventComing checks to take the picked item back.
            bundle.putInt("gardengrids.type", 1);
            // The picker is given the chosen garden's id as parentId, so the building list is tied
            // to that garden.
            bundle.putInt("gardengrids.type.parentId", mGardens.getId());
            readyGo(GardenGridActivity.class, bundle);
        } else if (view.getId() == R.id.activity_search_fee_unit) {

            if (mBuildingGardenGrids == null) {
                showToastShort("请先选择楼栋号！");
                return;
            }

            Bundle bundle = new Bundle();
            if (mUnitGardenGrids != null)
                bundle.putParcelable("key.Parcelable", mUnitGardenGrids);
            bundle.putString("key.title", "单元号");
            bundle.putInt("gardengrids.type", 2);
            bundle.putInt("gardengrids.type.parentId", mBuildingGardenGrids.getId());
            readyGo(GardenGridActivity.class, bundle);
        } else if (view.getId() == R.id.activity_search_fee_room) {
            if (mUnitGardenGrids == null) {
                showToastShort("请先选择单元号！");
                return;
            }

            Bundle bundle = new Bundle();
            if (mRoomGardenGrids != null)
                bundle.putParcelable("key.Parcelable", mRoomGardenGrids);
            bundle.putString("key.title", "房间号");
            bundle.putInt("gardengrids.type", 3);
            bundle.putInt("gardengrids.type.parentId", mUnitGardenGrids.getId());
            readyGo(GardenGridActivity.class, bundle);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Picking a new garden invalidates the whole building, unit and room chain, so all three
        // objects and their labels are reset.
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


    /**
     * 点击屏幕, 关闭键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of a gesture is examined. The event is always passed to super
        // afterwards, so the tap still reaches the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (v != null) {
                    hideSoftInput(v.getWindowToken());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            // Example: an input at window position (40, 200) sized 600 by 100 covers x 40 to 640
            // and y 200 to 300. A touch at (100, 350) lies outside, so this returns true. The
            // comparisons are strict, so a touch exactly on an edge also counts as outside.
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    // 获取InputMethodManager，隐藏软键盘
    @Override
    public void hideSoftInput(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with the forced flag.
                im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
