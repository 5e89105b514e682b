/*
 * Offline device list for a work order. requestData loads the DeviceListResult once from local
 * RepairStorage, shows it with pull-to-refresh turned off, and sets the scan button from the to-do
 * list. Event 6011, sent by the offline inspection screen, names a device and its result. A worker
 * thread copies the result into that device, drops it from the to-do list and saves the storage.
 * The UI thread then rebuilds the list, updates the scan button and posts 60010 so the detail
 * screen reloads.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.http.utils.GsonUtils;
import com.melvidex.everyenjoy.tenement.model.device.DeviceListResult;
import com.melvidex.everyenjoy.tenement.util.storage.repair.cache.RepairStorage;

import de.greenrobot.event.EventBus;

/**
 * 功能描述：设备Activity
 */

public class OfflineDevicesActivity extends DevicesActivity {

    private DeviceListResult deviceListResult;
    private RepairStorage storage;

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        // Payload is "id,,,state,,,urlsJson,,,info,,,meterRead". split drops trailing empty parts,
        // so "5,,,1,,,[],,,,,," yields three parts and both info and reading fall back to "",
        // while "5,,,1,,,[],,,,,,35" yields five parts with an empty info and reading "35".
        if (eventCenter.getEventCode() == 6011) {
            showLoadingDialog();
            Trace.e("centerData : " + eventCenter.getData());
            String[] resultData = ((String) eventCenter.getData()).split(",,,");
            final int id = Integer.parseInt(resultData[0]);
            final int state = Integer.parseInt(resultData[1]);
            final String urlsJson = resultData[2];
            final String info = resultData.length > 3 ? resultData[3] : "";
            final String meterRead = resultData.length > 4 ? resultData[4] : "";
            new Thread() {
                @Override
                public void run() {
                    super.run();

                    // Records the result on the first device with the id; the stored times are the
                    // local clock in milliseconds, as a string.
                    for (int i = 0; i < deviceListResult.maintainDevice.size(); i++) {
                        if (deviceListResult.maintainDevice.get(i).id == id) {
                            deviceListResult.maintainDevice.get(i).state = state;
                            deviceListResult.maintainDevice.get(i).urls = GsonUtils.gsonToList(urlsJson, String.class);
                            deviceListResult.maintainDevice.get(i).info = info;
                            deviceListResult.maintainDevice.get(i).meterRead = info;
                            deviceListResult.maintainDevice.get(i).createTime = String.valueOf(System.currentTimeMillis());
                            deviceListResult.maintainDevice.get(i).meterRead = meterRead;
                            deviceListResult.maintainDevice.get(i).completeTime = String.valueOf(System.currentTimeMillis());
                            break;
                        }
                    }
                    // Removing the device from the to-do list shrinks the set left to scan; when
                    // it empties, the UI step below hides scanning and marks the order complete.
                    for (int i = 0; i < deviceListResult.maintainDeviceToDo.size(); i++) {
                        if (deviceListResult.maintainDeviceToDo.get(i).id == id) {
                            deviceListResult.maintainDeviceToDo.remove(i);
                            break;
                        }
                    }
                    // Saved before 60010 is posted, because the detail screen rereads devices from
                    // storage on that event.
                    storage.putBean(DeviceListResult.class, deviceListResult);
                    storage.saveSelfBeans();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Scan shows only with pending devices and canDo; with no pending
                            // devices it hides and isCompLete is set; pending devices without
                            // canDo leave the button as it was.
                            if (deviceListResult.maintainDeviceToDo != null && deviceListResult.maintainDeviceToDo.size() != 0 && canDo) {
                                scan.setVisibility(View.VISIBLE);
                            } else if (deviceListResult.maintainDeviceToDo == null || deviceListResult.maintainDeviceToDo.size() == 0) {
                                scan.setVisibility(View.GONE);
                                isCompLete = true;
                            }
                            data.clear();
                            data.addAll(deviceListResult.maintainDevice);
                            adapter.notifyDataSetChanged();
                            dismissLoadingDialog();
                            EventBus.getDefault().post(new EventCenter(60010));
                        }
                    });
                }
            }.start();
        }
    }

    @Override
    protected void requestData() {
        // The null check loads from storage only on the first call; later calls keep the in-memory
        // list that 6011 events update.
        if (storage == null) {
            storage = new RepairStorage(this, repairId);
            deviceListResult = storage.getNewBean(DeviceListResult.class);
            data.clear();
            data.addAll(deviceListResult.maintainDevice);
            adapter.notifyDataSetChanged();
            list.setRefreshEnable(false);
            list.complete();
            if (deviceListResult.maintainDeviceToDo != null && deviceListResult.maintainDeviceToDo.size() != 0 && canDo) {
                scan.setVisibility(View.VISIBLE);
            } else if (deviceListResult.maintainDeviceToDo == null || deviceListResult.maintainDeviceToDo.size() == 0) {
                scan.setVisibility(View.GONE);
                isCompLete = true;
            }
        }
    }

    @Override
    protected Class<?> getDeviceCheckClass() {
        return OfflineDeviceCheckActivity.class;
    }
}
