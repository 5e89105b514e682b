/*
 * Signs a seed staff account in for the home tests; both overloads end in AppHost.signIn, and the
 * one-argument form supplies the password that most seed accounts share.
 */
package com.melvidex.everyenjoy.tenement.home;

import com.melvidex.everyenjoy.tenement.AppHost;
import com.melvidex.everyenjoy.tenement.response.UserResponse;

/** Signs a seed staff in against the stand-in once per JVM and writes what LoginActivity.saveUserToDB writes. */
final class Staff {
    private Staff() {
    }

    /** Posts the login once per account, then stores the reply as the app's login does (preferences are reset per test). */
    static UserResponse signIn(String user) {
        // Accounts with a different password must use the two-argument form.
        return signIn(user, "zl123456");
    }

    /** Signs in with the given password (for the accounts of home.json). */
    static UserResponse signIn(String user, String pwd) {
        return AppHost.signIn(user, pwd);
    }
}
