/*
 * Extends EmptyResult with the list of Attribute readings that Gson fills from the JSON key
 * rbaDatas.
 */
package com.melvidex.everyenjoy.tenement.model.gba;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AttributesResult extends EmptyResult {

    @SerializedName("rbaDatas")
    public List<Attribute> rbaDatas;
}
