/*
 * Response body whose result key Gson parses into a list of Energy records, besides the
 * EmptyResult fields.
 */
package com.melvidex.everyenjoy.tenement.model.energy;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnergyListResult extends EmptyResult {

    @SerializedName("result")
    public List<Energy> result;
}
