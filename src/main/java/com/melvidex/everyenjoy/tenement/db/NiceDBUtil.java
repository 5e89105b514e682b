/*
 * Builds NiceDB instances configured with schema version 3 and a new MyUpdateListener, so upgrades
 * go through that listener. The overloads without a context use the top activity as the context.
 */
package com.melvidex.everyenjoy.tenement.db;

import android.app.Activity;
import android.content.Context;

import com.melvidex.everyenjoy.library.base.util.BaseAppManager;
import com.melvidex.everyenjoy.library.db.DaoConfig;
import com.melvidex.everyenjoy.library.db.NiceDB;

import java.util.Objects;

public class NiceDBUtil {
    /**
     * Raising this needs a matching case in MyUpdateListener.onUpgrade, or the new step does
     * nothing.
     */
    private static final int db_version = 3;

    public static NiceDB create() {
        return create(false);
    }

    public static NiceDB create(boolean isDebug) {
        Activity activity = BaseAppManager.getInstance().getTopActivity();
        // Fails with a NullPointerException when no activity is on top.
        Objects.requireNonNull(activity, "you have to extends KJActivity");
        return create(activity, isDebug);
    }

    public static NiceDB create(Context context, boolean isDebug) {
        DaoConfig config = new DaoConfig();
        config.setContext(context);
        config.setDebug(isDebug);
        config.setDbVersion(db_version);
        config.setDbUpdateListener(new MyUpdateListener());
        return NiceDB.create(config);
    }

    /**
     * Unlike the other overloads, this one sets a database name and leaves debug unset.
     */
    public static NiceDB create(Context context, String dbName) {
        DaoConfig config = new DaoConfig();
        config.setContext(context);
        config.setDbName(dbName);
        config.setDbVersion(db_version);
        config.setDbUpdateListener(new MyUpdateListener());
        return NiceDB.create(config);
    }

}
