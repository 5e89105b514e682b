/*
 * Adds a nested reply to the response envelope: data holds items and items holds ret, so reading
 * ret takes two null checks.
 */
package com.melvidex.everyenjoy.tenement.model.call_elevator;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

/**
 * The state of a floor call. data or its items stay null until the lift controller has answered;
 * items.ret is then 200 for success, 400 for no answer and 401 for a wrong floor.
 */
public class CallElevatorFloorResult extends EmptyResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private ItemsBean items;

        public ItemsBean getItems() {
            return items;
        }
    }

    public static class ItemsBean {

        /**
         * Starts at 0 if items is present without ret, which matches none of 200, 400 or 401.
         */
        private int ret;

        public int getRet() {
            return ret;
        }
    }
}
