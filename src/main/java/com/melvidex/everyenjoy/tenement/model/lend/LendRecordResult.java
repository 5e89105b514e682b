/*
 * Gson response wrapper adding the LendRecord entries under the "list" key to EmptyResult's
 * fields.
 */
package com.melvidex.everyenjoy.tenement.model.lend;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LendRecordResult extends EmptyResult {
	@SerializedName("list")
	public List<LendRecord> list;

}
