/*
 * Holds three read-only values; the number can only be read through getMobile, which decides on
 * masking at each call.
 */
package com.melvidex.everyenjoy.tenement.model;

import java.io.Serializable;

/**
 * The owner or user who raised a repair order.
 */
public class UserBean implements Serializable {

    private int id;
    private String nickName;
    private String mobile;

    public int getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Returns the number masked for a silent order (isSilence "1"), otherwise as stored. Masking
     * keeps the first three characters and everything from index 7, e.g. 138****5678.
     */
    public String getMobile(String isSilence) {
        // A null flag or any flag other than "1" returns the number unchanged, as does a number
        // shorter than 7 characters; a number of exactly 7 characters such as "1234567" becomes
        // "123****".
        return "1".equals(isSilence) && mobile != null && mobile.length() >= 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }
}
