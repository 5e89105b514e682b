/*
 * Gson model holding a single uri string for an image.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

public class ImageBase {

    @SerializedName("uri")
    public String uri;

}
