/*
 * A mutable id and name pair with a setter for each; unlike the result classes it carries no error
 * code.
 */
package com.melvidex.everyenjoy.tenement.model;

/**
 * A garden (plot) as chosen in the garden lists; only its id and name are read.
 */
public class Gardens {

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
