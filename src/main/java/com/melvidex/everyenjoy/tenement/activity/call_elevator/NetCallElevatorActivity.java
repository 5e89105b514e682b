/*
 * Screen where the user picks a garden, then a building, then a unit, and sees the lift devices
 * fetched for that choice. Each choice comes back as an EventBus event from a picker screen that
 * onClick opens. Each choice clears the levels below it and the device list, and only a unit
 * choice starts getData. The three choices are saved as JSON in preferences when a device is
 * tapped. On start they are restored, and a fetch runs only if all three were saved.
 */
package com.melvidex.everyenjoy.tenement.activity.call_elevator;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.PreferenceUtil;
import com.melvidex.everyenjoy.library.http.OkHttpUtils;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.GardenGridActivity;
import com.melvidex.everyenjoy.tenement.activity.SelectPlotActivity;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityNetCallElevatorBinding;
import com.melvidex.everyenjoy.tenement.holder.call_elevator.CallElevatorViewListener;
import com.melvidex.everyenjoy.tenement.http.callback.BaseCallback;
import com.melvidex.everyenjoy.tenement.model.GardenGrids;
import com.melvidex.everyenjoy.tenement.model.Gardens;
import com.melvidex.everyenjoy.tenement.model.call_elevator.CallElevatorResult;

import em.sang.com.allrecycleview.adapter.DefaultAdapter;
import em.sang.com.allrecycleview.listener.OnToolsItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class NetCallElevatorActivity extends NewBaseActivity<ActivityNetCallElevatorBinding> implements View.OnClickListener, OnToolsItemClickListener<CallElevatorResult.ListBean> {
	
	/**
	 * Holds the selected garden, or null until one is restored or chosen; a building cannot be
	 * picked until it is set.
	 */
	protected Gardens mGardens;
	protected TextView tvPlotName;
	protected TextView tvBuildingNumber;
	protected TextView tvElementNumber;
	
	private DefaultAdapter mAdapter;
	private List<CallElevatorResult.ListBean> mDataList;
	
	/**
	 * Hold the building and unit choices; each one is reset to null whenever a level above it
	 * changes.
	 */
	private GardenGrids mBuildingGardenGrids;
	private GardenGrids mElementGardenGrids;
	
	/**
	 * Preference keys that hold the JSON of the last choices; onItemClick writes them and
	 * initViewAndData reads them.
	 */
	public static final String SP_KEY_CALL_ELEVATOR_GARDEN = "sp_key_call_elevator_garden";
	public static final String SP_KEY_CALL_ELEVATOR_BUILDING = "sp_key_call_elevator_building";
	public static final String SP_KEY_CALL_ELEVATOR_UNIT = "sp_key_call_elevator_unit";
	/**
	 * Event code for a garden choice; building and unit choices arrive with codes 1 and 2, the
	 * same values sent as gardengrids.type to GardenGridActivity.
	 */
	public static final int RESULT_CO0DE_GARDENS = 0xC2;
	
	private void bindMyViews() {
		tvPlotName = getBinding().tvPlotName;
		tvBuildingNumber = getBinding().tvBuildingNumber;
		tvElementNumber = getBinding().tvElementNumber;
		
		// All three rows send clicks through ClickProxy to onClick, which picks the action by view
		// id.
		getBinding().layoutPlotName.setOnClickListener(new ClickProxy(this));
		getBinding().tvBuildingNumberLayout.setOnClickListener(new ClickProxy(this));
		getBinding().tvElementNumberLayout.setOnClickListener(new ClickProxy(this));
	}
	
	@Override
	protected void initViewAndData() {
		setTitle(R.string.label_net_call_elevator);
		setMidImg(R.drawable.icon_q_r);
		
		bindMyViews();
		
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		getBinding().recyclerView.setLayoutManager(linearLayoutManager);
		
		mDataList = new ArrayList<>();
		// mDataList is passed to the adapter and is only ever cleared and refilled afterwards,
		// never reassigned, so notifyDataSetChanged is enough to refresh the list.
		mAdapter = new DefaultAdapter(this, mDataList, R.layout.item_net_call_elevator, new CallElevatorViewListener(this));
		getBinding().recyclerView.setAdapter(mAdapter);
		
		//加载历史记录
		String storage = PreferenceUtil.readString(SP_KEY_CALL_ELEVATOR_GARDEN);
		String building = PreferenceUtil.readString(SP_KEY_CALL_ELEVATOR_BUILDING);
		String unit = PreferenceUtil.readString(SP_KEY_CALL_ELEVATOR_UNIT);
		
		// Restoring is nested: a building is read only if a garden was stored, and a unit only if
		// a building was, so getData runs only when all three exist.
		if (!TextUtils.isEmpty(storage)) {
			mGardens = GsonUtils.gsonToBean(storage, Gardens.class);
			tvPlotName.setText(mGardens.getName());
			
			if (!TextUtils.isEmpty(building)) {
				mBuildingGardenGrids = GsonUtils.gsonToBean(building, GardenGrids.class);
				tvBuildingNumber.setText(mBuildingGardenGrids.getName());
				
				if (!TextUtils.isEmpty(unit)) {
					mElementGardenGrids = GsonUtils.gsonToBean(unit, GardenGrids.class);
					tvElementNumber.setText(mElementGardenGrids.getName());
					
					getData();
				}
			}
		}
	}
	
	@Override
	protected boolean isRegisterEventBus() {
		return true;
	}
	
	@Override
	protected void onEventComing(EventCenter eventCenter) {
		// A new garden makes the building and unit below it invalid, so both are cleared along
		// with the old device list; no request is made until a unit is picked.
		if (eventCenter.getEventCode() == RESULT_CO0DE_GARDENS) {//选择小区
			mGardens = (Gardens) eventCenter.getData();
			tvPlotName.setText(mGardens.getName());
			
			mBuildingGardenGrids = null;
			mElementGardenGrids = null;
			tvBuildingNumber.setText("");
			tvElementNumber.setText("");
			
			mDataList.clear();
			mAdapter.notifyDataSetChanged();
		} else if(eventCenter.getEventCode() == 1){//选择楼栋
			// A new building keeps the garden but drops the unit and the device list.
			mBuildingGardenGrids = (GardenGrids) eventCenter.getData();
			tvBuildingNumber.setText(mBuildingGardenGrids.getName());
			
			mElementGardenGrids = null;
			tvElementNumber.setText("");
			
			mDataList.clear();
			mAdapter.notifyDataSetChanged();
		} else if(eventCenter.getEventCode() == 2){//选择单元
			mElementGardenGrids = (GardenGrids) eventCenter.getData();
			tvElementNumber.setText(mElementGardenGrids.getName());
			
			// Only a unit choice starts a fetch.
			getData();
		}
	}
	
	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.layoutPlotName) {
			Bundle bd = new Bundle();
			if (mGardens != null) {
				bd.putString("key.gardens", mGardens.getName());
			}
			
			readyGo(SelectPlotActivity.class, bd);
		} else if (view.getId() == R.id.tvBuildingNumber_layout) {
			// Each lower level needs its parent: a building needs a garden, a unit needs a
			// building, and the parent's id is sent as gardengrids.type.parentId.
			if (mGardens == null) {
				showToastShort("请先选择小区！");
				return;
			}
			
			Bundle bd = new Bundle();
			if (mBuildingGardenGrids != null) {
				bd.putParcelable("key.Parcelable", mBuildingGardenGrids);
			}
			bd.putString("key.title", "楼栋号");
			bd.putInt("gardengrids.type", 1);
			bd.putInt("gardengrids.type.parentId", mGardens.getId());
			
			readyGo(GardenGridActivity.class, bd);
		} else if (view.getId() == R.id.tvElementNumber_layout) {
			if (mBuildingGardenGrids == null) {
				showToastShort("请先选择楼栋号！");
				return;
			}
			
			Bundle bd = new Bundle();
			if (mElementGardenGrids != null) {
				bd.putParcelable("key.Parcelable", mElementGardenGrids);
			}
			bd.putString("key.title", "单元号");
			bd.putInt("gardengrids.type", 2);
			bd.putInt("gardengrids.type.parentId", mBuildingGardenGrids.getId());
			
			readyGo(GardenGridActivity.class, bd);
		}
	}
	
	@Override
	public void onItemClick(int position, CallElevatorResult.ListBean item) {
		Bundle bd = new Bundle();
		// The tapped device is turned into JSON and passed to the floor screen under
		// key_bundle_data.
		bd.putString("key_bundle_data", GsonUtils.gsonString(item));
		readyGo(NetCallElevatorFloorActivity.class, bd);
		
		// Choices are saved only when a device is tapped, so if the user leaves without tapping
		// one, the previously saved choices stay in place.
		PreferenceUtil.write(SP_KEY_CALL_ELEVATOR_GARDEN, GsonUtils.gsonString(mGardens));
		PreferenceUtil.write(SP_KEY_CALL_ELEVATOR_BUILDING, GsonUtils.gsonString(mBuildingGardenGrids));
		PreferenceUtil.write(SP_KEY_CALL_ELEVATOR_UNIT, GsonUtils.gsonString(mElementGardenGrids));
	}
	
	/**
	 * Requests lift devices for the current garden, building and unit ids and sends the stored
	 * Cookie preference; a null building or unit is sent as 0. mGardens must not be null here.
	 */
	private void getData() {
		showLoadingDialog();
		
		OkHttpUtils
				.get(this)
				.addHeader("Cookie", PreferenceUtil.readString("Cookie"))
				.url("https://api.example/aapi/getLiftDevice")
				.tag(this)
				.addParams("gardenId", String.valueOf(mGardens.getId()))
				.addParams("houseId", String.valueOf(mBuildingGardenGrids == null ? 0 : mBuildingGardenGrids.getId()))
				.addParams("unitId", String.valueOf(mElementGardenGrids == null ? 0 : mElementGardenGrids.getId()))
				.build()
				.execute(new BaseCallback<CallElevatorResult>(this, false, this) {
					@Override
					public void onSuccess(CallElevatorResult response, int id) {
						// An empty result still replaces the list after the toast, so old devices
						// disappear.
						if (response.getData().isEmpty()) {
							NetCallElevatorActivity.this.showToastShort("暂无可控设备");
						}
						
						mDataList.clear();
						mDataList.addAll(response.getData());
						
						mAdapter.notifyDataSetChanged();
					}
					
					@Override
					protected void onFailed(int errorCode, String err, CallElevatorResult response) {
						// If errorCode is -1 or there is no response body, the method returns
						// early and keeps the current list; otherwise it shows the server message,
						// or a fallback text when that message is empty, and then empties the
						// list.
						if (errorCode == -1 || response == null) {
							return;
						}
						
						NetCallElevatorActivity.this.showToastShort(TextUtils.isEmpty(response.getErrMsg()) ? "未知错误" : response.getErrMsg());
						
						mDataList.clear();
						mAdapter.notifyDataSetChanged();
					}
				});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void getBundleExtras(Bundle extras) {
	
	}
	
	@Override
	protected View getLoadingTargetView() {
		// There is no loading target view; getData shows a loading dialog instead.
		return null;
	}
}
