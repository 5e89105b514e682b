/*
 * Response holding two maintain-type selections for a staff member. Both use the inner
 * MaintainTypes bean, which carries one id string per type level for three levels, plus staffId
 * and id. Plain getters and setters read and assign both selections, and nothing here compares or
 * merges them.
 */
package com.melvidex.everyenjoy.tenement.model.repairs;

import com.melvidex.everyenjoy.tenement.model.EmptyResult;

public class RepairTypeCustomResult extends EmptyResult {

    private MaintainTypes staffMaintainTypes;

    /**
     * Same shape as staffMaintainTypes. The class keeps the two independent and either may be
     * null.
     */
    private MaintainTypes staffMaintainTypesCheck;

    public MaintainTypes getStaffMaintainTypes() {
        return staffMaintainTypes;
    }

    public void setStaffMaintainTypes(MaintainTypes staffMaintainTypes) {
        this.staffMaintainTypes = staffMaintainTypes;
    }

    public MaintainTypes getStaffMaintainTypesCheck() {
        return staffMaintainTypesCheck;
    }

    public void setStaffMaintainTypesCheck(MaintainTypes staffMaintainTypesCheck) {
        this.staffMaintainTypesCheck = staffMaintainTypesCheck;
    }

    /**
     * Non-static inner class, so creating it with new needs an enclosing RepairTypeCustomResult
     * instance.
     */
    public class MaintainTypes {

        /**
         * Each level's ids are held as one String. The class never splits or parses it.
         */
        private String maintainType1Ids;
        private String maintainType2Ids;
        private String maintainType3Ids;

        public String getMaintainType1Ids() {
            return maintainType1Ids;
        }

        public void setMaintainType1Ids(String maintainType1Ids) {
            this.maintainType1Ids = maintainType1Ids;
        }

        public String getMaintainType2Ids() {
            return maintainType2Ids;
        }

        public void setMaintainType2Ids(String maintainType2Ids) {
            this.maintainType2Ids = maintainType2Ids;
        }

        public String getMaintainType3Ids() {
            return maintainType3Ids;
        }

        public void setMaintainType3Ids(String maintainType3Ids) {
            this.maintainType3Ids = maintainType3Ids;
        }

        /**
         * staffId and id are ordinary fields like the id strings above; they are just declared
         * after those accessors.
         */
        private int staffId;

        private int id;
        public int getStaffId() {
            return staffId;
        }

        public void setStaffId(int staffId) {
            this.staffId = staffId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
