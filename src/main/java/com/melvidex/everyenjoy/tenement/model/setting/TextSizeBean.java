/*
 * A plain bean that pairs a font scale with a selected flag, read and written only through its
 * getters and setters, with no JSON mapping.
 */
package com.melvidex.everyenjoy.tenement.model.setting;

public class TextSizeBean {

    private float fontScale;
    private boolean isSelected;

    public float getFontScale() {
        return fontScale;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
