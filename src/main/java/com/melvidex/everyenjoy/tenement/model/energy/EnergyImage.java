/*
 * Gson mapping for one image entry, as found in EnergyDetailResult.urlInfo; unlike Energy, it is
 * not Serializable.
 */
package com.melvidex.everyenjoy.tenement.model.energy;

import com.google.gson.annotations.SerializedName;

/**
 * id 图片的id
 * uri 图片的uri
 * posAndNegEnergyId 数据记录的id
 */
public class EnergyImage {

    @SerializedName("id")
    public int id;

    @SerializedName("uri")
    public String uri;

    @SerializedName("posAndNegEnergyId")
    public int posAndNegEnergyId;
}
