/*
 * A mutable name and MAC pair, each with a setter; the fallback from name to MAC is left to
 * whoever fills it in.
 */
package com.melvidex.everyenjoy.tenement.model.controller;

/**
 * A Bluetooth controller found by the scan: its name (the MAC when it has none) and MAC.
 */
public class BleModel {

    private String name;
    private String mac;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }
}
