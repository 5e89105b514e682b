/*
 * Declares a class that holds two private boolean flags, create and working.
 */
package com.melvidex.everyenjoy.tenement.service;

public class MyService {
    private boolean create;
    private boolean working;
}
