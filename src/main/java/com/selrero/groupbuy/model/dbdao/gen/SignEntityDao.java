/*
 * Maps SignEntity objects to rows of the tb_sign SQLite table for greenDAO's AbstractDao, keyed by
 * the primitive long cate_id stored in the _id column. createTable and dropTable manage the
 * schema. The two bindValues overloads write the four fields into statement slots 1 to 4, and
 * readKey and both readEntity forms read them back from cursor columns offset to offset+3. The
 * Properties ordinals, the CREATE TABLE column order, the bind slots and the cursor offsets all
 * follow one order, so a change to a column has to be made in each of them.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.SignEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class SignEntityDao extends AbstractDao<SignEntity, Long> {

    public static final String TABLENAME = "tb_sign";

    /**
     * Properties of entity SignEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position relative to the cursor offset and one less than
         * its bind slot: Rate, at ordinal 2, is read from offset+2 and bound at slot 3.
         */
        public final static Property Cate_id = new Property(0, long.class, "cate_id", true, "_id");
        public final static Property Cate_name = new Property(1, String.class, "cate_name", false, "CATE_NAME");
        public final static Property Rate = new Property(2, String.class, "rate", false, "RATE");
        public final static Property IdInUserTable = new Property(3, Long.class, "idInUserTable", false, "ID_IN_USER_TABLE");
    };


    public SignEntityDao(DaoConfig config) {
        super(config);
    }
    
    public SignEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"tb_sign\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: cate_id
                "\"CATE_NAME\" TEXT," + // 1: cate_name
                "\"RATE\" TEXT," + // 2: rate
                "\"ID_IN_USER_TABLE\" INTEGER);"); // 3: idInUserTable
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_sign\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SignEntity entity) {
        // Clearing resets every slot to NULL, so a field skipped below because it is null is
        // stored as NULL rather than keeping a value left by the previous entity bound to this
        // reused statement.
        stmt.clearBindings();
        // cate_id is a primitive, so slot 1 is always bound, and because _id is an INTEGER PRIMARY
        // KEY, the number given here becomes the row id.
        stmt.bindLong(1, entity.getCate_id());
 
        String cate_name = entity.getCate_name();
        if (cate_name != null) {
            stmt.bindString(2, cate_name);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(3, rate);
        }
 
        Long idInUserTable = entity.getIdInUserTable();
        if (idInUserTable != null) {
            stmt.bindLong(4, idInUserTable);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SignEntity entity) {
        // Must bind the same slots in the same order as the DatabaseStatement overload above; the
        // two differ only in statement type.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getCate_id());
 
        String cate_name = entity.getCate_name();
        if (cate_name != null) {
            stmt.bindString(2, cate_name);
        }
 
        String rate = entity.getRate();
        if (rate != null) {
            stmt.bindString(3, rate);
        }
 
        Long idInUserTable = entity.getIdInUserTable();
        if (idInUserTable != null) {
            stmt.bindLong(4, idInUserTable);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no null check because _id is NOT NULL and the key is a primitive.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SignEntity readEntity(Cursor cursor, int offset) {
        // The offset lets these columns sit anywhere in a wider cursor: with offset 4, cate_name
        // is read from column 5 and idInUserTable from column 7.
        SignEntity entity = new SignEntity( //
            cursor.getLong(offset + 0), // cate_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cate_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // rate
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // idInUserTable
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SignEntity entity, int offset) {
        entity.setCate_id(cursor.getLong(offset + 0));
        entity.setCate_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setRate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdInUserTable(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SignEntity entity, long rowId) {
        // The row id SQLite returns is the _id that was bound from cate_id, so this writes the
        // same number back.
        entity.setCate_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SignEntity entity) {
        if(entity != null) {
            return entity.getCate_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SignEntity entity) {
        // Every SignEntity carries a primitive key, so this method gives no answer and throws on
        // each call.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
