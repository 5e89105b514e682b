/*
 * Carries one user-and-fee entry as Gson decodes it, with public fields bound to JSON keys and no
 * methods, so callers read and write the fields directly. Times come in mixed forms: createTime
 * and operateTime are kept as strings, while endDate is a primitive long that reads 0 when its key
 * is missing.
 */
package com.melvidex.everyenjoy.tenement.model.fee;

import com.google.gson.annotations.SerializedName;

public class FeeUser {

    @SerializedName("id")
    public int id;
    @SerializedName("feeId")
    public String feeId;
    @SerializedName("idNo")
    public String idNo;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("password")
    public String password;
    @SerializedName("token")
    public String token;
    @SerializedName("userName")
    public String userName;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("gender")
    public int gender;
    @SerializedName("birthday")
    public String birthday;
    @SerializedName("avatarUri")
    public String avatarUri;
    @SerializedName("gardenId")
    public int gardenId;
    @SerializedName("gardenName")
    public String gardenName;
    @SerializedName("houseId")
    public int houseId;
    @SerializedName("houseName")
    public String houseName;
    @SerializedName("roomId")
    public int roomId;
    @SerializedName("roomName")
    public String roomName;
    @SerializedName("unitId")
    public int unitId;
    @SerializedName("unitName")
    public String unitName;
    @SerializedName("state")
    public String state;
    @SerializedName("feeTypeName")
    public String feeTypeName;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("operateTime")
    public String operateTime;
    /**
     * Unlike the Long times in FeeHistory, endDate can never be null; 0 stands for both an absent
     * key and a real zero.
     */
    @SerializedName("endDate")
    public long endDate;
    @SerializedName("deleted")
    public String deleted;
}
