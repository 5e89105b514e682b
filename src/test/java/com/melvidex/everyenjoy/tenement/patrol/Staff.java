/*
 * Signs a staff account in through AppHost, grants the app the runtime permissions its screens ask
 * for, and returns the user reply.
 */
package com.melvidex.everyenjoy.tenement.patrol;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.response.UserResponse;

/** Signs a seed staff in against the stand-in once per JVM and writes what LoginActivity.saveUserToDB writes. */
final class Staff {
    private Staff() {
    }

    /** Posts the login once per account, then stores the reply as the app's login does (preferences are reset per test). */
    static UserResponse signIn(String user) {
        // AppHost does the posting and storing; this method only picks the account.
        UserResponse u = AppHost.signIn(user, "zl123456");
        // The staff has allowed the camera, storage, location and microphone, as on a phone in use.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.RECORD_AUDIO);
        return u;
    }
}
