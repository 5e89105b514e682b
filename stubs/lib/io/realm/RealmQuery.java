// Stand-in for Realm's RealmQuery (Realm's core is native code for Android only): a filter over
// one table of the in-memory store, matching fields by name.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Predicate<E>> filters = new ArrayList<>();
    private String sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return match(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return match(fieldName, v -> numberEquals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return match(fieldName, v -> numberEquals(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return match(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        final List<Integer> list = Arrays.asList(values);
        return match(fieldName, v -> v instanceof Number && list.contains(((Number) v).intValue()));
    }

    /** Orders the results by this field, smallest first. */
    public RealmQuery<E> sort(String fieldName) {
        sortField = fieldName;
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        if (sortField != null) {
            final Field field = field(clazz, sortField);
            rows.sort(Comparator.comparing(row -> (Comparable) read(field, row), Comparator.nullsFirst(Comparator.naturalOrder())));
        }
        return new RealmResults<>(realm, clazz, rows);
    }

    /** As findAll; listeners added to the result are told on the main thread. */
    public RealmResults<E> findAllAsync() {
        // Realm returns an empty result at once and fills it later; this stub's result is already
        // full when it returns.
        return findAll();
    }

    /** The first row that matches, or null. */
    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    /** As findFirst; a listener added with RealmObject.addChangeListener is told on the main thread. */
    public E findFirstAsync() {
        // Realm's findFirstAsync never returns null but an unloaded object that stays invalid when
        // nothing matches; this stub returns null then.
        return findFirst();
    }

    private RealmQuery<E> match(String fieldName, Predicate<Object> test) {
        final Field field = field(clazz, fieldName);
        filters.add(row -> test.test(read(field, row)));
        return this;
    }

    private boolean matches(E row) {
        for (Predicate<E> filter : filters) {
            if (!filter.test(row)) {
                return false;
            }
        }
        return true;
    }

    private static boolean numberEquals(Object a, Number b) {
        if (a == null || b == null) {
            return a == b;
        }
        return a instanceof Number && ((Number) a).longValue() == b.longValue();
    }

    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                // Realm matches field names case-sensitively and throws for any other spelling;
                // this stub also accepts a name that differs only in case.
                if (f.getName().equals(name) || f.getName().equalsIgnoreCase(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
