/*
 * Holds a bound user. It extends RoomOwnerModel to keep the owner and room fields, but getUserName
 * returns NickName, not the UserName field, and getMobile returns mobile. Its own constant tag
 * puts bound users under a header of their own, and the inherited isShowSuspension still shows
 * that header.
 */
package com.melvidex.everyenjoy.tenement.model.user;

import com.google.gson.annotations.SerializedName;

/**
 * 用户模型
 */

public class UserModel extends RoomOwnerModel {

    @SerializedName("UserId")
    public int UserId;

    @SerializedName("UserName")
    public String UserName;

    @SerializedName("NickName")
    public String NickName;

    @SerializedName("mobile")
    public String mobile;

    @SerializedName("RoomOwnerId")
    public int RoomOwnerId;

    @SerializedName("avatarUri")
    public String avatarUri;

    @Override
    public String getUserName() {
        return NickName;
    }

    @Override
    public String getMobile() {
        return mobile;
    }

    @Override
    public String getSuspensionTag() {
        return "已绑定";
    }
}
