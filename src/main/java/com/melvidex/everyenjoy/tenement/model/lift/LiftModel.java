/*
 * Three public fields, each tied to a JSON key by a Gson annotation so that renaming a field keeps
 * its key; there are no methods.
 */
package com.melvidex.everyenjoy.tenement.model.lift;

import com.google.gson.annotations.SerializedName;

/**
 * A lift the staff member may call by Bluetooth, as sent by the server and cached in the local
 * database ("tk_mac"): liftMacName is the Bluetooth name of its controller.
 */
public class LiftModel {

    @SerializedName("id")
    public int id;
    @SerializedName("liftMacName")
    public String liftMacName;
    @SerializedName("liftName")
    public String liftName;
}
