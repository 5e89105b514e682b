/*
 * Adds one rule to repair creation: for one particular first-level category, submission also needs
 * a second-level choice.
 */
package com.melvidex.everyenjoy.tenement.activity.repair;

import com.melvidex.everyenjoy.tenement.AppConstant;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.RepairsCreateActivity;

public class RepairsCreateByHouseActivity extends RepairsCreateActivity {

    @Override
    protected boolean checkConditions() {
        boolean canContinue = super.checkConditions();

        // When the base checks pass and repairSubsetID equals the fifth entry of repairTypes2, a
        // repairSubsetID2 still at -2 blocks submission, resets isSubmit and shows a centered tip.
        if (canContinue && repairSubsetID == Integer.parseInt(AppConstant.repairTypes2[4])) {
            //  进行二级分类判断
            if (repairSubsetID2 == -2) {
                canContinue = false;
                isSubmit = false;
                showToastCenter(getString(R.string.tip_house_trade_type_3));
            }
        }

        return canContinue;
    }
}
