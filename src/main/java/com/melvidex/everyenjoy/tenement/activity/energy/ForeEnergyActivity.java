/*
 * Entry screen for positive/negative energy: each of two tiles opens EnergyPageActivity with index
 * 0 for positive or 1 for negative, the value that screen reads to choose its title and the
 * typeIndex it passes on.
 */
package com.melvidex.everyenjoy.tenement.activity.energy;

import android.os.Bundle;
import android.view.View;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.library.util.ClickProxy;
import com.melvidex.everyenjoy.tenement.R;
import com.melvidex.everyenjoy.tenement.activity.base.NewBaseActivity;
import com.melvidex.everyenjoy.tenement.databinding.ActivityForeEnergyBinding;

/**
 * 讲解界面
 */

public class ForeEnergyActivity extends NewBaseActivity<ActivityForeEnergyBinding> {
    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewAndData() {
        setTitle("正负能量");
        setMidImg(R.drawable.icon_q_r);

        // index 0 makes EnergyPageActivity title itself 正能量.
        getBinding().activityForeEnergy1.setOnClickListener(new ClickProxy(position -> {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 0);
            readyGo(EnergyPageActivity.class, bundle);
        }));
        // index 1 opens the same page titled 负能量.
        getBinding().activityForeEnergy2.setOnClickListener(new ClickProxy(position -> {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 1);
            readyGo(EnergyPageActivity.class, bundle);
        }));
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {

    }
}
