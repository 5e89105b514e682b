/*
 * Holds a list of StandardQuestion entries together with the int read from the reply's pageCount
 * key.
 */
package com.melvidex.everyenjoy.tenement.model.standard.question;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class StandardQuestionResult extends EmptyResult {

    @SerializedName("pageCount")
    public int pageCount;
    @SerializedName("questions")
    public List<StandardQuestion> questions;
}
