/*
 * Maps UserProfitEntity objects to the tb_user_profit table. Each row is keyed by a text
 * propertyid that the caller supplies, and it holds a user id, an integer type and a long value
 * along with a nullable name, time and status. The bindValues overloads and both readEntity forms
 * share one seven-column order, and updateKeyAfterInsert leaves the key unchanged because the row
 * id plays no part in it. _queryUserInfoExEntity_UserProfits loads the userProfits list of a
 * UserInfoExEntity. It builds one query on USER_ID under a lock, caches it in a field, and runs a
 * per-thread copy of it with the requested user id.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.Property;

public class UserProfitEntityDao extends AbstractDao<UserProfitEntity, String> {

    public static final String TABLENAME = "tb_user_profit";

    /**
     * Properties of entity UserProfitEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is text rather than a row id, which is why the class uses String as its key
         * type.
         */
        public final static Property Propertyid = new Property(0, String.class, "propertyid", true, "PROPERTYID");
        /**
         * USER_ID is the link column that the userProfits lookup at the end of the class filters
         * on.
         */
        public final static Property UserId = new Property(1, long.class, "userId", false, "USER_ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, int.class, "type", false, "TYPE");
        public final static Property Value = new Property(4, long.class, "value", false, "VALUE");
        public final static Property Time = new Property(5, String.class, "time", false, "TIME");
        public final static Property Status = new Property(6, String.class, "status", false, "STATUS");
    };

    /**
     * Built on the first relationship lookup and then reused; creation is guarded by
     * synchronized(this), so concurrent callers do not each build one.
     */
    private Query<UserProfitEntity> userInfoExEntity_UserProfitsQuery;

    public UserProfitEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserProfitEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"tb_user_profit\" (" + //
                "\"PROPERTYID\" TEXT PRIMARY KEY NOT NULL ," + // 0: propertyid
                "\"USER_ID\" INTEGER NOT NULL ," + // 1: userId
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" INTEGER NOT NULL ," + // 3: type
                "\"VALUE\" INTEGER NOT NULL ," + // 4: value
                "\"TIME\" TEXT," + // 5: time
                "\"STATUS\" TEXT);"); // 6: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_user_profit\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserProfitEntity entity) {
        // Clearing first leaves every skipped null field as NULL instead of a value from the
        // previously bound entity.
        stmt.clearBindings();
 
        String propertyid = entity.getPropertyid();
        // A null propertyid leaves slot 1 NULL, which the PRIMARY KEY NOT NULL column rejects, so
        // the insert fails; the key has to be set before saving.
        if (propertyid != null) {
            stmt.bindString(1, propertyid);
        }
        // userId, type and value are primitives, so their slots are always bound and their NOT
        // NULL columns are always satisfied.
        stmt.bindLong(2, entity.getUserId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getValue());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserProfitEntity entity) {
        // Must fill the same seven slots in the same order as the DatabaseStatement overload
        // above.
        stmt.clearBindings();
 
        String propertyid = entity.getPropertyid();
        if (propertyid != null) {
            stmt.bindString(1, propertyid);
        }
        stmt.bindLong(2, entity.getUserId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getType());
        stmt.bindLong(5, entity.getValue());
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(6, time);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(7, status);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // A NULL key column is read as a null String.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserProfitEntity readEntity(Cursor cursor, int offset) {
        // Columns are read from the offset in CREATE TABLE order; type is read with getInt because
        // the entity holds it as an int, while userId and value use getLong.
        UserProfitEntity entity = new UserProfitEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // propertyid
            cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // type
            cursor.getLong(offset + 4), // value
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // time
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // status
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserProfitEntity entity, int offset) {
        entity.setPropertyid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setUserId(cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.getInt(offset + 3));
        entity.setValue(cursor.getLong(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(UserProfitEntity entity, long rowId) {
        // The text key is the identity, so the SQLite row id is ignored and the entity's own
        // propertyid is returned unchanged.
        return entity.getPropertyid();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(UserProfitEntity entity) {
        if(entity != null) {
            return entity.getPropertyid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserProfitEntity entity) {
        // A null propertyid means the entity cannot be matched to a row by key.
        return entity.getPropertyid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Internal query to resolve the "userProfits" to-many relationship of UserInfoExEntity. */
    public List<UserProfitEntity> _queryUserInfoExEntity_UserProfits(long userId) {
        // The lock covers only the check and the creation, so the field is assigned once even when
        // the first calls come from several threads.
        synchronized (this) {
            if (userInfoExEntity_UserProfitsQuery == null) {
                QueryBuilder<UserProfitEntity> queryBuilder = queryBuilder();
                // The null is a placeholder for parameter 0; setParameter below replaces it with
                // the real user id on every call.
                queryBuilder.where(Properties.UserId.eq(null));
                userInfoExEntity_UserProfitsQuery = queryBuilder.build();
            }
        }
        // userId is set on what forCurrentThread() returns, outside the lock, not on the shared
        // field itself.
        Query<UserProfitEntity> query = userInfoExEntity_UserProfitsQuery.forCurrentThread();
        query.setParameter(0, userId);
        // Runs the query with the given user id and returns every matching row as an entity, or an
        // empty list when that user has no rows.
        return query.list();
    }

}
