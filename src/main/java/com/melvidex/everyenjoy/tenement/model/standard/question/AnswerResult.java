/*
 * Wraps the AnswerModel entries found under the reply's questionAnswers key.
 */
package com.melvidex.everyenjoy.tenement.model.standard.question;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswerResult extends EmptyResult {

    @SerializedName("questionAnswers")
    public List<AnswerModel> questionAnswers;
}
