/*
 * Middle level of the owner property tree: a house name and its OwnerUnit list, Serializable like
 * its parent and child.
 */
package com.melvidex.everyenjoy.tenement.model.owner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OwnerHouse implements Serializable {

	@SerializedName("houseName")
	public String houseName;
	@SerializedName("unitList")
	public List<OwnerUnit> unitList;

}
