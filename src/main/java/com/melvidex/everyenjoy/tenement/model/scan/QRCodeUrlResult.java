/*
 * Parses a reply that carries a single url string under the JSON key url.
 */
package com.melvidex.everyenjoy.tenement.model.scan;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;
import com.google.gson.annotations.SerializedName;

public class QRCodeUrlResult extends EmptyResult {
    @SerializedName("url")
    public String url;
}
