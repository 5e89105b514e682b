/*
 * Gson response wrapper adding the LiftModel entries found under the "lifts" key to EmptyResult's
 * fields.
 */
package com.melvidex.everyenjoy.tenement.model.lift;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiftResult extends EmptyResult {

	@SerializedName("lifts")
	public List<LiftModel> lifts;

}
