/*
 * Gson mapping for one remote door entry whose JSON keys start with capital letters, plus a local
 * state field.
 */
package com.melvidex.everyenjoy.tenement.model.door.net;

import com.melvidex.everyenjoy.tenement.widget.NetDoorView;
import com.google.gson.annotations.SerializedName;

public class NetDoor {

    @SerializedName("GardenId")
    public int GardenId;

    @SerializedName("GardenName")
    public String GardenName;

    @SerializedName("YcDeviceName")
    public String YcDeviceName;

    @SerializedName("Id")
    public int Id;

    @SerializedName("DeviceId")
    public int DeviceId;

    @SerializedName("CreateTime")
    public String CreateTime;

    @SerializedName("YcDoorId")
    public int YcDoorId;

    @SerializedName("PushType")
    public int PushType;

    @SerializedName("OperTime")
    public String OperTime;

    @SerializedName("YcDoorInfo")
    public String YcDoorInfo;

    /**
     * Carries no annotation; it starts at NetDoorView.STATE_INIT when constructed and holds a
     * state value from that view.
     */
    public int success = NetDoorView.STATE_INIT;
}
