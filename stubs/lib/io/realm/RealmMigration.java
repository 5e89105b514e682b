// Stand-in for Realm's RealmMigration (Realm's core is native code for Android only).
package io.realm;

/** Brings a stored schema from oldVersion up to newVersion. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
