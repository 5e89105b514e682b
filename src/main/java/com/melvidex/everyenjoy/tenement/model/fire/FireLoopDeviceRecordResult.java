/*
 * Adds one list of FireLoopDeviceRecord rows to the response envelope; the list stays null when
 * never set.
 */
package com.melvidex.everyenjoy.tenement.model.fire;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import java.util.List;

/**
 * One page of a loop device's recorded readings.
 */
public class FireLoopDeviceRecordResult extends EmptyResult {

    private List<FireLoopDeviceRecord> list;

    public List<FireLoopDeviceRecord> getList() {
        return list;
    }
}
