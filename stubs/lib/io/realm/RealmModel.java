// Stand-in for Realm's RealmModel (Realm's core is native code for Android only): marks a class
// whose objects Realm stores.
package io.realm;

public interface RealmModel {
}
