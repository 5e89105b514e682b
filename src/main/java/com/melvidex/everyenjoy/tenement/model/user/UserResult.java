package com.melvidex.everyenjoy.tenement.model.user;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户信息返回
 */

public class UserResult extends EmptyResult {

    // 已绑定用户
    @SerializedName("list")
    public List<UserModel> list;

    // 业主信息
    @SerializedName("roomOwnerList")
    public List<RoomOwnerModel> roomOwnerList;

}
