/*
 * Gson data holder for one lending record; each public field is filled from the JSON key named in
 * its @SerializedName, so the annotation string, not the field name, must match the server. Times
 * arrive in mixed forms: createTime is a long, while planReturnTime, returnTime and sureTime are
 * strings.
 */
package com.melvidex.everyenjoy.tenement.model.lend;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LendRecord {
	@SerializedName("borrowingId")
	public String borrowingId;
	@SerializedName("borrowingInfo")
	public String borrowingInfo;
	@SerializedName("borrowingName")
	public String borrowingName;
	@SerializedName("createTime")
	public long createTime;
	@SerializedName("gardenId")
	public int gardenId;
	@SerializedName("id")
	public int id;
	@SerializedName("isSure")
	public int isSure;
	@SerializedName("planReturnTime")
	public String planReturnTime;
	@SerializedName("returnInfo")
	public String returnInfo;
	@SerializedName("returnTime")
	public String returnTime;
	@SerializedName("staffId")
	public String staffId;
	@SerializedName("staffIdNo")
	public String staffIdNo;
	@SerializedName("staffName")
	public String staffName;
	@SerializedName("state")
	public int state;
	@SerializedName("sureInfo")
	public String sureInfo;
	@SerializedName("sureTime") public String sureTime;
	@SerializedName("userId")
	public int userId;
	@SerializedName("userName")
	public String userName;
	@SerializedName("userNickName") public String userNickName;
	/**
	 * returnUrls and sureUrls stay null when the JSON omits those keys, so check them before
	 * iterating.
	 */
	@SerializedName("returnUrls")
	public ArrayList<String> returnUrls;
	@SerializedName("sureUrls")
	public ArrayList<String> sureUrls;
}
