/*
 * Gson target for a check detail: Content, the int hege, suggest and rimFiles images, added to
 * EmptyResult's fields.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckDetailResult extends EmptyResult {
    @SerializedName("Content")
    public String Content;
    @SerializedName("hege")
    public int hege;
    @SerializedName("suggest")
    public String suggest;
    /**
     * Stays null, not empty, when the response omits rimFiles.
     */
    @SerializedName("rimFiles")
    public List<CheckImage> rimFiles;
}
