/*
 * Extends the service model with one type field and its accessors. Because the field is a plain
 * int with no default, an entry whose type is never set reads as 0, a built-in shortcut.
 */
package com.melvidex.everyenjoy.tenement.model.shortcut;

import com.melvidex.everyenjoy.tenement.model.ServiceModel;

/**
 * 描述：快捷方式. type 0 is a built-in shortcut (number indexes AppConstant.shortCut* tables), 1 a
 * service chosen by the user (number indexes AppConstant.service* tables), 2 a shortcut from the
 * network (NetShortCut).
 */
public class ShortCutModel extends ServiceModel {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
