/*
 * Maps ShopEntity objects to rows of tb_shop, keyed by a caller-supplied shopId string. Its eleven
 * columns mix nullable text, int status fields, a nullable Long reference, two booleans stored as
 * 1 or 0, and a float rate stored as REAL. bindValues and both readEntity overloads follow the
 * Properties ordinals, so a column added or moved must change in createTable, both bind methods
 * and both readers. The key is never generated, so updateKeyAfterInsert only returns shopId.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/** 
 * DAO for table "tb_shop".
*/
public class ShopEntityDao extends AbstractDao<ShopEntity, String> {

    public static final String TABLENAME = "tb_shop";

    /**
     * Properties of entity ShopEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 to 10 is the cursor offset and, plus one, the bind index; ShopId is the only
         * primary key.
         */
        public final static Property ShopId = new Property(0, String.class, "shopId", true, "SHOP_ID");
        public final static Property ShopName = new Property(1, String.class, "shopName", false, "SHOP_NAME");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ShopStatus = new Property(3, int.class, "shopStatus", false, "SHOP_STATUS");
        public final static Property Yun_shop_status = new Property(4, int.class, "yun_shop_status", false, "YUN_SHOP_STATUS");
        public final static Property Is_show = new Property(5, int.class, "is_show", false, "IS_SHOW");
        public final static Property IdInUserTable = new Property(6, Long.class, "idInUserTable", false, "ID_IN_USER_TABLE");
        public final static Property IsSelectedShop = new Property(7, boolean.class, "isSelectedShop", false, "IS_SELECTED_SHOP");
        /**
         * This property's column is named shopCreateTime, not CREATE_TIME like the others, so raw
         * SQL must use that name.
         */
        public final static Property CreateTime = new Property(8, String.class, "createTime", false, "shopCreateTime");
        public final static Property Rate = new Property(9, float.class, "rate", false, "RATE");
        public final static Property IsSoreDiscount = new Property(10, boolean.class, "isSoreDiscount", false, "IS_SORE_DISCOUNT");
    }

    public ShopEntityDao(DaoConfig db) {
        super(db);
    }
    
    public ShopEntityDao(DaoConfig db, DaoSession session) {
        super(db, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // SHOP_ID is TEXT PRIMARY KEY NOT NULL, so an entity without a shopId cannot be inserted;
        // ID_IN_USER_TABLE and the text columns other than the key are the only nullable ones,
        // matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_shop\" (" +
                "\"SHOP_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: shopId
                "\"SHOP_NAME\" TEXT," + // 1: shopName
                "\"NAME\" TEXT," + // 2: name
                "\"SHOP_STATUS\" INTEGER NOT NULL ," + // 3: shopStatus
                "\"YUN_SHOP_STATUS\" INTEGER NOT NULL ," + // 4: yun_shop_status
                "\"IS_SHOW\" INTEGER NOT NULL ," + // 5: is_show
                "\"ID_IN_USER_TABLE\" INTEGER," + // 6: idInUserTable
                "\"IS_SELECTED_SHOP\" INTEGER NOT NULL ," + // 7: isSelectedShop
                "\"shopCreateTime\" TEXT," + // 8: createTime
                "\"RATE\" REAL NOT NULL ," + // 9: rate
                "\"IS_SORE_DISCOUNT\" INTEGER NOT NULL );"); // 10: isSoreDiscount
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_shop\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ShopEntity entity) {
        // Cleared so a reused statement carries nothing from the previous shop; unbound parameters
        // are written as NULL.
        stmt.clearBindings();
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(1, shopId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(2, shopName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // The three int fields are widened to long and always bound, so an unset field is stored
        // as 0.
        stmt.bindLong(4, entity.getShopStatus());
        stmt.bindLong(5, entity.getYun_shop_status());
        stmt.bindLong(6, entity.getIs_show());
 
        Long idInUserTable = entity.getIdInUserTable();
        // idInUserTable is a Long object; when null, parameter 7 stays NULL and readEntity reads
        // it back as null.
        if (idInUserTable != null) {
            stmt.bindLong(7, idInUserTable);
        }
        // isSelectedShop true binds 1L and false binds 0L.
        stmt.bindLong(8, entity.getIsSelectedShop() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        // rate is a float widened to double for the REAL column; readEntity narrows it with
        // getFloat, so 4.5f goes in and comes back as 4.5f.
        stmt.bindDouble(10, entity.getRate());
        // isSoreDiscount is stored as 1 or 0 in column 11 and read back with getShort(offset + 10)
        // != 0.
        stmt.bindLong(11, entity.getIsSoreDiscount() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ShopEntity entity) {
        stmt.clearBindings();
 
        String shopId = entity.getShopId();
        if (shopId != null) {
            stmt.bindString(1, shopId);
        }
 
        String shopName = entity.getShopName();
        if (shopName != null) {
            stmt.bindString(2, shopName);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getShopStatus());
        stmt.bindLong(5, entity.getYun_shop_status());
        stmt.bindLong(6, entity.getIs_show());
 
        Long idInUserTable = entity.getIdInUserTable();
        if (idInUserTable != null) {
            stmt.bindLong(7, idInUserTable);
        }
        stmt.bindLong(8, entity.getIsSelectedShop() ? 1L: 0L);
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(9, createTime);
        }
        stmt.bindDouble(10, entity.getRate());
        stmt.bindLong(11, entity.getIsSoreDiscount() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text in column offset + 0; a NULL gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ShopEntity readEntity(Cursor cursor, int offset) {
        // With offset 0, rate is read from column 9 and isSoreDiscount from column 10; only
        // columns 0, 1, 2, 6 and 8 are null-checked because only they may hold NULL.
        ShopEntity entity = new ShopEntity(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // shopId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // shopName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // shopStatus
            cursor.getInt(offset + 4), // yun_shop_status
            cursor.getInt(offset + 5), // is_show
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // idInUserTable
            cursor.getShort(offset + 7) != 0, // isSelectedShop
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // createTime
            cursor.getFloat(offset + 9), // rate
            cursor.getShort(offset + 10) != 0 // isSoreDiscount
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ShopEntity entity, int offset) {
        // Rewrites all eleven fields of the existing instance, in the same column order as the
        // constructor call above.
        entity.setShopId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setShopName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShopStatus(cursor.getInt(offset + 3));
        entity.setYun_shop_status(cursor.getInt(offset + 4));
        entity.setIs_show(cursor.getInt(offset + 5));
        entity.setIdInUserTable(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setIsSelectedShop(cursor.getShort(offset + 7) != 0);
        entity.setCreateTime(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRate(cursor.getFloat(offset + 9));
        entity.setIsSoreDiscount(cursor.getShort(offset + 10) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(ShopEntity entity, long rowId) {
        // rowId is ignored and the entity is left as it is, because its key is the shopId it
        // already holds.
        return entity.getShopId();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(ShopEntity entity) {
        if(entity != null) {
            // Returns null for a null entity rather than throwing.
            return entity.getShopId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ShopEntity entity) {
        // False means no shopId has been set yet; a null entity is not accepted here.
        return entity.getShopId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True marks ShopEntity as writable by this DAO, as the three-argument readEntity does.
        return true;
    }
    
}
