/*
 * JSON shape saved by OfflineRequest: the original photo paths and the form parameters of one
 * pending request.
 */
package com.melvidex.everyenjoy.tenement.util.storage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestBean {
    @SerializedName("paths")
    public ArrayList<String> paths;
    @SerializedName("params")
    public HashMap<String,String> params;

}
