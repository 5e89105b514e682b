// Stand-in for the uni-app SDK's DCSDKInitConfig: how the mini-program runtime is set up.
package io.dcloud.feature.sdk;

import java.util.ArrayList;
import java.util.List;

public class DCSDKInitConfig {
    final boolean capsule;
    final List<MenuActionSheetItem> menuItems;
    final String menuFontSize;
    final String menuFontWeight;
    final boolean enableBackground;

    private DCSDKInitConfig(Builder b) {
        capsule = b.capsule;
        menuItems = b.menuItems;
        menuFontSize = b.menuFontSize;
        menuFontWeight = b.menuFontWeight;
        enableBackground = b.enableBackground;
    }

    public static class Builder {
        private boolean capsule = true;
        private List<MenuActionSheetItem> menuItems = new ArrayList<>();
        private String menuFontSize = "16px";
        private String menuFontWeight = "normal";
        private boolean enableBackground;

        /** Whether the capsule (menu and close) buttons are shown. */
        public Builder setCapsule(boolean capsule) {
            this.capsule = capsule;
            return this;
        }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) {
            this.menuItems = items;
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            this.menuFontSize = size;
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            this.menuFontWeight = weight;
            return this;
        }

        /** Whether mini programs keep running in the background. */
        public Builder setEnableBackground(boolean enable) {
            this.enableBackground = enable;
            return this;
        }

        public DCSDKInitConfig build() {
            return new DCSDKInitConfig(this);
        }
    }
}
