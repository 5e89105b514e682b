/*
 * Gson response wrapper whose OwnerInfo payload sits under the "result" key.
 */
package com.melvidex.everyenjoy.tenement.model.owner;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class OwnerInfoResult extends EmptyResult {

	@SerializedName("result")
	public OwnerInfo result;

}
