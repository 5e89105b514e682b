/*
 * Fixes its four values at construction and offers no setters; value is whatever the caller
 * passes, so an unread device is built with 0.
 */
package com.melvidex.everyenjoy.tenement.model.controller;

/**
 * One device row of a controller: its reading (0 until read), label, type (1 for a sub-device)
 * and the command prefix the controller uses for it.
 */
public class ControllerDevice {

    private int value;
    private String label;
    private int type;
    private String command;

    public ControllerDevice(int value, String label, int type, String command) {
        this.value = value;
        this.label = label;
        this.type = type;
        this.command = command;
    }
}
