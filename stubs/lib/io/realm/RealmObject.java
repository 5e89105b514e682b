// Stand-in for Realm's RealmObject (Realm's core is native code for Android only): the static
// helpers for model objects.
package io.realm;

import android.os.Handler;
import android.os.Looper;

public abstract class RealmObject implements RealmModel {
    /** Whether the object is a row of an open store; null (nothing found) is not. */
    public static <E extends RealmModel> boolean isValid(E object) {
        return object != null;
    }

    /**
     * Tells the listener of the object once its query is done (on the main thread, as Realm's
     * asynchronous queries do); a query that found nothing gives null.
     */
    public static <E extends RealmModel> void addChangeListener(final E object, final RealmChangeListener<E> listener) {
        // Realm calls the listener again on every later change; this stub calls it only once.
        new Handler(Looper.getMainLooper()).post(() -> listener.onChange(object));
    }
}
