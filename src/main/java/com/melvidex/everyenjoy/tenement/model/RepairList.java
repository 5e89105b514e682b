/*
 * Adds a list of repair-order rows to the response envelope. Each row extends GeneralRepair with
 * read-only list fields: the deadline, the overdue state, the feedback flag, the planned job,
 * randomInspectionMaintainId and the devices.
 */
package com.melvidex.everyenjoy.tenement.model;

import com.melvidex.everyenjoy.tenement.model.device.Device4RepairList;
import com.melvidex.everyenjoy.tenement.model.repairs.GeneralRepair;

import java.util.List;

/**
 * One page of repair orders.
 */
public class RepairList extends EmptyResult {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A repair order in a list. endDate holds epoch milliseconds as decimal text, isOvertime is "1"
     * when the order is overdue, complainFlag is 2 for a complaint and 3 for a praise, and
     * quartzJobId is non-zero for an order made by a planned job.
     */
    public static class ListBean extends GeneralRepair {

        /**
         * Text rather than a number, so it must be parsed to a long before any time arithmetic.
         */
        private String endDate;
        private String isOvertime;
        /**
         * Starts at 0 when not set, which is neither a complaint nor a praise.
         */
        private int complainFlag;
        private int quartzJobId;
        private String quartzJobName;
        private int randomInspectionMaintainId;
        /**
         * May be null as well as empty, so check both before reading the devices.
         */
        private List<Device4RepairList> device;

        public String getEndDate() {
            return endDate;
        }

        public String getIsOvertime() {
            return isOvertime;
        }

        public int getComplainFlag() {
            return complainFlag;
        }

        public int getQuartzJobId() {
            return quartzJobId;
        }

        public String getQuartzJobName() {
            return quartzJobName;
        }

        public int getRandomInspectionMaintainId() {
            return randomInspectionMaintainId;
        }

        public List<Device4RepairList> getDevice() {
            return device;
        }
    }
}
