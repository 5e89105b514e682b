/*
 * Holds the two status values with getters only; an int field starts at 0, so an errCode that was
 * never set reads as success.
 */
package com.melvidex.everyenjoy.tenement.model;

/**
 * The server's response envelope: errCode 0 (or 101) means success, 6 an expired login; errMsg
 * carries the server's message otherwise. Every result class extends it.
 */
public class EmptyResult {

    private int errCode;
    private String errMsg;

    public int getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
