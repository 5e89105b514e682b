/*
 * Connection-mode open for "air" doors, built on GLCallback's inherited type and mac. doOpen
 * either picks sub-door "1" or asks DoorManager.chooseDoor. afterChoose validates and stores the
 * number, then connects through ConnectDoorManager. getOpenMessage sends, over GATT, the same
 * "GDBO" plus 3DES command that AirDoorManager advertises. parseResult decrypts the notification
 * and answers "OK" or "ERROR".
 */
package com.dorvator.ble.door.operate;

import android.content.Context;
import android.text.TextUtils;

import com.clj.fastble.utils.HexUtil;
import com.dorvator.ble.door.BleLogModel;
import com.dorvator.ble.door.NewBleUtil;
import com.dorvator.ble.util.DesUtil;

public class AirMuchDoorCallback extends GLCallback {
	private static final String TAG = "AirMuchDoorCallback";
	private String currentNumber;
	private String deviceName;

	public AirMuchDoorCallback(String deviceKey, String deviceName) {
		super(deviceKey);
		this.deviceName = deviceName;
	}

	@Override
	public void doOpen(String deviceKey) {
		if (type.getDoorCount() == 1) {
			afterChoose(deviceKey, "1");
		} else {
			DoorManager.chooseDoor(deviceKey, type.getDoorCount());
		}
	}

	@Override
	public void postFailed(String msg, String deviceKey) {
		super.postFailed(msg, deviceKey);
	}

	@Override
	public void onSuccess(String deviceKey, BleLogModel bleLogModel) {
		showOperateMsg(TAG + " : much onSuccess");
		super.onSuccess(deviceKey, bleLogModel);
	}

	/**
	 * Drops the last 8 hex characters (4 bytes) before decrypting: a 12-byte notification gives 24
	 * hex characters, of which the first 16 are decrypted. Fewer than 4 bytes makes substring
	 * throw. The result is "OK" only when the decrypted text starts "OD" with 'S' at index 2.
	 */
	@Override
	public String parseResult(byte[] data) {
		showOperateMsg("air parseResult : " + mac);
		String resultStr = HexUtil.formatHexString(data);
		showOperateMsg(TAG + " : hexStr : " + resultStr);
		String temp = resultStr.substring(0, resultStr.length() - 8);
		showOperateMsg(TAG + " : temp : " + temp);

		String result = DesUtil.getDe3DesString(temp);
		showOperateMsg(TAG + " : result : " + result);
		if (!TextUtils.isEmpty(result) && result.length() >= 8
				&& result.startsWith("OD") && result.charAt(2) == 'S') {
			return "OK";
		} else {
			return "ERROR";
		}
	}

	private void afterChoose(String deviceKey) {
		showOperateMsg("air connect : " + deviceKey);
		NewBleUtil.clearStartTime();
		ConnectDoorManager.connectDevice(deviceKey, true, type);
	}

	/**
	 * Numbers longer than two characters (above 99) stop the device's handler, log step 4 and fail
	 * before connecting.
	 */
	public void afterChoose(String deviceKey, String sonNum) {
		if (sonNum.length() > 2) {
			NewBleUtil.stopHandler(deviceKey);
			NewBleUtil.putLog(deviceKey, 4, false, "door data error(son num > 99)");
			postFailed("门禁数据错误，请联系物业", deviceKey);
			return;
		}
		currentNumber = sonNum;
		afterChoose(deviceKey);
	}

	/**
	 * currentNumber must already be set by afterChoose: MAC tail "DDEEFF" with sub-door 2 encrypts
	 * "DDEEFFO2", and two-digit numbers make a 9-character plaintext.
	 */
	@Override
	public byte[] getOpenMessage() {
		String d = deviceName.substring(4);
		String macAdress = mac.replace(":", "").substring(6);
		showOperateMsg("air mac : " + mac);
		String result = DesUtil.get3DesString(macAdress
				+ "O" + currentNumber, d);
		showOperateMsg("air result : " + result);
		return ("GDBO" + result).getBytes();
	}

	@Override
	public byte[] getFailureMessage() {
		return null;
	}

	/**
	 * The same service and characteristic UUIDs DoorConfig uses for version reading, in upper
	 * case.
	 */
	@Override
	public String getServiceUUID() {
		return "8653000A-43E6-47B7-9CB0-5FC21D4AE340";
	}

	@Override
	public String getNotifyUUID() {
		showOperateMsg("air Notify : " + mac);
		return "8653000B-43E6-47B7-9CB0-5FC21D4AE340";
	}

	@Override
	public String getWriteUUID() {
		showOperateMsg("air Write : " + mac);
		return "8653000C-43E6-47B7-9CB0-5FC21D4AE340";
	}

	@Override
	public void onNoAuth(Context activity, String deviceKey) {
	}

	/**
	 * Empty body, so every operate message in this class is discarded.
	 */
	private void showOperateMsg(String s) {
	}
}
