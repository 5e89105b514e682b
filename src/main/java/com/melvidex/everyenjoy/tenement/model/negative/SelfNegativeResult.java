/*
 * Gson response wrapper holding a list of Negative entries and a list of garden id and name pairs.
 */
package com.melvidex.everyenjoy.tenement.model.negative;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelfNegativeResult extends EmptyResult {

	@SerializedName("negativeData") public List<Negative> negativeData;
	@SerializedName("managerGarden") public ArrayList<ManagerGarden> managerGarden;

	/**
	 * Static and Serializable, so Gson can build it without an enclosing instance and it can be
	 * serialized on its own.
	 */
	public static class ManagerGarden implements Serializable{
		@SerializedName("gardenId")
		public int gardenId;
		@SerializedName("gardenName")
		public String gardenName;
	}
}
