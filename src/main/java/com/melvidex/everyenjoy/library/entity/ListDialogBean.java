/*
 * Plain serializable holder for one row of a list dialog, with an id, a shown name and a checked
 * flag.
 */
package com.melvidex.everyenjoy.library.entity;

import java.io.Serializable;

/**
 * One row of a bottom list dialog: an id, the shown name and whether the row is checked.
 */
public class ListDialogBean implements Serializable {

    private String id;
    private String name;
    /**
     * Starts false, so a new row stays unchecked until setCheck(true).
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
