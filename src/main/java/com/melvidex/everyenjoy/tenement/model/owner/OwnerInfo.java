/*
 * Gson model for an owner's profile plus their gardens, which nest through houses and units down
 * to room names.
 */
package com.melvidex.everyenjoy.tenement.model.owner;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OwnerInfo {

	@SerializedName("id")
	public int id;
	@SerializedName("nickName")
	public String nickName;
	@SerializedName("gander")
	public int gander;
	@SerializedName("avatarUri")
	public String avatarUri;
	@SerializedName("mobile")
	public String mobile;
	@SerializedName("gardenList")
	public ArrayList<OwnerGarden> gardenList;

}
