// Stand-in for Material Dialogs' GravityEnum (the served 0.9.x build needs the old support
// library): where a dialog's text sits.
package com.afollestad.materialdialogs;

import android.view.Gravity;

public enum GravityEnum {
    START(Gravity.START),
    CENTER(Gravity.CENTER_HORIZONTAL),
    END(Gravity.END);

    private final int gravity;

    GravityEnum(int gravity) {
        this.gravity = gravity;
    }

    /** The android.view.Gravity value. */
    public int getGravityInt() {
        return gravity;
    }
}
