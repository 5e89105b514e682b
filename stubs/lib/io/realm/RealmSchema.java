// Stand-in for Realm's RealmSchema (Realm's core is native code for Android only): the stored
// classes of a Realm, as a migration sees them.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    /** Adds the class className; an existing name is an error, as in a real schema. */
    public RealmObjectSchema create(String className) {
        // Null or empty names pass here; Realm throws IllegalArgumentException for them.
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema schema = new RealmObjectSchema(className);
        classes.put(className, schema);
        return schema;
    }
}
