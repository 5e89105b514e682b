/*
 * Record form on top of the offline complete screen: it keeps the same form but changes the title
 * and hint, uses requestState 2, and requires non-empty text before the parent's checks run.
 */
package com.melvidex.everyenjoy.tenement.activity.repair.standard;

import android.text.TextUtils;

import com.melvidex.everyenjoy.tenement.R;

public class OfflineStandardRecord extends OfflineStandardComplete {

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        editText.setHint(getString(R.string.tip_standard_record));
        requestState = 2;
    }

    @Override
    protected void initTitle() {
        setTitle(getString(R.string.label_standard_record));
    }

    @Override
    protected boolean checkCondition() {
        if (TextUtils.isEmpty(editText.getText().toString())) {
            showToastShort(R.string.tip_standard_record);
            return false;
        }
        return super.checkCondition();
    }
}
