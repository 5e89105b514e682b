// Stand-in for Material Dialogs' DialogAction (the served 0.9.x build needs the old support
// library): which button was pressed.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEUTRAL,
    NEGATIVE
}
