/*
 * Gson response wrapper adding the PraiseReplyModel entries read from "list" to EmptyResult.
 */
package com.melvidex.everyenjoy.tenement.model.praise;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PraiseReplyResult extends EmptyResult {
	@SerializedName("list") public List<PraiseReplyModel> list;
}
