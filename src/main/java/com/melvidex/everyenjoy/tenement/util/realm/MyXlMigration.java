/*
 * Defines a Realm migration whose migrate method leaves the schema unchanged for any version pair.
 * upgradeToDB1 builds the key and authorization classes with lower-case field names, most of them
 * marked required. It also stores endDate as a String, where MyMigration stores it as a long.
 */
package com.melvidex.everyenjoy.tenement.util.realm;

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
 * .migration(new MyXlMigration())
 * .build());
 *
 * @see MyMigration
 */
public class MyXlMigration implements RealmMigration {
    /**
     * Does nothing, so a configuration using this migration keeps the existing schema as it is.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    }

    private void upgradeToDB1(DynamicRealm realm) {
        RealmSchema realmSchema = realm.getSchema();
        RealmObjectSchema realmObjectSchema = realmSchema.create("XLKey");
        if (realmObjectSchema != null) {
            realmObjectSchema.addField("gardenName", String.class, FieldAttribute.REQUIRED)
                    .addField("xLToken", String.class, FieldAttribute.REQUIRED)
                    .addField("gardenId", int.class, FieldAttribute.REQUIRED);
        }
        realmObjectSchema = realmSchema.create("XLAuthModel");
        if (realmObjectSchema != null) {
            realmObjectSchema.addField("endDate", String.class, FieldAttribute.REQUIRED)
                    .addField("floor", String.class)
                    .addField("gardenId", int.class, FieldAttribute.REQUIRED)
                    .addField("xlDeviceNum", int.class, FieldAttribute.REQUIRED);
        }
    }
}
