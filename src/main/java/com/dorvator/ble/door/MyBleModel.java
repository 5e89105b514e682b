/*
 * Holds one scanned BLE door: the fastble BleDevice, its BleStatus, an optional display name and
 * end date, retry counters for notify and write, and an alive flag. findStamp is set when the
 * model is built and reset whenever a device is assigned. Equality rests only on the wrapped
 * device, so two models built from the same scan result compare equal.
 */
package com.dorvator.ble.door;

import android.text.TextUtils;

import com.clj.fastble.data.BleDevice;

public class MyBleModel {
	private BleDevice device;
	private BleStatus status = BleStatus.INIT;
	private String doorName;
	private long findStamp;
	private String endDate;
	private int reNotifyCount;
	private int reWriteCount;
	private boolean alive;

	/**
	 * Starts alive, with findStamp set to the time of creation.
	 */
	public MyBleModel() {
		setFindStamp();
		alive = true;
	}

	public int getReNotifyCount() {
		return reNotifyCount;
	}

	public void setReNotifyCount(int reNotifyCount) {
		this.reNotifyCount = reNotifyCount;
	}

	public int getReWriteCount() {
		return reWriteCount;
	}

	public void setReWriteCount(int reWriteCount) {
		this.reWriteCount = reWriteCount;
	}

	public BleDevice getDevice() {
		return device;
	}

	/**
	 * Assigning a device refreshes findStamp, so the stamp tracks the last time a device was set,
	 * not only when the model was built.
	 */
	public void setDevice(BleDevice device) {
		this.device = device;
		setFindStamp();
	}

	public BleStatus getStatus() {
		return status;
	}

	public void setStatus(BleStatus status) {
		this.status = status;
	}

	public long getFindStamp() {
		return findStamp;
	}

	public void setFindStamp() {
		this.findStamp = System.currentTimeMillis();
	}

	/**
	 * Falls back to the device MAC when doorName is null or empty, so device must be set before
	 * this is called.
	 */
	public String getDoorName() {
		return !TextUtils.isEmpty(doorName) ? doorName : device.getMac();
	}

	public void setDoorName(String doorName) {
		this.doorName = doorName;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public boolean isAlive() {
		return alive;
	}

	public void setAlive(boolean alive) {
		this.alive = alive;
	}

	/**
	 * Equal only when this model has a device, obj is a MyBleModel and BleDevice.equals agrees; a
	 * model without a device equals nothing, not even itself.
	 */
	@Override
	public boolean equals(Object obj) {
		return !(device == null || obj == null || !(obj instanceof MyBleModel)) && device.equals(((MyBleModel) obj).getDevice());
	}

	/**
	 * Reads the device name and MAC, so device must be non-null here.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("MyBleModel{")
				.append("\n  device = ").append(device.getName())
				.append("\n, ").append(" mac = ").append(device.getMac())
				.append("\n, ").append(" status = ").append(status)
				.append("\n, ").append(" doorName = '").append(doorName).append("'")
				.append("\n}");
		return sb.toString();
	}
}
