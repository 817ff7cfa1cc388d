/*
 * Maps CustomerEntity objects to the three-column tb_customer table for greenDAO, keyed by the
 * user id string. Two columns have custom names: nameNick for nickname and userId for userid. Raw
 * SQL must use those column names, while Java code uses the property names. The column order
 * nickname, userid, headimg is shared by the Properties ordinals, the CREATE TABLE, the 1-based
 * bind indexes and the cursor offsets.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.CustomerEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "tb_customer".
 */
public class CustomerEntityDao extends AbstractDao<CustomerEntity, String> {

    public static final String TABLENAME = "tb_customer";

    /**
     * Properties of entity CustomerEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The last argument is the SQL column name, here nameNick, not an upper-cased copy of the
         * property name as HEADIMG is.
         */
        public final static Property Nickname = new Property(0, String.class, "nickname", false, "nameNick");
        /**
         * Userid is the primary key property (fourth argument true) at ordinal 1, so it binds at
         * index 2 and is read at offset + 1.
         */
        public final static Property Userid = new Property(1, String.class, "userid", true, "userId");
        public final static Property Headimg = new Property(2, String.class, "headimg", false, "HEADIMG");
    }

    public CustomerEntityDao(DaoConfig config) {
        super(config);
    }
    
    public CustomerEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // userId is the TEXT primary key and must be non-null, so two customers with the same
        // userId cannot both be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_customer\" (" + //
                "\"nameNick\" TEXT," + // 0: nickname
                "\"userId\" TEXT PRIMARY KEY NOT NULL ," + // 1: userid
                "\"HEADIMG\" TEXT);"); // 2: headimg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_customer\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CustomerEntity entity) {
        // Clearing first makes each skipped null field bind as NULL instead of keeping a value
        // from the previous entity; a null userid is then rejected by the NOT NULL key.
        stmt.clearBindings();
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(1, nickname);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(3, headimg);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CustomerEntity entity) {
        // Mirrors the DatabaseStatement overload for the platform SQLiteStatement; the indexes in
        // both must stay identical.
        stmt.clearBindings();
 
        String nickname = entity.getNickname();
        if (nickname != null) {
            stmt.bindString(1, nickname);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(2, userid);
        }
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(3, headimg);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits one column after the entity's first column; with offset 0 it is cursor
        // column 1, and with offset 5 it is column 6.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public CustomerEntity readEntity(Cursor cursor, int offset) {
        // Each NULL cell becomes a null field, and the values are passed in constructor order
        // nickname, userid, headimg.
        CustomerEntity entity = new CustomerEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // nickname
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // headimg
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CustomerEntity entity, int offset) {
        entity.setNickname(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setHeadimg(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(CustomerEntity entity, long rowId) {
        // rowId is unused because the key is the userid text set before the insert.
        return entity.getUserid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(CustomerEntity entity) {
        // Handles a null entity, whereas hasKey dereferences its argument and needs a non-null
        // entity.
        if(entity != null) {
            return entity.getUserid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(CustomerEntity entity) {
        return entity.getUserid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
