/*
 * Carries one read-only string and is Serializable, so it can be serialized together with the
 * objects that hold it.
 */
package com.melvidex.everyenjoy.tenement.model;

import java.io.Serializable;

/**
 * A staff member attached to a repair order; idNo is the name shown for the staff member.
 */
public class StaffBean implements Serializable {

    private String idNo;

    public String getIdNo() {
        return idNo;
    }
}
