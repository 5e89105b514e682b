/*
 * Extends EmptyResult with one page of Device entries under list, plus the total page count.
 */
package com.melvidex.everyenjoy.tenement.model.gba;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DevicesResult extends EmptyResult {
    @SerializedName("list")
    public List<Device> list;


    /**
     * Stays 0 when the key is absent, as Gson leaves the int default.
     */
    @SerializedName("pageCount")
    public int pageCount;
}
