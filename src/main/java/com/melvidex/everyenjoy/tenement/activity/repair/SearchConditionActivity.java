/*
 * Collects repair-search conditions and opens a result screen with them. The user either types a
 * free-text ID or picks a garden, building, unit and room in that order. Each pick opens a picker
 * screen, and the chosen item comes back as an event bus event. The event's code decides which
 * level is stored, and storing a level clears every level below it. onSearch runs from the right
 * title-bar image: it checks that the text is filled or all four levels are chosen, then packs
 * either the typed text or the four ids into a map and bundle. Subclasses can change the title,
 * the field label and the target screen.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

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
import com.melvidex.everyenjoy.tenement.databinding.ActivitySearchConditionBinding;
import com.melvidex.everyenjoy.tenement.model.GardenGrids;
import com.melvidex.everyenjoy.tenement.model.Gardens;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 保修搜索界面
 */
public class SearchConditionActivity extends NewBaseActivity<ActivitySearchConditionBinding> implements View.OnClickListener {

    /**
     * Key under which the whole String-to-String params map is stored in the bundle sent to the
     * result screen.
     */
    public static final String KEY_BUNDLE_PARAMS = "search.params";
    /**
     * Used both as a params map key and as a separate bundle entry; SearchResultActivity also
     * copies this entry to "maintainId".
     */
    public static final String KEY_BUNDLE_ELSE = "elseValue";
    /**
     * The four id keys (garden, house, unit, room) go into the params map; the four name keys
     * below go straight into the bundle, and only in the selection path.
     */
    public static final String KEY_BUNDLE_GARDEN = "gardenId";
    public static final String KEY_BUNDLE_GARDEN_NAME = "gardenName";
    public static final String KEY_BUNDLE_HOUSE_NAME = "houseName";
    public static final String KEY_BUNDLE_UNIT_NAME = "unitName";
    public static final String KEY_BUNDLE_ROOM_NAME = "roomName";
    public static final String KEY_BUNDLE_HOUSE = "houseId";
    public static final String KEY_BUNDLE_UNIT = "unitId";
    public static final String KEY_BUNDLE_ROOM = "roomId";
    /**
     * When this field is non-empty it takes precedence and the four selections are ignored.
     */
    protected EditText elseValue;
    TextView gardenName;
    TextView buildingName;
    TextView unitName;
    TextView roomName;

    /**
     * The four selection fields form a chain: each lower one is set only after the one above
     * exists and is reset to null whenever a higher level changes.
     */
    private Gardens mGardens;
    private GardenGrids mBuildingGardenGrids;
    private GardenGrids mUnitGardenGrids;
    private GardenGrids mRoomGardenGrids;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewAndData() {


        elseValue = getBinding().activitySearchConditionRepairId;
        gardenName = getBinding().activitySearchConditionGardenValue;
        buildingName = getBinding().activitySearchConditionBuildingValue;
        unitName = getBinding().activitySearchConditionUnitValue;
        roomName = getBinding().activitySearchConditionRoomValue;


        // All four rows route to onClick, which branches on the view id.
        getBinding().activitySearchConditionGarden.setOnClickListener(new ClickProxy(this));
        getBinding().activitySearchConditionRoom.setOnClickListener(new ClickProxy(this));
        getBinding().activitySearchConditionUnit.setOnClickListener(new ClickProxy(this));
        getBinding().activitySearchConditionBuilding.setOnClickListener(new ClickProxy(this));

        // Overridable so a subclass can reuse this screen with its own title.
        setTitle(getTitleStr());

        // The right image acts as submit; onRightClick calls onSearch.
        setRightImg(R.drawable.submit);

        // Label comes from getElseLabel, which also feeds every validation toast.
        getBinding().activitySearchConditionRepairIdLabel.setText(getElseLabel());//维修单号

        setMidImg(R.drawable.icon_q_r);
    }
    protected String getTitleStr() {
        return getString(R.string.title_repair_search);
    }
    @Override
    protected void onRightClick() {
        onSearch();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Event bus registration is enabled because picker results arrive as events handled in
        // onEventComing.
        return true;
    }


    /**
     * Builds params from exactly one of two sources, typed text or all four selections, and never
     * mixes them.
     */
    private void onSearch() {
        Map<String, String> params = new HashMap<>();

        if (TextUtils.isEmpty(elseValue.getText().toString())) {
            // Checks run top-down, so the toast names the first missing level; with a garden
            // chosen and no building the user gets the building prompt. The checks read the
            // displayed text, but onEventComing fills and clears each text view together with its
            // field, so passing all four checks means all four objects below are set.
            if (StringUtils.isEmpty(gardenName.getText().toString())) {
                showToastShort("请选择园区或输入" + getElseLabel());
                return;
            }
            if (StringUtils.isEmpty(buildingName.getText().toString())) {
                showToastShort("请选择楼号或输入" + getElseLabel());
                return;
            }
            if (StringUtils.isEmpty(unitName.getText().toString())) {
                showToastShort("请选择单元或输入" + getElseLabel());
                return;
            }
            if (StringUtils.isEmpty(roomName.getText().toString())) {
                showToastShort("请选择房间或输入" + getElseLabel());
                return;
            }
            // Ids are turned into strings because the map is String to String.
            params.put(KEY_BUNDLE_GARDEN, String.valueOf(mGardens.getId()));
            params.put(KEY_BUNDLE_HOUSE, String.valueOf(mBuildingGardenGrids.getId()));
            params.put(KEY_BUNDLE_UNIT, String.valueOf(mUnitGardenGrids.getId()));
            params.put(KEY_BUNDLE_ROOM, String.valueOf(mRoomGardenGrids.getId()));

        } else {
            params.put(KEY_BUNDLE_ELSE, elseValue.getText().toString());
        }
        if (!params.isEmpty()) {
            Bundle bundle = new Bundle();
            // The cast works because HashMap implements Serializable.
            bundle.putSerializable(KEY_BUNDLE_PARAMS, (Serializable) params);
            // In the selection path the display names go beside the id map under their own keys;
            // in the text path the typed value is repeated under KEY_BUNDLE_ELSE.
            if (TextUtils.isEmpty(elseValue.getText().toString())) {
                bundle.putSerializable(KEY_BUNDLE_GARDEN_NAME, mGardens.getName());
                bundle.putSerializable(KEY_BUNDLE_HOUSE_NAME, mBuildingGardenGrids.getName());
                bundle.putSerializable(KEY_BUNDLE_UNIT_NAME, mUnitGardenGrids.getName());
                bundle.putSerializable(KEY_BUNDLE_ROOM_NAME, mRoomGardenGrids.getName());
            } else {
                bundle.putSerializable(KEY_BUNDLE_ELSE, elseValue.getText().toString());
            }

            // The target defaults to SearchResultActivity but is overridable.
            readyGo(getResultActivity(), bundle);
        } else {
            showToastShort("请添加查询条件");
        }
    }

    protected Class<? extends NewBaseActivity> getResultActivity() {
        return SearchResultActivity.class;
    }


    @Override
    public void onClick(View v) {

        // The garden picker gets the current garden name only when one has already been chosen.
        if (v.getId() == R.id.activity_search_condition_garden) {
            Bundle bundle = new Bundle();
            if (mGardens != null) {
                bundle.putString("key.gardens", mGardens.getName());
            }
            readyGo(SelectPlotActivity.class, bundle);

        } else if (v.getId() == R.id.activity_search_condition_building) {
            // A building needs a chosen garden, because the garden's id is passed as the parent id
            // below.
            if (mGardens == null) {
                showToastShort("请先选择小区！");
                return;
            }
            Bundle bundle = new Bundle();
            if (mBuildingGardenGrids != null) {
                bundle.putParcelable("key.Parcelable", mBuildingGardenGrids);
            }
            bundle.putString("key.title", "楼栋号");
            // The type numbers 1, 2 and 3 sent to GardenGridActivity match the event codes that
            // onEventComing uses to store building, unit and room. The current pick, if any, goes
            // under "key.Parcelable".
            bundle.putInt("gardengrids.type", 1);
            bundle.putInt("gardengrids.type.parentId", mGardens.getId());
            readyGo(GardenGridActivity.class, bundle);

        } else if (v.getId() == R.id.activity_search_condition_unit) {
            // A unit needs a building as its parent.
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

        } else if (v.getId() == R.id.activity_search_condition_room) {
            // A room needs a unit as its parent.
            if (mUnitGardenGrids == null) {
                showToastShort("请先选择单元号！");
                return;
            }
            Bundle bundle = new Bundle();
            if (mRoomGardenGrids != null) {
                bundle.putParcelable("key.Parcelable", mRoomGardenGrids);
            }
            bundle.putString("key.title", "房间号");
            bundle.putInt("gardengrids.type", 3);
            bundle.putInt("gardengrids.type.parentId", mUnitGardenGrids.getId());

            readyGo(GardenGridActivity.class, bundle);
        }
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // A new garden invalidates everything below it. For example, with garden A, building 3,
        // unit 2 and room 201 chosen, picking garden B blanks the other three, and onSearch will
        // then ask for a building.
        if (eventCenter.getEventCode() == RepairsCreateActivity.RESULT_CO0DE_GARDENS) {
            this.mGardens = (Gardens) eventCenter.getData();
            this.gardenName.setText(mGardens.getName());

            this.mBuildingGardenGrids = null;
            this.mUnitGardenGrids = null;
            this.mRoomGardenGrids = null;

            this.buildingName.setText("");
            this.unitName.setText("");
            this.roomName.setText("");
        } else if (eventCenter.getEventCode() == 1) {
            this.mBuildingGardenGrids = (GardenGrids) eventCenter.getData();
            this.buildingName.setText(mBuildingGardenGrids.getName());

            this.mUnitGardenGrids = null;
            this.mRoomGardenGrids = null;

            this.unitName.setText("");
            this.roomName.setText("");
        } else if (eventCenter.getEventCode() == 2) {
            // Code 2 is a unit pick; only the room is reset.
            this.mUnitGardenGrids = (GardenGrids) eventCenter.getData();
            this.unitName.setText(mUnitGardenGrids.getName());

            mRoomGardenGrids = null;

            roomName.setText("");
        } else if (eventCenter.getEventCode() == 3) {
            // A room is the last level, so nothing below needs clearing.
            this.mRoomGardenGrids = (GardenGrids) eventCenter.getData();
            this.roomName.setText(mRoomGardenGrids.getName());
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Acts only on ACTION_DOWN, so the keyboard check runs once per gesture and not on every
        // move.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                if (v != null) {
                    hideSoftInput(v.getWindowToken());
                }
            }
        }
        // The event is always passed on, so the touch still reaches its target.
        return super.dispatchTouchEvent(ev);

    }


    @Override
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    @Override
    public void hideSoftInput(IBinder token) {
        // A null token means there is no window to hide from.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) this
                    .getSystemService(INPUT_METHOD_SERVICE);
            if (im != null) {
                im.hideSoftInputFromWindow(token,
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    protected String getElseLabel() {
        // This default label appears next to the field and inside each validation toast.
        return "工单ID";
    }



}
