// Stand-in for Realm's FieldAttribute (Realm's core is native code for Android only).
package io.realm;

public enum FieldAttribute {
    INDEXED,
    PRIMARY_KEY,
    REQUIRED
}
