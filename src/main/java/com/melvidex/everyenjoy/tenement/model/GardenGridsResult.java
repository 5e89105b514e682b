/*
 * Adds one list of GardenGrids to the response envelope; the list stays null when never set.
 */
package com.melvidex.everyenjoy.tenement.model;

import java.util.List;

/**
 * One page of the buildings, units or rooms of a garden.
 */
public class GardenGridsResult extends EmptyResult {

    private List<GardenGrids> list;

    public List<GardenGrids> getList() {
        return list;
    }
}
