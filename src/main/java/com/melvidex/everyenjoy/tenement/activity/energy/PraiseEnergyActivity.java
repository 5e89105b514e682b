/*
 * Reuses the praise detail screen in view-only form: after the base setup it hides the action menu
 * and, once the reply request has run and pneId is set, offers a "详情" link to the linked energy
 * record.
 */
package com.melvidex.everyenjoy.tenement.activity.energy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.melvidex.everyenjoy.tenement.activity.praise.PraiseDetailActivity;

/**
 * 诉/扬正负能量页面
 */

public class PraiseEnergyActivity extends PraiseDetailActivity {
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
    }

    @Override
    protected void initViewAndData() {
        super.initViewAndData();
        layoutMenu.setVisibility(View.GONE);
    }

    @Override
    protected void requestReply() {
        super.requestReply();
        // pneId is held by the base class; only a non-empty value gets the link, and onRightClick
        // checks it again.
        if (!TextUtils.isEmpty(pneId)) {
            setRightText("详情");
        }
    }

    /**
     * Does not call super, so the base right-hand action is replaced; pneId must be a decimal
     * integer string or Integer.parseInt throws NumberFormatException.
     */
    @Override
    protected void onRightClick() {
        if (!TextUtils.isEmpty(pneId)) {
            Bundle bundle = new Bundle();
            bundle.putInt("energyId", Integer.parseInt(pneId));
            readyGo(EnergyDetailActivity.class, bundle);
        }
    }
}
