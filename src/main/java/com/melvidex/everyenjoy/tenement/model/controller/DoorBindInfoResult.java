/*
 * Adds the door bindings read from the list key to the EmptyResult fields. The list is null when
 * the key is absent.
 */
package com.melvidex.everyenjoy.tenement.model.controller;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoorBindInfoResult extends EmptyResult {

    @SerializedName("list")
    public List<DoorBind> list;
}
