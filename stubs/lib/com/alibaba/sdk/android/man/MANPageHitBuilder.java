// Stand-in for the mobile analytics (MAN) SDK's MANPageHitBuilder: builds a page-view event.
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANPageHitBuilder {
    private final Map<String, String> event = new HashMap<>();

    public MANPageHitBuilder(String pageName) {
        event.put("page", pageName);
    }

    public MANPageHitBuilder setProperties(Map<String, String> properties) {
        if (properties != null) {
            event.putAll(properties);
        }
        return this;
    }

    /** How long the page was shown, in milliseconds. */
    public MANPageHitBuilder setDurationOnPage(long millis) {
        event.put("duration", String.valueOf(millis));
        return this;
    }

    /** The page shown before. */
    public MANPageHitBuilder setReferPage(String page) {
        if (page != null) {
            event.put("refer", page);
        }
        return this;
    }

    public Map<String, String> build() {
        return new HashMap<>(event);
    }
}
