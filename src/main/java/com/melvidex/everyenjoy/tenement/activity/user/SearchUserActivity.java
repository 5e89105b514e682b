/*
 * Specialises the shared search-condition screen for gate management: it sets the title, sends
 * results to UserResultActivity and labels the extra search field "手机号".
 */
package com.melvidex.everyenjoy.tenement.activity.user;

import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.activity.repair.SearchConditionActivity;

public class SearchUserActivity extends SearchConditionActivity {
    @Override
    protected String getTitleStr() {
        return getResources().getString(R.string.label_gate_manage);
    }

    @Override
    protected Class<? extends NewBaseActivity> getResultActivity() {
        return UserResultActivity.class;
    }

    @Override
    protected String getElseLabel() {
        return "手机号";
    }
}
