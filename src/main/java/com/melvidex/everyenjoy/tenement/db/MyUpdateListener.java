/*
 * Applies schema migrations to the local SQLite database when its version rises. onUpgrade walks
 * each version step from old to new and runs the matching migration. Each migration checks
 * sqlite_master for the table mapped from a model class and alters it only if that table exists.
 */
package com.melvidex.everyenjoy.tenement.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melvidex.everyenjoy.library.base.util.Trace;
import com.melvidex.everyenjoy.library.db.NiceDB;
import com.melvidex.everyenjoy.library.db.utils.TableInfo;
import com.melvidex.everyenjoy.tenement.model.door.DoorModel;
import com.melvidex.everyenjoy.tenement.model.repairs.OfflineListBean;

public class MyUpdateListener implements NiceDB.DbUpdateListener {

    public MyUpdateListener() {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Trace.e("SQLite Upgrade", "Upgrade");
        // Steps are applied one at a time in order. Upgrading from 1 to 3 runs i = 1 and then i =
        // 2, so both migrations execute; from 2 to 3, only the second runs.
        for (int i = oldVersion; i < newVersion; i++) {
            Trace.e("SQLite Upgrade", "i : " + i);
            switch (i) {
                case 1:
                    upgradeToDB2(db);
                    break;
                case 2:
                    upgradeToDB3(db);
                    break;
                // Versions without a migration are skipped silently.
                default:
                    break;
            }
        }
    }

    private void upgradeToDB2(SQLiteDatabase db) {
        TableInfo tableInfo = TableInfo.get(DoorModel.class);
        Cursor cursor = null;
        try {
            // The count is 1 when the table exists and 0 otherwise, so a database without the
            // table is left untouched.
            cursor = db.rawQuery("SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' AND name ='" + tableInfo.getTableName() + "'", null);
            cursor.moveToNext();
            Trace.e("SQLite Upgrade", "checkTable");
            int count = cursor.getInt(0);
            if (count > 0) {
                String sql = "alter table " + tableInfo.getTableName() + " alter column endDate INTEGER";
                Trace.e("SQLite Upgrade", "sql : " + sql);
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /*
      新增离线工单保修工单字段
     */
    private void upgradeToDB3(SQLiteDatabase db) {
        // Adds a quartzJobName column to the table mapped from OfflineListBean. It uses the same
        // existence check as the previous step.
        TableInfo tableInfo = TableInfo.get(OfflineListBean.class);
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("SELECT COUNT(*) AS c FROM sqlite_master WHERE type ='table' AND name ='" + tableInfo.getTableName() + "'", null);
            cursor.moveToNext();
            Trace.e("SQLite Upgrade", "checkTable");
            int count = cursor.getInt(0);
            if (count > 0) {
                String sql = "alter table " + tableInfo.getTableName() + " add column quartzJobName varchar(255)";
                Trace.e("SQLite Upgrade", "sql : " + sql);
                db.execSQL(sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
