/*
 * Binds each public field to a JSON key through Gson annotations, so a field can be renamed
 * without changing its key. Equality and hashing use Code alone; label, imageUrl, url and intro
 * are ignored.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.google.gson.annotations.SerializedName;

/**
 * One service the staff member may use: Code is the service number as text (see
 * AppConstant.serviceNumber); label, imageUrl and url are the tile's name, icon and link, intro
 * the service's help text. Two entries are the same service when their codes match.
 */
public class ServiceAuth {

    @SerializedName("Code")
    public String Code;
    @SerializedName("label")
    public String label;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("url")
    public String url;
    @SerializedName("intro")
    public String intro;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ServiceAuth)) return false;
        // Handles null: two entries whose Code is null are equal, and a null Code never equals a
        // set one.
        return Code == null ? ((ServiceAuth) o).Code == null : Code.equals(((ServiceAuth) o).Code);
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null Code, which matches the null case in equals.
        return Code == null ? 0 : Code.hashCode();
    }
}
