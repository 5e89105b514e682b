/*
 * Adds two read-only strings to the response envelope; the getters return them as received, still
 * encrypted.
 */
package com.melvidex.everyenjoy.tenement.model;

/**
 * The owner of a room. Both values come from the server as encrypted hex text and are decrypted
 * by the caller.
 */
public class RoomOwner extends EmptyResult {

    private String userName;
    private String mobileMask;

    public String getUserName() {
        return userName;
    }

    public String getMobileMask() {
        return mobileMask;
    }
}
