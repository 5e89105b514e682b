/*
 * Reuses the repair-type picker for review filtering, loading the staff maintenance types marked
 * for checking from a separate endpoint instead.
 */
package com.melvidex.everyenjoy.tenement.activity.review;

import com.melvidex.everyenjoy.tenement.activity.repair.RepairTypeSelectActivity;
import com.melvidex.everyenjoy.tenement.model.repairs.RepairTypeCustomResult;

public class ReviewTypeSelectActivity extends RepairTypeSelectActivity {
    @Override
    protected RepairTypeCustomResult.MaintainTypes getStaffMaintainTypes(RepairTypeCustomResult response) {
        return response.getStaffMaintainTypesCheck();
    }

    @Override
    protected String customRepairTypeUrl() {
        return "https://shop.example/aapi/staffMaintainsCheck";
    }
}
