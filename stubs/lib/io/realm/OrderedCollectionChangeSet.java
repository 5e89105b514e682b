// Stand-in for Realm's OrderedCollectionChangeSet (Realm's core is native code for Android only):
// what changed in a result. This in-memory store reports whole results only.
package io.realm;

public interface OrderedCollectionChangeSet {
}
