// Stand-in for Realm's RealmChangeListener (Realm's core is native code for Android only).
package io.realm;

/** Told when a query's result is ready or has changed. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
