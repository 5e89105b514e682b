/*
 * A plain mutable pair of state code and label, each with a setter; unlike the result classes it
 * has no error code.
 */
package com.melvidex.everyenjoy.tenement.model;

/**
 * A repair state offered in the state picker: its code and its label.
 */
public class RepairStateModel {

    private int id;
    private String name;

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
}
