/*
 * Gson response wrapper adding the list of Negative entries read from the "leaderViewData" key to
 * EmptyResult.
 */
package com.melvidex.everyenjoy.tenement.model.negative;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeaderNegativeResult extends EmptyResult {
	@SerializedName("leaderViewData") public List<Negative> leaderViewData;
}
