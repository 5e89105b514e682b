/*
 * Maps entity classes to SQLite tables using TableInfo metadata: a primary key, plain properties
 * and many-to-one columns. DAO_MAP keeps one instance per database name, each holding a single
 * writable connection from SqliteDbHelper. Every operation first calls checkTableExist, which runs
 * CREATE TABLE IF NOT EXISTS once per table per instance, then writes through
 * toContentValues/putValue or runs SQL. Reads go through query, which passes each row to
 * CursorHelper.getEntity along with this instance. Statements are logged first when debug is on.
 */
package com.melvidex.everyenjoy.library.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.db.utils.ManyToOne;
import com.melvidex.everyenjoy.library.db.utils.Property;
import com.melvidex.everyenjoy.library.db.utils.TableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 简单的SQLite对象映射：每个实体类一张表（第一次用到时建表），按实体保存、更新，
 * 按条件查询、计数和删除。写入的值都以参数绑定。
 */
public class NiceDB {
    private static final String TAG = "NiceDB";
    /**
     * Keyed by database name and guarded by synchronized create. A later create with the same name
     * returns the cached instance and ignores its new config.
     */
    private static final Map<String, NiceDB> DAO_MAP = new HashMap<>();

    private final SQLiteDatabase db;
    private final DaoConfig config;
    /**
     * Table names this instance has already ensured, so CREATE TABLE is not sent on every call.
     */
    private final Set<String> checkedTables = new HashSet<>();

    /**
     * 数据库版本升级时调用
     */
    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    /**
     * 操作完成的回调
     */
    public interface OnOperationListener {
        void onSuccess();
    }

    private NiceDB(DaoConfig config) {
        if (config == null || config.getContext() == null) {
            throw new IllegalArgumentException("daoConfig or its context is null");
        }
        this.config = config;
        // Opening here runs SqliteDbHelper's onCreate or onUpgrade as the stored version requires,
        // before any table is touched.
        this.db = new SqliteDbHelper(config).getWritableDatabase();
    }

    /**
     * 同一个库名只打开一次
     */
    public static synchronized NiceDB create(DaoConfig daoConfig) {
        // daoConfig must be non-null, since its name is read here before the constructor checks
        // it.
        NiceDB dao = DAO_MAP.get(daoConfig.getDbName());
        if (dao == null) {
            dao = new NiceDB(daoConfig);
            DAO_MAP.put(daoConfig.getDbName(), dao);
        }
        return dao;
    }

    /**
     * 保存实体；主键为数字且为0时由数据库生成，并写回实体
     */
    public void save(Object entity) {
        TableInfo table = TableInfo.get(entity.getClass());
        checkTableExist(table);
        ContentValues values = toContentValues(table, entity);
        Property id = table.getId();
        Object idValue = id.getValue(entity);
        // For example, an Integer id of 0 or null: the key column is dropped so SQLite assigns the
        // next rowid. A String id "0" is not a Number and is inserted as given.
        if (isAutoId(idValue)) {
            values.remove(id.getColumn());
        }
        debugSql("INSERT INTO " + table.getTableName() + " " + values);
        // insert returns -1 on failure, such as a duplicate key, instead of throwing, and then no
        // id is written back.
        long rowId = db.insert(table.getTableName(), null, values);
        if (rowId != -1 && isAutoId(idValue)) {
            // The new rowid is handed over as a String, e.g. 42 becomes "42".
            id.setValue(entity, String.valueOf(rowId));
        }
    }

    /**
     * 在一个事务里逐个保存
     */
    public void save(List<?> entities) {
        // One transaction: all rows commit together, and an exception on any entity rolls back
        // every earlier save in the list.
        db.beginTransaction();
        try {
            for (Object entity : entities) {
                save(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 按主键更新实体的所有列
     */
    public void update(Object entity) {
        TableInfo table = TableInfo.get(entity.getClass());
        checkTableExist(table);
        Object idValue = table.getId().getValue(entity);
        ContentValues values = toContentValues(table, entity);
        // The key column is removed from SET and used only in WHERE, bound as its string form,
        // e.g. 7 becomes "7".
        values.remove(table.getId().getColumn());
        debugSql("UPDATE " + table.getTableName() + " SET " + values + " WHERE " + table.getId().getColumn() + "=" + idValue);
        db.update(table.getTableName(), values, table.getId().getColumn() + "=?", new String[]{String.valueOf(idValue)});
    }

    /**
     * 按条件更新给出的列
     */
    public void update(Class<?> clazz, String strWhere, String[] columns, Object[] values) {
        TableInfo table = TableInfo.get(clazz);
        checkTableExist(table);
        ContentValues contentValues = new ContentValues();
        // columns and values are paired by index, so values must be at least as long as columns.
        for (int i = 0; i < columns.length; i++) {
            putValue(contentValues, columns[i], values[i]);
        }
        debugSql("UPDATE " + table.getTableName() + " SET " + contentValues + " WHERE " + strWhere);
        // strWhere is used as given with no bound arguments. A null strWhere updates every row.
        db.update(table.getTableName(), contentValues, strWhere, null);
    }

    public void deleteByWhere(Class<?> clazz, String strWhere) {
        TableInfo table = TableInfo.get(clazz);
        checkTableExist(table);
        debugSql("DELETE FROM " + table.getTableName() + " WHERE " + strWhere);
        // A null strWhere deletes every row, the same as truncate.
        db.delete(table.getTableName(), strWhere, null);
    }

    /**
     * 清空表
     */
    public void truncate(Class<?> clazz) {
        truncate(clazz, null);
    }

    /**
     * 清空表，完成后回调listener
     */
    public void truncate(Class<?> clazz, OnOperationListener listener) {
        TableInfo table = TableInfo.get(clazz);
        checkTableExist(table);
        debugSql("DELETE FROM " + table.getTableName());
        // Only rows are deleted. AUTOINCREMENT counters in sqlite_sequence keep their values, so
        // new ids continue above the old maximum.
        db.delete(table.getTableName(), null, null);
        if (listener != null) {
            // Called synchronously after the delete, on the caller's thread.
            listener.onSuccess();
        }
    }

    public int findCountByWhere(Class<?> clazz, String strWhere) {
        TableInfo table = TableInfo.get(clazz);
        checkTableExist(table);
        String sql = "SELECT COUNT(*) FROM " + table.getTableName() + " WHERE " + strWhere;
        debugSql(sql);
        try (Cursor cursor = db.rawQuery(sql, null)) {
            // An empty result gives 0.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
        TableInfo table = TableInfo.get(clazz);
        checkTableExist(table);
        String sql = "SELECT * FROM " + table.getTableName() + " WHERE " + strWhere;
        debugSql(sql);
        return query(clazz, sql, null);
    }

    <T> T findById(Object id, Class<T> clazz) {
        TableInfo table = TableInfo.get(clazz);
        checkTableExist(table);
        List<T> list = query(clazz, "SELECT * FROM " + table.getTableName() + " WHERE "
                + table.getId().getColumn() + "=?", new String[]{String.valueOf(id)});
        // Returns only the first match, or null when there is none.
        return list.isEmpty() ? null : list.get(0);
    }

    <T> List<T> findAllByColumn(Class<T> clazz, String column, Object value) {
        TableInfo table = TableInfo.get(clazz);
        checkTableExist(table);
        return query(clazz, "SELECT * FROM " + table.getTableName() + " WHERE " + column + "=?",
                new String[]{String.valueOf(value)});
    }

    /**
     * 主键为id的那一行中column列的值
     */
    String findColumnById(Class<?> clazz, Object id, String column) {
        TableInfo table = TableInfo.get(clazz);
        checkTableExist(table);
        try (Cursor cursor = db.rawQuery("SELECT " + column + " FROM " + table.getTableName() + " WHERE "
                + table.getId().getColumn() + "=?", new String[]{String.valueOf(id)})) {
            // Read as text, so an INTEGER 5 comes back as "5". The result is null if the row is
            // missing or the column is NULL.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private <T> List<T> query(Class<T> clazz, String sql, String[] args) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                T entity = CursorHelper.getEntity(cursor, clazz, this);
                // Rows for which getEntity returns null are dropped, so the list can be shorter
                // than the row count.
                if (entity != null) {
                    list.add(entity);
                }
            }
        }
        return list;
    }

    private ContentValues toContentValues(TableInfo table, Object entity) {
        ContentValues values = new ContentValues();
        // The id always goes in here, and save or update removes it where needed.
        putValue(values, table.getId().getColumn(), table.getId().getValue(entity));
        for (Property property : table.propertyMap.values()) {
            putValue(values, property.getColumn(), property.getValue(entity));
        }
        for (ManyToOne manyToOne : table.manyToOneMap.values()) {
            Object loader = manyToOne.getValue(entity);
            // Only relations that were already loaded contribute their foreign key.
            if (loader instanceof ManyToOneLazyLoader && ((ManyToOneLazyLoader<?, ?>) loader).getLoaded() != null) {
                Object one = ((ManyToOneLazyLoader<?, ?>) loader).getLoaded();
                // The foreign key stored is the "one" entity's primary key, found through that
                // entity's own TableInfo.
                putValue(values, manyToOne.getColumn(), TableInfo.get(one.getClass()).getId().getValue(one));
            }
        }
        return values;
    }

    private static void putValue(ContentValues values, String key, Object value) {
        if (value == null) {
            values.putNull(key);
        } else if (value instanceof Integer) {
            values.put(key, (Integer) value);
        } else if (value instanceof Long) {
            values.put(key, (Long) value);
        } else if (value instanceof Float) {
            values.put(key, (Float) value);
        } else if (value instanceof Double) {
            values.put(key, (Double) value);
        } else if (value instanceof Short) {
            values.put(key, (Short) value);
        } else if (value instanceof Byte) {
            values.put(key, (Byte) value);
        } else if (value instanceof Boolean) {
            values.put(key, (Boolean) value ? 1 : 0);
        } else {
            values.put(key, value.toString());
        }
    }

    private static boolean isAutoId(Object idValue) {
        // null and numeric zero (0, 0L, 0.0) both mean the database should assign the key.
        return idValue == null || (idValue instanceof Number && ((Number) idValue).longValue() == 0);
    }

    /**
     * 表不存在时按实体建表：数字主键自增，其余列不声明类型
     */
    private void checkTableExist(TableInfo table) {
        if (checkedTables.contains(table.getTableName())) {
            return;
        }
        Class<?> idType = table.getId().getDataType();
        // Only int and long ids get INTEGER PRIMARY KEY AUTOINCREMENT, which aliases the rowid;
        // other ids get a TEXT key. Other columns are quoted and untyped, so each value keeps the
        // type it was bound with.
        boolean numberId = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                .append(table.getTableName()).append(" (\"").append(table.getId().getColumn()).append("\" ")
                .append(numberId ? "INTEGER PRIMARY KEY AUTOINCREMENT" : "TEXT PRIMARY KEY");
        for (Property property : table.propertyMap.values()) {
            sql.append(",\"").append(property.getColumn()).append("\"");
        }
        for (ManyToOne manyToOne : table.manyToOneMap.values()) {
            sql.append(",\"").append(manyToOne.getColumn()).append("\"");
        }
        sql.append(")");
        debugSql(sql.toString());
        db.execSQL(sql.toString());
        // Marked only after execSQL succeeds, so a failed create is tried again on the next call.
        checkedTables.add(table.getTableName());
    }

    private void debugSql(String sql) {
        if (config.isDebug()) {
            Trace.d(TAG, sql);
        }
    }

    private static final class SqliteDbHelper extends SQLiteOpenHelper {
        private final DbUpdateListener updateListener;

        SqliteDbHelper(DaoConfig config) {
            // A null CursorFactory uses the default cursor.
            super(config.getContext(), config.getDbName(), null, config.getDbVersion());
            this.updateListener = config.getDbUpdateListener();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        /**
         * 有升级监听时交给它；没有时删除所有表，之后用到时重建
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The listener owns the whole migration, and no tables are dropped.
            if (updateListener != null) {
                updateListener.onUpgrade(db, oldVersion, newVersion);
                return;
            }
            List<String> tables = new ArrayList<>();
            // Names are collected first and dropped after the cursor closes. sqlite_sequence is
            // excluded because SQLite manages it and refuses to drop it. The dropped tables are
            // rebuilt on first use, since a fresh instance's checkedTables is empty.
            try (Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'sqlite_sequence'", null)) {
                while (cursor.moveToNext()) {
                    tables.add(cursor.getString(0));
                }
            }
            for (String table : tables) {
                db.execSQL("DROP TABLE IF EXISTS " + table);
            }
        }
    }
}
