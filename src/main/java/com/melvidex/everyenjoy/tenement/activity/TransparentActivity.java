/*
 * Finishes itself as soon as it is resumed, so it never stays visible.
 */
package com.melvidex.everyenjoy.tenement.activity;

import android.app.Activity;

public class TransparentActivity extends Activity {

    @Override
    protected void onResume() {
        super.onResume();
		finish();
    }
}
