/*
 * Maps NotifyDataEntity objects to tb_notify, a two-column table holding an auto-incremented Long
 * id and a nullable date string. bindValues fills parameter 1 with the id and parameter 2 with the
 * date, and readEntity reads columns offset + 0 and offset + 1 in the same order. When the id is
 * null on insert, SQLite assigns one, and updateKeyAfterInsert writes it back into the entity.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.NotifyDataEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "tb_notify".
*/
public class NotifyDataEntityDao extends AbstractDao<NotifyDataEntity, Long> {

    public static final String TABLENAME = "tb_notify";

    /**
     * Properties of entity NotifyDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The Java property is named "Id" with a capital letter, while its column is _id; queries
         * should use this constant rather than either name.
         */
        public final static Property Id = new Property(0, Long.class, "Id", true, "_id");
        public final static Property Date = new Property(1, String.class, "date", false, "DATE");
    }

    public NotifyDataEntityDao(DaoConfig db) {
        super(db);
    }
    
    public NotifyDataEntityDao(DaoConfig db, DaoSession session) {
        super(db, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // "IF NOT EXISTS " avoids an error when the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only DATE is listed after the key, so the table has just two columns, in the order the
        // binds and reads below expect.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_notify\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: Id
                "\"DATE\" TEXT);"); // 1: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_notify\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotifyDataEntity entity) {
        // Clearing first keeps a value from a previous entity from surviving in a reused
        // statement.
        stmt.clearBindings();
 
        Long Id = entity.getId();
        // With a null Id, parameter 1 stays NULL and SQLite chooses the next row id.
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String date = entity.getDate();
        // A null date stays NULL, and readEntity maps it back to null through isNull.
        if (date != null) {
            stmt.bindString(2, date);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotifyDataEntity entity) {
        stmt.clearBindings();
 
        Long Id = entity.getId();
        if (Id != null) {
            stmt.bindLong(1, Id);
        }
 
        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(2, date);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id from column offset + 0; a NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotifyDataEntity readEntity(Cursor cursor, int offset) {
        // For example, a cursor row (7, NULL) at offset 0 yields an entity with Id 7 and a null
        // date.
        NotifyDataEntity entity = new NotifyDataEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // Id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotifyDataEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDate(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(NotifyDataEntity entity, long rowId) {
        // rowId is the id SQLite just assigned; storing it ties the entity to its row for later
        // updates and deletes.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotifyDataEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(NotifyDataEntity entity) {
        // The entity must not be null here, unlike in getKey.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
