/*
 * Maps ContactEntity objects to rows of the tb_contact SQLite table for greenDAO, using the phone
 * string as the primary key. The Properties ordinals, the CREATE TABLE column order, the 1-based
 * bind indexes and the cursor offsets all follow one order: city_id, name, lng, lat, phone, img,
 * status, sortLetters, first_letter. A column that is added or moved must therefore change in all
 * four places together. greenDAO calls bindValues to fill write statements, the readEntity methods
 * to turn query rows back into objects, and the key methods to find the phone value that
 * identifies each row.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.ContactEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * DAO for table "tb_contact".
 */
public class ContactEntityDao extends AbstractDao<ContactEntity, String> {

    /**
     * The same table name is also written literally in the createTable and dropTable SQL, so
     * renaming the table means changing all three.
     */
    public static final String TABLENAME = "tb_contact";

    /**
     * Properties of entity ContactEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its 0-based column position, which equals the cursor
         * offset used in readEntity and is one less than the bind index; the fourth argument marks
         * the primary key and is true only for Phone.
         */
        public final static Property City_id = new Property(0, String.class, "city_id", false, "CITY_ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Lng = new Property(2, String.class, "lng", false, "LNG");
        public final static Property Lat = new Property(3, String.class, "lat", false, "LAT");
        public final static Property Phone = new Property(4, String.class, "phone", true, "PHONE");
        public final static Property Img = new Property(5, String.class, "img", false, "IMG");
        /**
         * Status is a primitive int, so its column is INTEGER NOT NULL and it is bound and read
         * without any null check.
         */
        public final static Property Status = new Property(6, int.class, "status", false, "STATUS");
        public final static Property SortLetters = new Property(7, String.class, "sortLetters", false, "SORT_LETTERS");
        public final static Property First_letter = new Property(8, String.class, "first_letter", false, "FIRST_LETTER");
    }

    public ContactEntityDao(DaoConfig config) {
        super(config);
    }
    
    public ContactEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when tb_contact already exists;
        // OpenHelper.onCreate passes false, because a fresh database file holds no tables yet.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // PHONE is the only primary key column and must be non-null, so two contacts with the same
        // phone cannot both be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_contact\" (" + //
                "\"CITY_ID\" TEXT," + // 0: city_id
                "\"NAME\" TEXT," + // 1: name
                "\"LNG\" TEXT," + // 2: lng
                "\"LAT\" TEXT," + // 3: lat
                "\"PHONE\" TEXT PRIMARY KEY NOT NULL ," + // 4: phone
                "\"IMG\" TEXT," + // 5: img
                "\"STATUS\" INTEGER NOT NULL ," + // 6: status
                "\"SORT_LETTERS\" TEXT," + // 7: sortLetters
                "\"FIRST_LETTER\" TEXT);"); // 8: first_letter
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_contact\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ContactEntity entity) {
        // The compiled statement is reused from one entity to the next, and null fields are
        // skipped below; clearing first makes each skipped field bind as NULL rather than keep the
        // previous entity's value.
        stmt.clearBindings();
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(1, city_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(3, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            // A null phone leaves parameter 5 unbound, which is NULL, and the NOT NULL primary key
            // rejects that row when the statement runs.
            stmt.bindString(5, phone);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }
        // bindLong widens the int status; a primitive has no null case to skip.
        stmt.bindLong(7, entity.getStatus());
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(8, sortLetters);
        }
 
        String first_letter = entity.getFirst_letter();
        if (first_letter != null) {
            stmt.bindString(9, first_letter);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ContactEntity entity) {
        // Binds the same values at the same indexes as the DatabaseStatement overload, but on the
        // platform SQLiteStatement; both overloads must change together when columns change.
        stmt.clearBindings();
 
        String city_id = entity.getCity_id();
        if (city_id != null) {
            stmt.bindString(1, city_id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(3, lng);
        }
 
        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(4, lat);
        }
 
        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }
 
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(6, img);
        }
        stmt.bindLong(7, entity.getStatus());
 
        String sortLetters = entity.getSortLetters();
        if (sortLetters != null) {
            stmt.bindString(8, sortLetters);
        }
 
        String first_letter = entity.getFirst_letter();
        if (first_letter != null) {
            stmt.bindString(9, first_letter);
        }
    }

    /** @inheritdoc */
    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, and it is nonzero when one
        // cursor row carries several entities; phone is column 4 within that block, so an offset
        // of 9 reads the key from cursor column 13.
        return cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
    }    

    /** @inheritdoc */
    @Override
    public ContactEntity readEntity(Cursor cursor, int offset) {
        // Builds a new object from nine columns in constructor parameter order; each text field
        // becomes null when its cell is SQL NULL, not an empty string.
        ContactEntity entity = new ContactEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // city_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // lng
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // lat
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // img
            cursor.getInt(offset + 6), // status
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sortLetters
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // first_letter
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ContactEntity entity, int offset) {
        // Refills an existing object in place instead of creating one, reading the same nine
        // columns at the same offsets as the constructor version.
        entity.setCity_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLng(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLat(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStatus(cursor.getInt(offset + 6));
        entity.setSortLetters(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFirst_letter(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ContactEntity entity, long rowId) {
        // rowId is ignored because the key is the phone text that was set before the insert, not
        // SQLite's internal rowid; the entity's own phone is returned unchanged.
        return entity.getPhone();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ContactEntity entity) {
        // Returns null for a null entity, unlike hasKey below, which calls getPhone directly and
        // so needs a non-null entity.
        if(entity != null) {
            return entity.getPhone();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ContactEntity entity) {
        // True whenever phone is set, including an empty string.
        return entity.getPhone() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells greenDAO that ContactEntity objects may be modified after they are
        // created, which the in-place readEntity overload relies on.
        return true;
    }
    
}
