/*
 * Holds the tutorial list response, pairing the Tutorial entries under list with a pageCount value
 * for paged loading.
 */
package com.melvidex.everyenjoy.tenement.model.tutorial;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TutorialResult extends EmptyResult {

    @SerializedName("pageCount")
    public int pageCount;

    @SerializedName("list")
    public List<Tutorial> list;

}
