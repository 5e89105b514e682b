/*
 * Wraps the NetShortCut entries found under the reply's list key.
 */
package com.melvidex.everyenjoy.tenement.model.shortcut;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NetShortCutResult extends EmptyResult {

    @SerializedName("list")
    public List<NetShortCut> list;
}
