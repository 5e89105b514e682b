/*
 * Variant of the standard task row whose tap opens OfflineStandardDoActivity instead of
 * StandardDoActivity; all binding and the extras it sends come unchanged from StandardDoHolder.
 */
package com.melvidex.everyenjoy.tenement.holder.standard;

import android.content.Context;
import android.os.Bundle;

import com.melvidex.everyenjoy.tenement.activity.repair.standard.OfflineStandardDoActivity;
import com.melvidex.everyenjoy.tenement.model.standard.StandardModel;

import java.util.List;

public class OfflineStandardDoHolder extends StandardDoHolder {

    public OfflineStandardDoHolder(Context context, List<StandardModel> list, int itemLayout, boolean mine, Bundle bundle) {
        super(context, list, itemLayout, mine, bundle);
    }

    /**
     * Used by the parent's click handler as the Intent target.
     */
    @Override
    protected Class<?> getStandardDoClass() {
        return OfflineStandardDoActivity.class;
    }
}
