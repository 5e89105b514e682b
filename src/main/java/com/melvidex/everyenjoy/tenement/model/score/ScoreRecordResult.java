/*
 * Wraps the score record list found under the reply's result key.
 */
package com.melvidex.everyenjoy.tenement.model.score;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScoreRecordResult extends EmptyResult {

    @SerializedName("result")
    public List<ScoreRecordBean> result;
}
