/*
 * Handles each DAO class in turn, in the order passed. It builds the current table through the
 * DAO's static createTable(Database, boolean), called by reflection, and copies rows only when the
 * table existed before. A table that did not exist is simply created. Columns new in the DAO get
 * their default or NULL, and columns dropped from it lose their data.
 */
package com.zenrofen.base.cache.db;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Schema upgrade for the listed DAOs: each old table is renamed aside, the DAO's current table is
 * created, the columns both versions share are copied over, and the old table is dropped.
 */
public class DbMigrationHelper {

    @SafeVarargs
    public static void migrate(Database db, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            String table = config.tablename;
            String temp = table + "_TEMP";
            boolean exists = tableExists(db, table);
            if (exists) {
                // A _TEMP table left by an earlier run would make the rename fail, so it is
                // removed first.
                db.execSQL("DROP TABLE IF EXISTS \"" + temp + "\"");
                db.execSQL("ALTER TABLE \"" + table + "\" RENAME TO \"" + temp + "\"");
            }
            try {
                // true asks for IF NOT EXISTS. A DAO without this static method ends the whole
                // migration with a RuntimeException.
                daoClass.getMethod("createTable", Database.class, boolean.class).invoke(null, db, true);
            } catch (Exception e) {
                throw new RuntimeException("Cannot create table " + table, e);
            }
            if (exists) {
                List<String> oldColumns;
                // LIMIT 0 fetches no rows, only the old column names.
                Cursor cursor = db.rawQuery("SELECT * FROM \"" + temp + "\" LIMIT 0", null);
                try {
                    oldColumns = Arrays.asList(cursor.getColumnNames());
                } finally {
                    cursor.close();
                }
                List<String> shared = new ArrayList<>();
                // Walks the DAO's columns so the copy follows the new schema, e.g. old (_id, NAME,
                // AGE) and new (_id, NAME, EMAIL) copy only _id and NAME.
                for (String column : config.allColumns) {
                    if (oldColumns.contains(column)) {
                        shared.add("\"" + column + "\"");
                    }
                }
                // With no shared column, no rows are copied and the old data goes with the dropped
                // copy.
                if (!shared.isEmpty()) {
                    String columns = TextUtils.join(",", shared);
                    db.execSQL("INSERT INTO \"" + table + "\" (" + columns + ") SELECT " + columns + " FROM \"" + temp + "\"");
                }
                db.execSQL("DROP TABLE \"" + temp + "\"");
            }
        }
    }

    private static boolean tableExists(Database db, String table) {
        // Matches the exact table name in sqlite_master, bound as a parameter.
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
