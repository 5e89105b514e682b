/*
 * Holds one node of the repair-type tree as it is parsed from the server's JSON; id and pid link
 * the rows into a tree, and the picker changes checked and showAble in place.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

/**
 * A repair type in the staff member's type picker: type is its level (1 to 3), pid the id of its
 * parent. checked and showAble are the row's state in the picker: a row is shown until a checked
 * parent hides it.
 */
public class RepairTypeModel {

    @SerializedName("id")
    public int id;
    @SerializedName("pid")
    public int pid;
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
    public boolean checked;
    /**
     * Starts true, so every newly built row is visible until the picker hides it.
     */
    public boolean showAble = true;
}
