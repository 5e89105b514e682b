/*
 * Public id and name bound to JSON keys by Gson annotations, plus an unannotated checked flag that
 * starts false.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.google.gson.annotations.SerializedName;

/**
 * A lift fault type to choose from; checked is the row's selection in the list, not sent by the
 * server.
 */
public class ElevatorErrorModel {

    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    public boolean checked;
}
