/*
 * Holds one attribute reading that Gson maps from JSON: a float value, a machine state code and
 * name, a creation time as a long, and the owning machine device id.
 */
package com.melvidex.everyenjoy.tenement.model.gba;

import com.google.gson.annotations.SerializedName;

public class Attribute {

     @SerializedName("id")
     public  int id;
     //属性值
    @SerializedName("value")
    public float value;

    //机器状态
    @SerializedName("state")
    public int state;

    //机器状态
    @SerializedName("stateName")
    public String stateName;

    @SerializedName("createTime")
    public  long createTime;

    @SerializedName("machineDeviceId")
    public int  machineDeviceId;

    /**
     * Returns the raw state code as stored, with no mapping applied.
     */
    public int lineState(){
         return state;
    }

}
