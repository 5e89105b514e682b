/*
 * Settings that NiceDB reads when it opens a database. The context is required, and name and
 * version go to SQLiteOpenHelper. The optional listener takes over schema upgrades, and debug
 * turns on SQL logging. Name, version and listener only matter on the first create for a name,
 * while debug is read again before every statement.
 */
package com.melvidex.everyenjoy.library.db;

import android.content.Context;

/**
 * 数据库配置：上下文、库名、版本、是否输出SQL日志和升级监听
 */
public class DaoConfig {
    private Context context;
    /**
     * Used when setDbName is not called. It is also the key NiceDB.create caches instances under.
     */
    private String dbName = "NiceDB.db";
    private boolean debug;
    /**
     * A value above the stored version makes opening run onUpgrade.
     */
    private int dbVersion = 1;
    private NiceDB.DbUpdateListener dbUpdateListener;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public int getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(int dbVersion) {
        this.dbVersion = dbVersion;
    }

    public NiceDB.DbUpdateListener getDbUpdateListener() {
        return dbUpdateListener;
    }

    public void setDbUpdateListener(NiceDB.DbUpdateListener dbUpdateListener) {
        this.dbUpdateListener = dbUpdateListener;
    }
}
