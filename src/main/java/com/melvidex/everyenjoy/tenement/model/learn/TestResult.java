/*
 * Extends EmptyResult with the list of TestQuestion entries that Gson reads from the list key.
 */
package com.melvidex.everyenjoy.tenement.model.learn;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestResult extends EmptyResult {
    @SerializedName("list")
    public List<TestQuestion> list;

}
