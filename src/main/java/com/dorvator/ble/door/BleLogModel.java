/*
 * Gson-mapped record of one BLE operation log entry: each public field binds to the JSON key named
 * in its @SerializedName, and finishTime holds a list of strings.
 */
package com.dorvator.ble.door;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BleLogModel {

	@SerializedName("authEndDate")
	public String authEndDate;
	@SerializedName("connectedTime")
	public long connectedTime;
	@SerializedName("des")
	public String des;
	@SerializedName("deviceName")
	public String deviceName;
	@SerializedName("isSuccess")
	public boolean isSuccess;
	@SerializedName("num")
	public int num;
	@SerializedName("operation")
	public String operation;
	@SerializedName("rssi")
	public int rssi;
	@SerializedName("step")
	public int step;

	@SerializedName("finishTime")
	public List<String> finishTime;

}
