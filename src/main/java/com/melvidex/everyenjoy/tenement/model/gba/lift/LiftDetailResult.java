/*
 * Extends EmptyResult; the JSON key rbaDatas is mapped onto the field liftDetails, so the names
 * differ.
 */
package com.melvidex.everyenjoy.tenement.model.gba.lift;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LiftDetailResult extends EmptyResult {

    @SerializedName("rbaDatas")
    public List<LiftDetail> liftDetails;
}
