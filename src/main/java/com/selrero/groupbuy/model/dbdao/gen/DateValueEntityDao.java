/*
 * Maps DateValueEntity objects to rows of tb_date_value and back for greenDAO's AbstractDao, which
 * drives inserts, loads and updates through the bind, read and key methods here. All of these
 * share the column positions. The Properties ordinals, the cursor offsets 0 to 4 and the statement
 * parameters 1 to 5 name the same five columns in the same order. The DAO also answers the
 * per-user lookup for UserInfoExEntity's userDateValue list, using a query built on first use.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.DateValueEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "tb_date_value".
*/
public class DateValueEntityDao extends AbstractDao<DateValueEntity, Long> {

    public static final String TABLENAME = "tb_date_value";

    /**
     * Properties of entity DateValueEntity.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal is the column's position in a row. A cursor read at offset + n and a bind
         * at parameter n + 1 both refer to the property with ordinal n. The primitive long and int
         * types match the NOT NULL columns.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property UpdateDate = new Property(2, Long.class, "updateDate", false, "UPDATE_DATE");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
    }

    /**
     * This query is built on the first call to the user-id lookup and kept for later calls. Its
     * creation is guarded by this DAO's monitor.
     */
    private Query<DateValueEntity> userInfoExEntity_UserDateValueQuery;

    public DateValueEntityDao(DaoConfig config) {
        super(config);
    }
    
    public DateValueEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without AUTOINCREMENT. A row inserted with no id gets a rowid
        // chosen by SQLite, which can reuse the id of a deleted last row.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_date_value\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"UPDATE_DATE\" INTEGER," + // 2: updateDate
                "\"VALUE\" TEXT," + // 3: value
                "\"TYPE\" INTEGER NOT NULL );"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_date_value\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DateValueEntity entity) {
        // The statement is reused between rows, so clearing comes first. A null id, updateDate or
        // value is simply not bound, and only this clear makes that parameter NULL instead of the
        // previous row's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }
        // The parameter index is one more than the property ordinal; for example userId, ordinal
        // 1, goes to parameter 2.
        stmt.bindLong(2, entity.getUserId());
 
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(3, updateDate.longValue());
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
        stmt.bindLong(5, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DateValueEntity entity) {
        // This overload binds the same way for a plain Android SQLiteStatement. Both overloads
        // must change together when a column is added.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
 
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(3, updateDate);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }
        stmt.bindLong(5, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public DateValueEntity readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull so they become Java null. userId and type are
        // read directly because their columns are NOT NULL.
        DateValueEntity entity = new DateValueEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // updateDate
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // value
            cursor.getInt(offset + 4) // type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DateValueEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setUpdateDate(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(DateValueEntity entity, long rowId) {
        // Writes the database rowid back into the entity after insert. An object inserted with a
        // null id then carries, for example, id 7 if SQLite gave the row rowid 7.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DateValueEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(DateValueEntity entity) {
        // An entity with a null id counts as not yet stored. The entity itself must not be null
        // here.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "userDateValue" to-many relationship of UserInfoExEntity. */
    public List<DateValueEntity> _queryUserInfoExEntity_UserDateValue(long userId) {
        // The query is built once under the lock. eq(null) only reserves parameter 0, which is
        // filled in below.
        synchronized (this) {
            if (userInfoExEntity_UserDateValueQuery == null) {
                QueryBuilder<DateValueEntity> queryBuilder = queryBuilder();
                queryBuilder.where(Properties.UserId.eq(null));
                userInfoExEntity_UserDateValueQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own query instance, so setting the parameter
        // cannot disturb a call on another thread. For userId 42 the list holds every row whose
        // USER_ID is 42, which may be none.
        Query<DateValueEntity> query = userInfoExEntity_UserDateValueQuery.forCurrentThread();
        query.setParameter(0, Long.valueOf(userId));
        return query.list();
    }

}
