/*
 * Sets up the app process. On start it stores the instance, opens Realm with a versioned default
 * configuration and starts the door manager. The push service starts only when initThird is
 * called. It also holds the app-wide list filter, login flag and photo paths that the screens read
 * and write.
 */
package com.melvidex.everyenjoy.tenement;

import com.melvidex.everyenjoy.library.base.MyApplication;
import com.melvidex.everyenjoy.tenement.util.realm.MyMigration;

import java.util.ArrayList;

import cn.jpush.android.api.JPushInterface;
import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The app's Application: keeps the instance for the screens, sets up the local database on start
 * and the push service once the user has agreed to it (initThird). It also holds
 * the state the screens share while the app runs: the list filter ("我的" or "全部"), whether the
 * user logged in during this run, and the photo paths last edited in the image browser.
 */
public class EnjoyApplication extends MyApplication {

    /**
     * Database version; MyMigration upgrades older databases step by step up to it.
     */
    private static final long REALM_SCHEMA_VERSION = 3;

    /**
     * Assigned in onCreate, so getInstance returns null before the Application has been created.
     */
    private static EnjoyApplication instance;

    /**
     * Set when the image browser changed the photo list (see setLocalPaths), cleared by the
     * screen that takes the change over.
     */
    public static boolean isLocalPathChanged = false;
    /**
     * Holds the caller's list reference as given, not a copy.
     */
    private static ArrayList<String> localPaths;

    /**
     * Filter used until setSortType changes it; it holds one of the two display labels.
     */
    private String sortType = "我的";
    private boolean loginThisTime;
    /**
     * Guard that makes repeated initThird calls return early after the first one.
     */
    private boolean thirdInited;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Realm.init must come before setDefaultConfiguration and before any Realm instance is
        // opened.
        Realm.init(this);
        // Opening a database written at a lower schema version runs MyMigration to bring it up to
        // REALM_SCHEMA_VERSION.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(REALM_SCHEMA_VERSION)
                .migration(new MyMigration())
                .build());
        com.dorvator.ble.door.operate.DoorManager.init(this, new com.melvidex.everyenjoy.tenement.util.ble.DoorAuthChecker());
    }

    public static EnjoyApplication getInstance() {
        return instance;
    }

    /**
     * Starts the push service; only the first call does anything.
     */
    public void initThird() {
        if (thirdInited) {
            return;
        }
        thirdInited = true;
        JPushInterface.init(this);
    }

    public boolean isLoginThisTime() {
        return loginThisTime;
    }

    public void setLoginThisTime(boolean loginThisTime) {
        this.loginThisTime = loginThisTime;
    }

    public String getSortType() {
        return sortType;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public static void setLocalPaths(ArrayList<String> paths) {
        localPaths = paths;
    }
}
