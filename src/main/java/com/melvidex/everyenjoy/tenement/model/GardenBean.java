/*
 * Carries a garden with setters for id, name and isDefault, while gardenLogo and grids can only be
 * read. Both this class and GridsBean implement Serializable; the nested class must, or
 * serializing a garden that holds grids fails.
 */
package com.melvidex.everyenjoy.tenement.model;

import java.io.Serializable;

/**
 * A garden (plot) the staff member works in, as listed in the login response and attached to
 * repair orders. isDefault is the text "1" for the staff member's default garden.
 */
public class GardenBean implements Serializable {

    private int id;
    private String name;
    private String isDefault;
    private String gardenLogo;
    private GridsBean grids;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsDefault() {
        return isDefault;
    }

    /**
     * Kept as text, so the default check is a string comparison against "1".
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getGardenLogo() {
        return gardenLogo;
    }

    /**
     * Null when no grids were set.
     */
    public GridsBean getGrids() {
        return grids;
    }

    /**
     * The building, unit and room of a repair order within the garden; any of them may be null.
     */
    public static class GridsBean implements Serializable {

        private String houseName;
        private String unitName;
        private String roomName;

        public String getHouseName() {
            return houseName;
        }

        public String getUnitName() {
            return unitName;
        }

        public String getRoomName() {
            return roomName;
        }
    }
}
