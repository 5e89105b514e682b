/*
 * Gson response wrapper adding a single flag, isShowButton, which is false when the JSON omits it.
 */
package com.melvidex.everyenjoy.tenement.model.negative;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class HasManagerResult extends EmptyResult {
	@SerializedName("isShowButton") public boolean isShowButton;
}
