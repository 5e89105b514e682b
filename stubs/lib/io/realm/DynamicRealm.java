// Stand-in for Realm's DynamicRealm (Realm's core is native code for Android only): the Realm as
// a migration sees it, by class names.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }
}
