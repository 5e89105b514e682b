/*
 * Holds one inspection suggestion with id, platform reply, status type, content, and image lists
 * from owner and staff. It is Serializable, so it can pass through Java serialization.
 */
package com.melvidex.everyenjoy.tenement.model.inspect;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InspectAdvice implements Serializable {
    //自增id
    @SerializedName("id")
    public int id;

    //平台回复
    @SerializedName("reply")
    public String reply;

    //0、新方案，1、已受理（未结案），2、已结案
    @SerializedName("type")
    public int type;

    /**
     * Text of the suggestion itself; reply holds the answer.
     */
    @SerializedName("content")
    public String content;

    //业主上传图片
    @SerializedName("userImgList")
    public List<String> userImgList;
    //员工上传图片
    @SerializedName("staffImgList")
    public List<String> staffImgList;

}
