/*
 * Brings an older Realm database up to the current schema one version at a time. migrate walks
 * every version from oldVersion up to newVersion and calls the matching upgradeToDBn method, and
 * each of those creates one or more classes and their fields through the dynamic schema. The steps
 * must run in order, because each one expects the schema left by the one before. equals and
 * hashCode treat every instance as the same migration.
 */
package com.melvidex.everyenjoy.tenement.util.realm;

import com.melvidex.everyenjoy.library.base.util.Trace;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

/**
 * 自定义数据迁移类
 * 使用：
 * 在RealmConfiguration.Builder处，调用
 * Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
 * .migration(new MyMigration())
 * .build());
 */
public class MyMigration implements RealmMigration {


    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Each pass moves up exactly one version. For example, oldVersion 0 and newVersion 3 run
        // cases 0, 1 and 2, while oldVersion 1 runs only cases 1 and 2. The cast assumes the
        // versions fit in an int.
        for (int i = (int) oldVersion; i < newVersion; i++) {
            Trace.e("Realm Upgrade", "i : " + i);
            switch (i) {
                case 0:
                    //0到1
                    upgradeToDB1(realm);
                    break;
                case 1:
                    upgradeToDB2(realm);
                    break;
                case 2:
                    upgradeToDB3(realm);
                default:
                    break;
            }
        }
    }

    /**
     * Version 2 to 3 adds the location record class, with maintainId indexed for lookups. The null
     * check guards the chained addField calls.
     */
    private void upgradeToDB3(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();
        RealmObjectSchema realmObjectSchema = schema.create("BDLocationDB");
        if (realmObjectSchema != null) {
            realmObjectSchema.addField("maintainId", int.class, FieldAttribute.INDEXED)
                    .addField("staffId", int.class)
                    .addField("staffName", String.class)
                    .addField("gpsTime", long.class)
                    .addField("description", String.class)
                    .addField("longitude", double.class)
                    .addField("latitude", double.class)
                    .addField("mockGnssProbability", int.class);
        }
    }

    /**
     * Version 1 to 2 adds the garden GPS class, keyed by a primary-key integer id.
     */
    private void upgradeToDB2(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();
        RealmObjectSchema realmObjectSchema = schema.create("GardenGpsBean");
        if (realmObjectSchema != null) {
            realmObjectSchema.addField("id", int.class, FieldAttribute.PRIMARY_KEY)
                    .addField("latitude", double.class)
                    .addField("name", String.class)
                    .addField("gardenLogo", String.class)
                    .addField("longitude", double.class);
        }
    }

    /**
     * Version 0 to 1 creates the key class and the authorization class, reusing one variable for
     * both schemas.
     */
    private void upgradeToDB1(DynamicRealm realm) {
        RealmSchema schema = realm.getSchema();
        RealmObjectSchema realmObjectSchema = schema.create("XLKey");
        if (realmObjectSchema != null) {
            realmObjectSchema.addField("GardenName", String.class)
                    .addField("GardenId", int.class)
                    .addField("XLToken", String.class);
        }
        realmObjectSchema = schema.create("XLAuthModel");
        if (realmObjectSchema != null) {
            realmObjectSchema.addField("EndDate", long.class)
                    .addField("GardenId", int.class)
                    .addField("XlDeviceNum", int.class)
                    .addField("Floor", String.class);
        }
    }

    /**
     * Every instance returns the same hash, which keeps it consistent with equals below.
     */
    @Override
    public int hashCode() {
        return MyMigration.class.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        // instanceof already yields false for null, so any two MyMigration instances are equal.
        return o instanceof MyMigration;
    }
}
