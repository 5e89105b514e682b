/*
 * One read-only text label, Serializable so it can be serialized with the order that holds it.
 */
package com.melvidex.everyenjoy.tenement.model.praise;

import java.io.Serializable;

/**
 * A praise or complaint option chosen for a repair order; code is the option's text label.
 */
public class ComplainType implements Serializable {

    private String code;

    public String getCode() {
        return code;
    }
}
