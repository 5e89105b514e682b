/*
 * Abstract base for home-screen card fragments. Each subclass loads its own data in requestData.
 * This class registers every card on the event bus, and an event with code 11112 makes each live
 * card call requestData again. The four visibility callbacks are left empty, so a card reloads
 * only on that event or when a subclass calls requestData itself.
 */
package com.melvidex.everyenjoy.tenement.fragment.card;

import android.os.Bundle;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.melvidex.everyenjoy.library.base.eventbus.EventCenter;
import com.melvidex.everyenjoy.tenement.fragment.base.BaseFragment;

public abstract class HomeCardFragment<VB extends ViewBinding> extends BaseFragment<VB> {

    /**
     * Subclasses call this from initViewAndData, and onEventComing calls it again, so one card may
     * run it several times.
     */
    public abstract void requestData();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Events with any other code are ignored here.
        if (eventCenter.getEventCode() == 11112) {
            requestData();
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onFirstUserInVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

}
