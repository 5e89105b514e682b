/*
 * Binds one entity field to a column of the same name and converts between field values and the
 * forms stored in the database. TableInfo creates one of these for each mapped field. setValue
 * parses text read back from a row according to the field's declared type. getValue turns
 * booleans, dates and chars into the numbers and strings that setValue parses again.
 */
package com.melvidex.everyenjoy.library.db.utils;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * 实体的一个字段与表中一列的映射，负责字段值与数据库值之间的转换。
 */
public class Property {
    private final Field field;
    private final String column;

    Property(Field field) {
        this.field = field;
        // Lets reflection read and write private fields for both getValue and setValue.
        this.field.setAccessible(true);
        this.column = field.getName();
    }

    public String getColumn() {
        return column;
    }

    public Class<?> getDataType() {
        return field.getType();
    }

    /**
     * 按字段类型把数据库读出的字符串转成字段值；null只设给非基本类型的字段
     */
    public void setValue(Object receiver, Object value) {
        try {
            // Non-text values are set unchanged; a value whose type doesn't fit the field makes
            // Field.set throw IllegalArgumentException, which is not caught here. A null on a
            // primitive field is skipped, so the field keeps its current value.
            if (value == null || !(value instanceof String)) {
                if (value != null || !field.getType().isPrimitive()) {
                    field.set(receiver, value);
                }
                return;
            }
            String text = (String) value;
            Class<?> type = field.getType();
            if (type == String.class) {
                field.set(receiver, text);
            } else if (type == int.class || type == Integer.class) {
                // An empty string gives zero even on a wrapper field, so "" sets an Integer to 0
                // rather than null; text such as "4x" throws NumberFormatException, which is
                // caught below and leaves the field unchanged.
                field.set(receiver, text.isEmpty() ? 0 : Integer.parseInt(text));
            } else if (type == long.class || type == Long.class) {
                field.set(receiver, text.isEmpty() ? 0L : Long.parseLong(text));
            } else if (type == float.class || type == Float.class) {
                field.set(receiver, text.isEmpty() ? 0f : Float.parseFloat(text));
            } else if (type == double.class || type == Double.class) {
                field.set(receiver, text.isEmpty() ? 0d : Double.parseDouble(text));
            } else if (type == short.class || type == Short.class) {
                field.set(receiver, text.isEmpty() ? (short) 0 : Short.parseShort(text));
            } else if (type == byte.class || type == Byte.class) {
                field.set(receiver, text.isEmpty() ? (byte) 0 : Byte.parseByte(text));
            } else if (type == boolean.class || type == Boolean.class) {
                // Only "1" or "true" in any case give true; "0", "yes" or "" give false.
                field.set(receiver, "1".equals(text) || "true".equalsIgnoreCase(text));
            } else if (type == char.class || type == Character.class) {
                field.set(receiver, text.isEmpty() ? '\0' : text.charAt(0));
            } else if (type == Date.class) {
                // Text is read as epoch milliseconds, matching getValue's getTime; a field of any
                // type not listed above is left unchanged.
                field.set(receiver, text.isEmpty() ? null : new Date(Long.parseLong(text)));
            }
        } catch (IllegalAccessException | NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 字段的当前值，按存入数据库的形式：boolean为1/0，Date为毫秒数
     */
    public Object getValue(Object receiver) {
        try {
            Object value = field.get(receiver);
            if (value instanceof Boolean) {
                // For example, true becomes 1 and 'x' becomes "x", which setValue turns back into
                // true and 'x'.
                return ((Boolean) value) ? 1 : 0;
            }
            if (value instanceof Date) {
                return ((Date) value).getTime();
            }
            if (value instanceof Character) {
                return value.toString();
            }
            return value;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 能直接存成一列的字段类型
     */
    static boolean isBaseType(Class<?> type) {
        // Only fields of these types become columns or the id; any other field is ignored unless
        // it is a lazy loader.
        return type.isPrimitive() || type == String.class || type == Integer.class || type == Long.class
                || type == Float.class || type == Double.class || type == Short.class || type == Byte.class
                || type == Boolean.class || type == Character.class || type == Date.class;
    }
}
