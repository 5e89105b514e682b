/*
 * Response body pairing one Energy record under info with the EnergyImage list under urlInfo, on
 * top of the EmptyResult fields.
 */
package com.melvidex.everyenjoy.tenement.model.energy;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnergyDetailResult extends EmptyResult {

    @SerializedName("info")
    public Energy info;

    @SerializedName("urlInfo")
    public List<EnergyImage> urlInfo;
}
