/*
 * Adds one list of FireLoopDevice rows to the response envelope; the list stays null when never
 * set.
 */
package com.melvidex.everyenjoy.tenement.model.fire;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import java.util.List;

/**
 * One page of the loop devices of a fire-alarm machine.
 */
public class FireLoopDeviceResult extends EmptyResult {

    private List<FireLoopDevice> list;

    public List<FireLoopDevice> getList() {
        return list;
    }
}
