/*
 * Adds the type's name, read-only, to the response envelope.
 */
package com.melvidex.everyenjoy.tenement.model;

/**
 * One repair type looked up by its id.
 */
public class RepairTypeResult extends EmptyResult {

    private String name;

    public String getName() {
        return name;
    }
}
