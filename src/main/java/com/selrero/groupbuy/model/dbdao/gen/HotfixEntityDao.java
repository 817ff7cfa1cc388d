/*
 * Maps HotfixEntity objects to rows of the tb_hotfix SQLite table through greenDAO's AbstractDao,
 * keyed by an auto-incremented Long id. createTable lays out the columns in the same order as the
 * Properties ordinals. bindValues writes an entity into a statement by 1-based parameter index,
 * and readEntity reads it back from a cursor at a column offset. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, and getKey and hasKey then report
 * it.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.HotfixEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "tb_hotfix".
*/
public class HotfixEntityDao extends AbstractDao<HotfixEntity, Long> {

    public static final String TABLENAME = "tb_hotfix";

    /**
     * Properties of entity HotfixEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument is the column ordinal that readEntity adds to its offset, and the
         * last is the SQL column name; only Id is the primary key, stored in _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VerApk = new Property(1, String.class, "verApk", false, "VER_APK");
        public final static Property VerPatch = new Property(2, String.class, "verPatch", false, "VER_PATCH");
        public final static Property PathPatch = new Property(3, String.class, "pathPatch", false, "PATH_PATCH");
        public final static Property IsInstalled = new Property(4, boolean.class, "isInstalled", false, "IS_INSTALLED");
    }

    public HotfixEntityDao(DaoConfig db) {
        super(db);
    }
    
    public HotfixEntityDao(DaoConfig db, DaoSession session) {
        super(db, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, "IF NOT EXISTS " lets setup run again on an existing database; with false, a
        // second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals and the bind indices below; IS_INSTALLED
        // is NOT NULL because it holds a primitive boolean that is always bound.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_hotfix\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VER_APK\" TEXT," + // 1: verApk
                "\"VER_PATCH\" TEXT," + // 2: verPatch
                "\"PATH_PATCH\" TEXT," + // 3: pathPatch
                "\"IS_INSTALLED\" INTEGER NOT NULL );"); // 4: isInstalled
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_hotfix\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HotfixEntity entity) {
        // Old bindings are cleared first because a statement may be reused for several entities; a
        // parameter left unbound is NULL, which is how null fields are stored.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite's INTEGER PRIMARY KEY AUTOINCREMENT
        // assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String verApk = entity.getVerApk();
        if (verApk != null) {
            stmt.bindString(2, verApk);
        }
 
        String verPatch = entity.getVerPatch();
        if (verPatch != null) {
            stmt.bindString(3, verPatch);
        }
 
        String pathPatch = entity.getPathPatch();
        if (pathPatch != null) {
            stmt.bindString(4, pathPatch);
        }
        // For example, isInstalled true binds 1L, and readEntity turns 1 back into true because 1
        // != 0.
        stmt.bindLong(5, entity.getIsInstalled() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HotfixEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String verApk = entity.getVerApk();
        if (verApk != null) {
            stmt.bindString(2, verApk);
        }
 
        String verPatch = entity.getVerPatch();
        if (verPatch != null) {
            stmt.bindString(3, verPatch);
        }
 
        String pathPatch = entity.getPathPatch();
        if (pathPatch != null) {
            stmt.bindString(4, pathPatch);
        }
        stmt.bindLong(5, entity.getIsInstalled() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 3, meaning the entity's columns start after three others, the key is read
        // from column 3; NULL gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public HotfixEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull first, since getLong returns a primitive and
        // cannot yield null.
        HotfixEntity entity = new HotfixEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // verApk
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // verPatch
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // pathPatch
            cursor.getShort(offset + 4) != 0 // isInstalled
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, HotfixEntity entity, int offset) {
        // Refills an existing instance and sets every field, so nothing from the row it held
        // before is kept.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVerApk(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVerPatch(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPathPatch(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIsInstalled(cursor.getShort(offset + 4) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(HotfixEntity entity, long rowId) {
        // rowId is the _id SQLite assigned, so writing it back lets a later update or delete find
        // the same row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(HotfixEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(HotfixEntity entity) {
        // An unsaved entity with a null id gives false; unlike getKey, this needs a non-null
        // entity.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True marks the entity as writable by this DAO, as updateKeyAfterInsert and the
        // three-argument readEntity do.
        return true;
    }
    
}
