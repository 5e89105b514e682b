// Stand-in for Realm's Realm (Realm's core is native code for Android only): an in-memory store
// of model objects, one set of tables per configuration name, kept for the life of the process.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Objects are stored as given and handed back as they are (copyFromRealm gives the same objects),
 * so there are no managed proxies. Transactions run at once under the store's lock; the callbacks
 * of the "async" ones come on the main thread, as Realm's do.
 */
public class Realm {
    private static final Map<String, Map<Class<?>, List<Object>>> STORES = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<Object>> tables;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Map<Class<?>, List<Object>> store = STORES.get(configuration.name);
            if (store == null) {
                store = new HashMap<>();
                STORES.put(configuration.name, store);
            }
            tables = store;
        }
    }

    /** Sets Realm up for the app; the in-memory store needs nothing from the context. */
    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    /**
     * Realm throws IllegalStateException here when Realm.init was never called; this stub builds a
     * default configuration instead.
     */
    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
        return new Realm(defaultConfiguration);
    }

    /**
     * Realm closes the instance and throws IllegalStateException on any later use; this stub only
     * sets the flag, and no other method checks it.
     */
    public void close() {
        closed = true;
    }

    public boolean isClosed() {
        return closed;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Removes every row of the class. */
    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (tables) {
            tables.remove(clazz);
        }
    }

    /**
     * Realm requires a write transaction for insert and delete and throws a primary-key exception
     * when a second row with the same key is inserted; this stub checks neither and keeps the
     * duplicate.
     */
    public void insert(Collection<? extends RealmModel> objects) {
        synchronized (tables) {
            for (RealmModel object : objects) {
                table(object.getClass()).add(object);
            }
        }
    }

    /** Inserts, replacing a stored row with the same primary key. */
    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        synchronized (tables) {
            for (RealmModel object : objects) {
                List<Object> table = table(object.getClass());
                Field key = primaryKey(object.getClass());
                if (key != null) {
                    Object id = RealmQuery.read(key, object);
                    table.removeIf(row -> Objects.equals(RealmQuery.read(key, row), id));
                }
                table.add(object);
            }
        }
    }

    public <E extends RealmModel> E copyFromRealm(E object) {
        return object;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> list = new ArrayList<>();
        for (E object : objects) {
            list.add(object);
        }
        return list;
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    /** Runs the transaction; then onSuccess, or onError with what it threw, on the main thread. */
    public void executeTransactionAsync(Transaction transaction, final Transaction.OnSuccess onSuccess, final Transaction.OnError onError) {
        Throwable failure = null;
        synchronized (tables) {
            Map<Class<?>, List<Object>> before = snapshot();
            try {
                transaction.execute(this);
            } catch (Throwable t) {
                failure = t;
                tables.clear();
                tables.putAll(before);
            }
        }
        final Throwable error = failure;
        Handler main = new Handler(Looper.getMainLooper());
        if (error == null && onSuccess != null) {
            main.post(onSuccess::onSuccess);
        } else if (error != null && onError != null) {
            main.post(() -> onError.onError(error));
        }
    }

    @SuppressWarnings("unchecked")
    <E> List<E> rows(Class<E> clazz) {
        synchronized (tables) {
            List<Object> table = tables.get(clazz);
            return table == null ? new ArrayList<>() : new ArrayList<>((List<E>) table);
        }
    }

    <E> void deleteRows(Class<E> clazz, Collection<E> rows) {
        synchronized (tables) {
            List<Object> table = tables.get(clazz);
            if (table != null) {
                table.removeIf(row -> rows.stream().anyMatch(r -> r == row));
            }
        }
    }

    private List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private Map<Class<?>, List<Object>> snapshot() {
        Map<Class<?>, List<Object>> copy = new HashMap<>();
        for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
            copy.put(e.getKey(), new ArrayList<>(e.getValue()));
        }
        return copy;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : clazz.getDeclaredFields()) {
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                f.setAccessible(true);
                return f;
            }
        }
        return null;
    }

    /** Work done on a Realm in one go. */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
