/*
 * Top level of the owner property tree that Gson fills: a garden name plus its houses, each an
 * OwnerHouse.
 */
package com.melvidex.everyenjoy.tenement.model.owner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OwnerGarden implements Serializable {

	@SerializedName("gardenName")
	public String gardenName;
	@SerializedName("houseList")
	public List<OwnerHouse> houseList;

}
