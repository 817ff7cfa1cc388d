/*
 * Maps UserInfoEntity objects to the tb_user table, keyed by a nullable Long id in an
 * AUTOINCREMENT _id column, alongside two login flags, a last-exit time and six nullable text
 * fields. createTable also builds a descending index on LAST_EXIT_LOGIN_TIME. The bindValues
 * overloads fill ten slots in the CREATE TABLE order, and readEntity reads the same ten columns
 * from the cursor offset onward. When an entity is inserted with a null id, SQLite picks the row
 * id and updateKeyAfterInsert copies it into the entity. Booleans are stored as 0 or 1 and read
 * back with a nonzero test.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.UserInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

public class UserInfoEntityDao extends AbstractDao<UserInfoEntity, Long> {

    public static final String TABLENAME = "tb_user";

    /**
     * Properties of entity UserInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is a boxed Long so that a new entity can leave it null and have the database assign
         * it.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property IsLogin = new Property(1, boolean.class, "isLogin", false, "IS_LOGIN");
        public final static Property IsLoginOnOtherDevice = new Property(2, boolean.class, "isLoginOnOtherDevice", false, "IS_LOGIN_ON_OTHER_DEVICE");
        public final static Property LastExitLoginTime = new Property(3, long.class, "lastExitLoginTime", false, "LAST_EXIT_LOGIN_TIME");
        public final static Property Agency_code = new Property(4, String.class, "agency_code", false, "AGENCY_CODE");
        /**
         * UserId, Token and SubUserId use camel-case column names, unlike the others; each of
         * these strings must name the same column as createTable for queries built from these
         * properties to resolve.
         */
        public final static Property UserId = new Property(5, String.class, "userId", false, "userId");
        public final static Property Token = new Property(6, String.class, "token", false, "token");
        public final static Property Phone = new Property(7, String.class, "phone", false, "PHONE");
        public final static Property SubUserId = new Property(8, String.class, "subUserId", false, "subUserId");
        public final static Property SubUserAccount = new Property(9, String.class, "subUserAccount", false, "SUB_USER_ACCOUNT");
    };


    public UserInfoEntityDao(DaoConfig config) {
        super(config);
    }
    
    public UserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement, so with ifNotExists true an existing
        // table and an existing index are both left in place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The index on LAST_EXIT_LOGIN_TIME DESC serves lookups that filter or order by that time;
        // SQLite removes it together with the table in dropTable.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_user\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IS_LOGIN\" INTEGER NOT NULL ," + // 1: isLogin
                "\"IS_LOGIN_ON_OTHER_DEVICE\" INTEGER NOT NULL ," + // 2: isLoginOnOtherDevice
                "\"LAST_EXIT_LOGIN_TIME\" INTEGER NOT NULL ," + // 3: lastExitLoginTime
                "\"AGENCY_CODE\" TEXT," + // 4: agency_code
                "\"userId\" TEXT," + // 5: userId
                "\"token\" TEXT," + // 6: token
                "\"PHONE\" TEXT," + // 7: phone
                "\"subUserId\" TEXT," + // 8: subUserId
                "\"SUB_USER_ACCOUNT\" TEXT);"); // 9: subUserAccount
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_tb_user_LAST_EXIT_LOGIN_TIME_DESC" +
                " ON tb_user" +
                " (\"LAST_EXIT_LOGIN_TIME\" DESC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_user\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoEntity entity) {
        // Resetting every slot to NULL first means that any null field skipped below is written as
        // NULL, not as the prior entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT value, which
        // updateKeyAfterInsert then stores on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The flags are stored as 1 or 0 because their columns are INTEGER NOT NULL; readEntity
        // turns any nonzero value back into true.
        stmt.bindLong(2, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsLoginOnOtherDevice() ? 1L: 0L);
        // lastExitLoginTime is a primitive, so it is always bound and the NOT NULL column is
        // always satisfied.
        stmt.bindLong(4, entity.getLastExitLoginTime());
 
        String agency_code = entity.getAgency_code();
        if (agency_code != null) {
            stmt.bindString(5, agency_code);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(8, phone);
        }
 
        String subUserId = entity.getSubUserId();
        if (subUserId != null) {
            stmt.bindString(9, subUserId);
        }
 
        String subUserAccount = entity.getSubUserAccount();
        if (subUserAccount != null) {
            stmt.bindString(10, subUserAccount);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoEntity entity) {
        // Must bind the same ten slots in the same order as the DatabaseStatement overload above,
        // because both serve the same statements.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIsLogin() ? 1L: 0L);
        stmt.bindLong(3, entity.getIsLoginOnOtherDevice() ? 1L: 0L);
        stmt.bindLong(4, entity.getLastExitLoginTime());
 
        String agency_code = entity.getAgency_code();
        if (agency_code != null) {
            stmt.bindString(5, agency_code);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(8, phone);
        }
 
        String subUserId = entity.getSubUserId();
        if (subUserId != null) {
            stmt.bindString(9, subUserId);
        }
 
        String subUserAccount = entity.getSubUserAccount();
        if (subUserAccount != null) {
            stmt.bindString(10, subUserAccount);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Unlike tb_sign, this key may be absent, so a NULL _id is read as a null Long.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserInfoEntity readEntity(Cursor cursor, int offset) {
        // Columns are taken in CREATE TABLE order from the offset: a stored IS_LOGIN of 1 gives
        // true and 0 gives false, and each NULL text column becomes a null String.
        UserInfoEntity entity = new UserInfoEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // isLogin
            cursor.getShort(offset + 2) != 0, // isLoginOnOtherDevice
            cursor.getLong(offset + 3), // lastExitLoginTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // agency_code
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // token
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // phone
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // subUserId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // subUserAccount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoEntity entity, int offset) {
        // Refills an existing instance in place, with the same column mapping and null rules as
        // the constructor form above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIsLogin(cursor.getShort(offset + 1) != 0);
        entity.setIsLoginOnOtherDevice(cursor.getShort(offset + 2) != 0);
        entity.setLastExitLoginTime(cursor.getLong(offset + 3));
        entity.setAgency_code(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setPhone(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSubUserId(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSubUserAccount(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserInfoEntity entity, long rowId) {
        // For example, an entity inserted with a null id that SQLite stores as row 7 gets id 7,
        // and 7 is returned, so later updates and deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserInfoEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(UserInfoEntity entity) {
        // A null id means the entity has no row yet, which is how insert-or-replace decisions tell
        // new entities from stored ones.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
