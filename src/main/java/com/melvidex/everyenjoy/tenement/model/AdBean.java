/*
 * Adds a single read-only value, logo, to the response envelope's error fields.
 */
package com.melvidex.everyenjoy.tenement.model;

/**
 * The start-up advertisement: logo is the address of its image.
 */
public class AdBean extends EmptyResult {

    private String logo;

    public String getLogo() {
        return logo;
    }
}
