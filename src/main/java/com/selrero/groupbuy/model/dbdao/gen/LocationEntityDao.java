/*
 * Maps LocationEntity objects to rows of tb_location, keyed by the cityCode string that the caller
 * supplies instead of one the database generates. Each entity becomes nine columns: five nullable
 * text fields, then latitude, longitude, a validity flag and a last-update number, all NOT NULL.
 * bindValues writes them in Properties order and both readEntity overloads read them back in that
 * order. Because the key comes from the entity, the database never assigns one and
 * updateKeyAfterInsert just returns cityCode.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.LocationEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "tb_location".
*/
public class LocationEntityDao extends AbstractDao<LocationEntity, String> {

    public static final String TABLENAME = "tb_location";

    /**
     * Properties of entity LocationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The ordinal (0 to 8) is both the cursor offset added in readEntity and one less than the
         * parameter index in bindValues; CityCode is the only primary key.
         */
        public final static Property CityCode = new Property(0, String.class, "cityCode", true, "CITY_CODE");
        public final static Property Province = new Property(1, String.class, "province", false, "PROVINCE");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property District = new Property(3, String.class, "district", false, "DISTRICT");
        public final static Property Street = new Property(4, String.class, "street", false, "STREET");
        public final static Property Latitude = new Property(5, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(6, double.class, "longitude", false, "LONGITUDE");
        public final static Property IsValid = new Property(7, boolean.class, "isValid", false, "IS_VALID");
        public final static Property LastUpdate = new Property(8, long.class, "lastUpdate", false, "LAST_UPDATE");
    }

    public LocationEntityDao(DaoConfig db) {
        super(db);
    }
    
    public LocationEntityDao(DaoConfig db, DaoSession session) {
        super(db, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // CITY_CODE is TEXT PRIMARY KEY NOT NULL, so a null cityCode, or a second plain insert
        // with the same cityCode, fails with a constraint error instead of creating a row.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_location\" (" +
                "\"CITY_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: cityCode
                "\"PROVINCE\" TEXT," + // 1: province
                "\"CITY\" TEXT," + // 2: city
                "\"DISTRICT\" TEXT," + // 3: district
                "\"STREET\" TEXT," + // 4: street
                "\"LATITUDE\" REAL NOT NULL ," + // 5: latitude
                "\"LONGITUDE\" REAL NOT NULL ," + // 6: longitude
                "\"IS_VALID\" INTEGER NOT NULL ," + // 7: isValid
                "\"LAST_UPDATE\" INTEGER NOT NULL );"); // 8: lastUpdate
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_location\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LocationEntity entity) {
        // Cleared because the statement may be reused; any field not bound below stays NULL.
        stmt.clearBindings();
 
        String cityCode = entity.getCityCode();
        // A null cityCode leaves parameter 1 NULL, which the NOT NULL primary key rejects on
        // insert.
        if (cityCode != null) {
            stmt.bindString(1, cityCode);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(2, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(4, district);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(5, street);
        }
        // Coordinates are always bound, so an entity whose latitude was never set is stored with
        // the double default 0.0, not NULL.
        stmt.bindDouble(6, entity.getLatitude());
        stmt.bindDouble(7, entity.getLongitude());
        // isValid is stored as 1 or 0 and read back with getShort(offset + 7) != 0.
        stmt.bindLong(8, entity.getIsValid() ? 1L: 0L);
        // lastUpdate is bound as a full long with no conversion.
        stmt.bindLong(9, entity.getLastUpdate());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LocationEntity entity) {
        stmt.clearBindings();
 
        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(1, cityCode);
        }
 
        String province = entity.getProvince();
        if (province != null) {
            stmt.bindString(2, province);
        }
 
        String city = entity.getCity();
        if (city != null) {
            stmt.bindString(3, city);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(4, district);
        }
 
        String street = entity.getStreet();
        if (street != null) {
            stmt.bindString(5, street);
        }
        stmt.bindDouble(6, entity.getLatitude());
        stmt.bindDouble(7, entity.getLongitude());
        stmt.bindLong(8, entity.getIsValid() ? 1L: 0L);
        stmt.bindLong(9, entity.getLastUpdate());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text in column offset + 0; a NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public LocationEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, latitude comes from column 5 and lastUpdate from column 8; only the five
        // text columns are null-checked, matching the nullable columns in createTable.
        LocationEntity entity = new LocationEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cityCode
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // province
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // city
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // district
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // street
            cursor.getDouble(offset + 5), // latitude
            cursor.getDouble(offset + 6), // longitude
            cursor.getShort(offset + 7) != 0, // isValid
            cursor.getLong(offset + 8) // lastUpdate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, LocationEntity entity, int offset) {
        // Overwrites all nine fields of the given instance, so nothing from an earlier row
        // remains.
        entity.setCityCode(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setProvince(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCity(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDistrict(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStreet(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLatitude(cursor.getDouble(offset + 5));
        entity.setLongitude(cursor.getDouble(offset + 6));
        entity.setIsValid(cursor.getShort(offset + 7) != 0);
        entity.setLastUpdate(cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(LocationEntity entity, long rowId) {
        // rowId is ignored because the key is the caller-set cityCode, not a database row id; the
        // entity is left unchanged.
        return entity.getCityCode();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(LocationEntity entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getCityCode();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(LocationEntity entity) {
        // False means the cityCode has not been set; the entity passed must not be null.
        return entity.getCityCode() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True marks the entity as writable by this DAO, as the three-argument readEntity does.
        return true;
    }
    
}
