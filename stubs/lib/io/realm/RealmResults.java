// Stand-in for Realm's RealmResults (Realm's core is native code for Android only): the rows a
// query found, in the in-memory store.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        // Realm's results are live and follow later writes; this copy stays as it was when the
        // query ran.
        this.rows = new ArrayList<>(rows);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Removes these rows from the store; true if there were any. */
    public boolean deleteAllFromRealm() {
        boolean any = !rows.isEmpty();
        realm.deleteRows(clazz, rows);
        rows.clear();
        return any;
    }

    /** Tells the listener once the (asynchronous) query is done, on the main thread. */
    public void addChangeListener(final OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onChange(this, new OrderedCollectionChangeSet() { }));
    }
}
