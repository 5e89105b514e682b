/*
 * Overrides the font scale of a context's configuration, so text size follows a given value
 * instead of the system setting. It also offers a shortcut to recreate an activity so a new scale
 * takes effect.
 */
package com.melvidex.everyenjoy.tenement.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class TextSizeUtil {

    private static final String TAG = "TextSizeUtil";

    public static Context attachBaseContext(Context context, float fontScale) {
        Configuration configuration = context.getResources().getConfiguration();

        // Mutates the configuration object returned by the resources directly, unlike
        // getResources, which copies it first.
        configuration.fontScale = fontScale;

        return context.createConfigurationContext(configuration);
    }

    public static Resources getResources(Context context, Resources resources, float fontScale) {
        Configuration configuration = new Configuration(resources.getConfiguration());
        // Returns the original resources when the scale already matches, avoiding a new
        // configuration context.
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale;
            context = context.createConfigurationContext(configuration);
            return context.getResources();
        } else {
            return resources;
        }
    }

    public static void recreate(Activity activity) {
        activity.recreate();
    }
}
