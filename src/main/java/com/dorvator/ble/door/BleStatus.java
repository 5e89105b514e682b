/*
 * Stages a door device moves through, from search to the result of opening.
 */
package com.dorvator.ble.door;

/**
 * State of a door device during search, authorisation and opening.
 */
public enum BleStatus {
    INIT,
    NO_AUTH,
    CHECK_AUTH,
    AUTH,
    SUCCESS,
    FAILED
}
