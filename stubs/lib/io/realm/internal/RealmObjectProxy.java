// Stand-in for Realm's RealmObjectProxy (Realm's core is native code for Android only): the
// interface of Realm-managed copies of model objects. This in-memory store makes no proxies, so
// model objects are never one.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
