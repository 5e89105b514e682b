/*
 * Leaf level of the owner property tree: a unit name and its room names kept as plain strings.
 */
package com.melvidex.everyenjoy.tenement.model.owner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OwnerUnit implements Serializable {

	@SerializedName("unitName")
	public String unitName;
	@SerializedName("roomList")
	public List<String> roomList;

}
