/*
 * Gson response holding PatrolModel entries under the JSON key eventsJsonArray.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PatrolResult extends EmptyResult{

    @SerializedName("eventsJsonArray")
    public List<PatrolModel> eventsJsonArray;
}
