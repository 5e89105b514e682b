/*
 * Gson response wrapper that reuses PraiseDetail for the entries under its "list" key.
 */
package com.melvidex.everyenjoy.tenement.model.praise;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToFeedbackResult extends EmptyResult {

	@SerializedName("list") public List<PraiseDetail> list;
}
