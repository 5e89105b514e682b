/*
 * Turns the current row of a Cursor into either a mapped entity or a generic DbModel, and turns a
 * DbModel into an entity. Column-to-field matching goes through TableInfo for the entity class.
 * Each column name is looked up in propertyMap first and then compared with the id column, and
 * unmatched columns are skipped. Every value is passed to the Property setters as a string.
 * Failures are printed and become a null result rather than an exception.
 */
package com.melvidex.everyenjoy.library.db;

import android.database.Cursor;

import com.melvidex.everyenjoy.library.db.utils.ManyToOne;
import com.melvidex.everyenjoy.library.db.utils.OneToMany;
import com.melvidex.everyenjoy.library.db.utils.Property;
import com.melvidex.everyenjoy.library.db.utils.TableInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 结果集帮助类
 *
 */
public class CursorHelper {

    /**
     * 从结果集里得到表的映射实体
     */
    public static <T> T getEntity(Cursor cursor, Class<T> entityType, NiceDB db) {
        // Any exception from reflection or the setters is caught below and yields null, as does a
        // null cursor or a row with no columns.
        try {
            if (cursor != null) {
                TableInfo table = TableInfo.get(entityType);

                int countOfColumn = cursor.getColumnCount();
                if (countOfColumn > 0) {
                    // Needs an accessible no-argument constructor. Only the row the cursor
                    // currently points at is read, so the cursor must already be positioned on a
                    // row.
                    T entity = entityType.newInstance();

                    for (int i = 0; i < countOfColumn; i++) {
                        String columnName = cursor.getColumnName(i);
                        Property property = table.propertyMap
                                .get(columnName);
                        if (property != null) {
                            // Example: with columns id, name and extra, where name is mapped and
                            // id is the id column, name goes through its Property, id goes through
                            // the id setter, and extra is ignored.
                            property.setValue(entity, cursor.getString(i));
                        } else if (table.getId().getColumn().equals(columnName)) {
                            table.getId().setValue(entity, cursor.getString(i));
                        }
                    }

                    // 处理OneToMany
                    for (OneToMany oneToMany : table.oneToManyMap.values()) {
                        // Only relation fields whose declared type is the lazy loader class are
                        // filled here; other relation fields stay unset.
                        if (oneToMany.getDataType() == OneToManyLazyLoader.class) {
                            oneToMany.setValue(entity, new OneToManyLazyLoader<>(
                                    entity, entityType, oneToMany.getOneClass(), db));
                        }
                    }

                    // 处理ManyToOne
                    for (ManyToOne manyToOne : table.manyToOneMap.values()) {
                        if (manyToOne.getDataType() == ManyToOneLazyLoader.class) {
                            manyToOne.setValue(entity, new ManyToOneLazyLoader<>(
                                    entity, entityType, manyToOne.getManyClass(), db));
                        }
                    }

                    return entity;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static DbModel getDbModel(Cursor cursor) {
        // A null cursor counts as zero columns, so it yields a null model.
        int countOfColumn = cursor != null ? cursor.getColumnCount() : 0;
        if (countOfColumn > 0) {
            DbModel model = new DbModel();
            for (int i = 0; i < countOfColumn; i++) {
                model.set(cursor.getColumnName(i), cursor.getString(i));
            }
            return model;
        }

        return null;
    }

    /**
     * 转换model
     */
    public static <T> T dbModel2Entity(DbModel dbModel, Class<?> entityType) {
        if (dbModel != null) {
            HashMap<String, Object> dataMap = dbModel.getDataMap();
            try {
                Object entity = entityType.newInstance();
                for (Map.Entry<String, Object> entry : dataMap.entrySet()) {
                    String columnName = entry.getKey();
                    TableInfo tableInfo = TableInfo.get(entityType);
                    Property property = tableInfo.propertyMap.get(columnName);
                    if (property != null) {
                        final Object value = entry.getValue();
                        // A null value stays null instead of becoming the text null; anything else
                        // is converted with toString.
                        property.setValue(entity, value == null ? null : value.toString());
                    } else if (tableInfo.getId().getColumn().equals(columnName)) {
                        final Object value = entry.getValue();
                        tableInfo.getId().setValue(entity, value == null ? null : value.toString());
                    }
                }

                return (T) entity;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
