/*
 * Gson response with a single boolean, enable, beside EmptyResult's fields.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class ServiceAbleResult extends EmptyResult {

  @SerializedName("enable")
  public boolean enable; // 是否能预约

}
