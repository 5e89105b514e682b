/*
 * Extends a shortcut with a tick flag for the editor; the flag starts false and is read and
 * written only through its accessors.
 */
package com.melvidex.everyenjoy.tenement.model.shortcut;

/**
 * A shortcut in the shortcut editor; selected is whether the user has ticked it.
 */
public class ShortCutEditModel extends ShortCutModel {

    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
