/*
 * Adds one integer, the new record's id, to the response envelope.
 */
package com.melvidex.everyenjoy.tenement.model;

/**
 * Answer to a create request: the id of the new record.
 */
public class IDResult extends EmptyResult {

    private int id;
}
