/*
 * One result row as a column-name to value map. set overwrites an earlier value for the same
 * column, and getDataMap returns the live field, so changes to it change the row.
 */
package com.melvidex.everyenjoy.library.db;

import java.util.HashMap;

/**
 * 一行查询结果：列名到值
 */
public class DbModel {
    private final HashMap<String, Object> dataMap = new HashMap<>();

    public void set(String columnName, Object value) {
        dataMap.put(columnName, value);
    }

    public HashMap<String, Object> getDataMap() {
        return dataMap;
    }
}
