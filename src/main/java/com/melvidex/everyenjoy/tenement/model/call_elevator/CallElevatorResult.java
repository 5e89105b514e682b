/*
 * Adds the list of lifts to the response envelope under data, not list as the page results use.
 * Each row holds a lift name and its controller's name, both read-only.
 */
package com.melvidex.everyenjoy.tenement.model.call_elevator;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

import java.util.List;

/**
 * The lift controllers of a garden that can be called over the network.
 */
public class CallElevatorResult extends EmptyResult {

    private List<ListBean> data;

    public List<ListBean> getData() {
        return data;
    }

    /**
     * One lift: its name and the name of its controller device (macName).
     */
    public static class ListBean {

        private String liftName;
        private String macName;

        public String getLiftName() {
            return liftName;
        }

        public String getMacName() {
            return macName;
        }
    }
}
