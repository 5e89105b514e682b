/*
 * Gson response holding a list of ServiceAuth entries under the key result.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceAuthResult extends EmptyResult {

    @SerializedName("result")
    public List<ServiceAuth> result;

}
