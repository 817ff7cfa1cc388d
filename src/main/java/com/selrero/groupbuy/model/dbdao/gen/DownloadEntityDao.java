/*
 * Maps DownloadEntity objects to rows of tb_download and back for greenDAO's AbstractDao, which
 * calls the bind, read and key methods here for inserts, loads and updates. All of these share the
 * six column positions. The Properties ordinals, the cursor offsets 0 to 5 and the statement
 * parameters 1 to 6 name the same columns in the same order. The boolean isCompleted is kept in
 * the database as the integer 1 or 0.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.DownloadEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "tb_download".
*/
public class DownloadEntityDao extends AbstractDao<DownloadEntity, Long> {

    public static final String TABLENAME = "tb_download";

    /**
     * Properties of entity DownloadEntity.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Only downloadUrl and savePath may be null. The other non-key properties use primitive
         * types, and their columns are NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DownloadUrl = new Property(1, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property SavePath = new Property(2, String.class, "savePath", false, "SAVE_PATH");
        public final static Property DownloadSize = new Property(3, long.class, "downloadSize", false, "DOWNLOAD_SIZE");
        public final static Property CurThread = new Property(4, int.class, "curThread", false, "CUR_THREAD");
        public final static Property IsCompleted = new Property(5, boolean.class, "isCompleted", false, "IS_COMPLETED");
    }


    public DownloadEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DownloadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id uses AUTOINCREMENT, so SQLite never hands out an id that an earlier row, even a
        // deleted one, already had.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_download\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DOWNLOAD_URL\" TEXT," + // 1: downloadUrl
                "\"SAVE_PATH\" TEXT," + // 2: savePath
                "\"DOWNLOAD_SIZE\" INTEGER NOT NULL ," + // 3: downloadSize
                "\"CUR_THREAD\" INTEGER NOT NULL ," + // 4: curThread
                "\"IS_COMPLETED\" INTEGER NOT NULL );"); // 5: isCompleted
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_download\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadEntity entity) {
        // Reused statements keep old bindings, so clearing comes first. The clear is what turns an
        // unbound null id, downloadUrl or savePath into NULL rather than a leftover value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(2, downloadUrl);
        }
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(3, savePath);
        }
        stmt.bindLong(4, entity.getDownloadSize());
        stmt.bindLong(5, entity.getCurThread());
        // The boolean is stored as a number, matching the NOT NULL IS_COMPLETED column: true binds
        // 1 and false binds 0.
        stmt.bindLong(6, entity.getIsCompleted() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadEntity entity) {
        // This overload mirrors the one above for a plain Android SQLiteStatement. Keep both in
        // step when columns change.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(2, downloadUrl);
        }
 
        String savePath = entity.getSavePath();
        if (savePath != null) {
            stmt.bindString(3, savePath);
        }
        stmt.bindLong(4, entity.getDownloadSize());
        stmt.bindLong(5, entity.getCurThread());
        stmt.bindLong(6, entity.getIsCompleted() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DownloadEntity readEntity(Cursor cursor, int offset) {
        // isCompleted is read back as getShort != 0, so a stored 1 gives true and 0 gives false.
        // Any other nonzero value would also read as true.
        DownloadEntity entity = new DownloadEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // downloadUrl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // savePath
            cursor.getLong(offset + 3), // downloadSize
            cursor.getInt(offset + 4), // curThread
            cursor.getShort(offset + 5) != 0 // isCompleted
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DownloadEntity entity, int offset) {
        // Refills an existing object in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDownloadUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSavePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDownloadSize(cursor.getLong(offset + 3));
        entity.setCurThread(cursor.getInt(offset + 4));
        entity.setIsCompleted(cursor.getShort(offset + 5) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DownloadEntity entity, long rowId) {
        // Copies the new rowid into the entity after insert. With AUTOINCREMENT this rowid is
        // larger than every id the table has used.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DownloadEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DownloadEntity entity) {
        // A null id means the object has not been stored yet. The entity itself must not be null
        // here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
