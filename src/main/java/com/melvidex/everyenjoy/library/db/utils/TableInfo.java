/*
 * Builds and caches, per class, the mapping between an entity class and its table by walking its
 * declared fields through reflection. The first call for a class scans it and its superclasses,
 * picks the id, and sorts the other fields into plain columns and the two kinds of relation. The
 * result is stored under the class name, and later calls return the cached object.
 * OneToManyLazyLoader and the database code read the id and relation maps from it.
 */
package com.melvidex.everyenjoy.library.db.utils;

import com.melvidex.everyenjoy.library.db.ManyToOneLazyLoader;
import com.melvidex.everyenjoy.library.db.OneToManyLazyLoader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 实体类与表的映射：表名为类的全名（点换成下划线），名为id或_id的字段为主键，
 * 其余基本类型字段各为一列，懒加载器类型的字段为关系。
 */
public class TableInfo {
    /**
     * Keyed by fully qualified class name; only touched inside the synchronized get.
     */
    private static final Map<String, TableInfo> TABLE_INFO_MAP = new HashMap<>();

    private String tableName;
    private Property id;
    /**
     * LinkedHashMap keeps columns in the order the fields were scanned, with subclass fields
     * before superclass ones.
     */
    public final HashMap<String, Property> propertyMap = new LinkedHashMap<>();
    public final HashMap<String, OneToMany> oneToManyMap = new LinkedHashMap<>();
    public final HashMap<String, ManyToOne> manyToOneMap = new LinkedHashMap<>();

    private TableInfo() {
    }

    public static synchronized TableInfo get(Class<?> clazz) {
        TableInfo tableInfo = TABLE_INFO_MAP.get(clazz.getName());
        if (tableInfo == null) {
            tableInfo = new TableInfo();
            // For example, class com.a.User gives table com_a_User.
            tableInfo.tableName = clazz.getName().replace('.', '_');
            for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Static, transient and compiler-made fields never map to a column.
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                        continue;
                    }
                    String name = field.getName();
                    // The first id or _id field found wins, and since the subclass is scanned
                    // first, its id hides a superclass one; the chosen id never goes into
                    // propertyMap.
                    if (tableInfo.id == null && ("id".equals(name) || "_id".equals(name)) && Property.isBaseType(field.getType())) {
                        tableInfo.id = new Property(field);
                    } else if (field.getType() == ManyToOneLazyLoader.class) {
                        tableInfo.manyToOneMap.put(name, new ManyToOne(field, typeArgument(field, 1)));
                    } else if (field.getType() == OneToManyLazyLoader.class) {
                        tableInfo.oneToManyMap.put(name, new OneToMany(field, typeArgument(field, 1)));
                    } else if (Property.isBaseType(field.getType()) && !tableInfo.propertyMap.containsKey(name)) {
                        tableInfo.propertyMap.put(name, new Property(field));
                    }
                }
            }
            // A class without an id throws and is not cached, so each later get scans it again and
            // throws again.
            if (tableInfo.id == null) {
                throw new IllegalArgumentException("the class[" + clazz + "]'s id field is empty");
            }
            TABLE_INFO_MAP.put(clazz.getName(), tableInfo);
        }
        return tableInfo;
    }

    private static Class<?> typeArgument(Field field, int index) {
        Type type = field.getGenericType();
        // For OneToManyLazyLoader<User, Order> and index 1 this returns Order; a raw type, a
        // wildcard or a type variable throws.
        if (type instanceof ParameterizedType) {
            Type[] args = ((ParameterizedType) type).getActualTypeArguments();
            if (args.length > index && args[index] instanceof Class) {
                return (Class<?>) args[index];
            }
        }
        throw new IllegalArgumentException("the field[" + field + "] must name its entity classes");
    }

    public String getTableName() {
        return tableName;
    }

    public Property getId() {
        return id;
    }
}
