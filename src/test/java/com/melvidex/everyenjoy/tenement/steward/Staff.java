/*
 * Signs a named seed staff in through AppHost, using one password shared by every seed account,
 * and returns the login response.
 */
package com.melvidex.everyenjoy.tenement.steward;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.response.UserResponse;

/** Signs a seed staff in against the stand-in and keeps what LoginActivity.saveUserToDB keeps. */
final class Staff {
    private Staff() {
    }

    static UserResponse signIn(String userName) {
        return AppHost.signIn(userName, "zl123456");
    }
}
