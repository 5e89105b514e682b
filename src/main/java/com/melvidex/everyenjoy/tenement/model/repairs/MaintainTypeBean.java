/*
 * A read-only id and name, Serializable so an order can be serialized together with each of its
 * type levels.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import java.io.Serializable;

/**
 * One level of a repair order's type (maintainType1 to maintainType5).
 */
public class MaintainTypeBean implements Serializable {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
