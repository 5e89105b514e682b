/*
 * Serializable Gson model for one Negative entry.
 */
package com.melvidex.everyenjoy.tenement.model.negative;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class Negative implements Serializable {

	@SerializedName("id") public int id;
	@SerializedName("negativeType") public int negativeType;
	@SerializedName("negativeName") public String negativeName;
	@SerializedName("content") public String content;
	/**
	 * The JSON key starts with a capital E, unlike the field; the annotation must keep that exact
	 * spelling or the value stays null.
	 */
	@SerializedName("ExplainStatement") public String explainStatement;
	@SerializedName("staffName") public String staffName;
	/**
	 * Each image is a free-form string map, and this class fixes none of its keys.
	 */
	@SerializedName("imgList") public ArrayList<Map<String, String>> imgList;

}
