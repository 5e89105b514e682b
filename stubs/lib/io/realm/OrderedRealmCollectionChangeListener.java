// Stand-in for Realm's OrderedRealmCollectionChangeListener (Realm's core is native code for
// Android only).
package io.realm;

/** Told when a result list is ready or has changed. */
public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
