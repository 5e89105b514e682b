/*
 * Parses a reply whose qrcodeImgUrl key lands in the differently named codeUrl field.
 */
package com.melvidex.everyenjoy.tenement.model.repairs.service;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class PayCodeResult extends EmptyResult {

    @SerializedName("qrcodeImgUrl")
    public String codeUrl;
}
