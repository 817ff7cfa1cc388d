/*
 * Maps CityListEntity objects to rows of the SQLite table tb_city_list for greenDAO's AbstractDao.
 * The base class calls bindValues to fill insert and update statements and calls readKey and
 * readEntity to rebuild objects from cursor rows. The key is a primitive long id held in the _id
 * column, so it is bound and read on every row and is never null. Property ordinal n, bind
 * parameter n+1 and cursor column offset+n name the same field.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.CityListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * The Long type parameter boxes the entity's primitive long id.
 */
public class CityListEntityDao extends AbstractDao<CityListEntity, Long> {

    public static final String TABLENAME = "tb_city_list";

    /**
     * Properties of entity CityListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Declared as primitive long, so every entity carries a key value.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property CityID = new Property(1, String.class, "cityID", false, "CITY_ID");
        public final static Property Area = new Property(2, String.class, "area", false, "AREA");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        /**
         * The column name keeps the field name PID as is; a primitive int, hence NOT NULL in the
         * table.
         */
        public final static Property PID = new Property(4, int.class, "PID", false, "PID");
        public final static Property Lng = new Property(5, String.class, "lng", false, "LNG");
        public final static Property Lat = new Property(6, String.class, "lat", false, "LAT");
        public final static Property Type = new Property(7, int.class, "type", false, "TYPE");
    }


    public CityListEntityDao(DaoConfig config) {
        super(config);
    }

    public CityListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS lets the call repeat without an error when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id uses AUTOINCREMENT; PID and TYPE are NOT NULL because they map to primitive ints.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_city_list\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ," + // 0: id
                "\"CITY_ID\" TEXT," + // 1: cityID
                "\"AREA\" TEXT," + // 2: area
                "\"NAME\" TEXT," + // 3: name
                "\"PID\" INTEGER NOT NULL ," + // 4: PID
                "\"LNG\" TEXT," + // 5: lng
                "\"LAT\" TEXT," + // 6: lat
                "\"TYPE\" INTEGER NOT NULL );"); // 7: type
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, an absent table makes the drop fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_city_list\"";
        db.execSQL(sql);
    }

    /**
     * Identical to the SQLiteStatement overload below; keep the two in step.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CityListEntity entity) {
        // Clears leftover values, so that skipped null strings reach SQLite as NULL.
        stmt.clearBindings();
        // Bound with no null check because the id is a primitive long; the row is written with
        // whatever id the entity holds.
        stmt.bindLong(1, entity.getId());

        String cityID = entity.getCityID();
        if (cityID != null) {
            stmt.bindString(2, cityID);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(3, area);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        // The int is widened to long for bindLong.
        stmt.bindLong(5, entity.getPID());

        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(6, lng);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(7, lat);
        }
        stmt.bindLong(8, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CityListEntity entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String cityID = entity.getCityID();
        if (cityID != null) {
            stmt.bindString(2, cityID);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(3, area);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
        stmt.bindLong(5, entity.getPID());

        String lng = entity.getLng();
        if (lng != null) {
            stmt.bindString(6, lng);
        }

        String lat = entity.getLat();
        if (lat != null) {
            stmt.bindString(7, lat);
        }
        stmt.bindLong(8, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check: the key column is NOT NULL and the id is primitive.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public CityListEntity readEntity(Cursor cursor, int offset) {
        // Column offset+n feeds constructor argument n; for example name, ordinal 3, is read from
        // offset+3, while PID and type use getInt because their columns cannot be NULL.
        CityListEntity entity = new CityListEntity( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cityID
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // area
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
                cursor.getInt(offset + 4), // PID
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // lng
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // lat
                cursor.getInt(offset + 7) // type
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, CityListEntity entity, int offset) {
        // Updates an existing object in place, using the same column order as the constructor
        // call.
        entity.setId(cursor.getLong(offset + 0));
        entity.setCityID(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setArea(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPID(cursor.getInt(offset + 4));
        entity.setLng(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLat(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getInt(offset + 7));
    }

    @Override
    protected final Long updateKeyAfterInsert(CityListEntity entity, long rowId) {
        // Writes the SQLite row id, which equals the INTEGER PRIMARY KEY _id, back into the
        // entity.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CityListEntity entity) {
        // A null entity yields null; otherwise the primitive id is boxed.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CityListEntity entity) {
        // Every call throws UnsupportedOperationException, so code handling this entity cannot use
        // hasKey to tell whether it has been inserted.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets AbstractDao write the id after an insert and refill existing instances through
        // readEntity.
        return true;
    }

}
