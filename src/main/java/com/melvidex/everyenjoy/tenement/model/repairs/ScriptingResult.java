/*
 * Response whose only own field is a String read from the JSON key "data".
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class ScriptingResult extends EmptyResult {

    @SerializedName("data")
    public String data;
}
