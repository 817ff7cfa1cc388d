/*
 * Maps BankCardEntity objects to rows of the SQLite table tb_bank_card through greenDAO's
 * AbstractDao. The base class fills insert and update statements with a bindValues overload,
 * rebuilds objects from query cursors with readKey and readEntity, and asks getKey, hasKey and
 * updateKeyAfterInsert for each entity's identity. The key is the text cardID supplied by the
 * caller, so the SQLite row id produced by an insert never becomes the key. Property ordinal n,
 * bind parameter n+1 and cursor column offset+n all refer to the same field.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * Keyed by String, matching the TEXT primary key CARD_ID.
 */
public class BankCardEntityDao extends AbstractDao<BankCardEntity, String> {

    public static final String TABLENAME = "tb_bank_card";

    /**
     * Properties of entity BankCardEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make cardID the primary key, bound as parameter 1 and read
         * from offset+0.
         */
        public final static Property CardID = new Property(0, String.class, "cardID", true, "CARD_ID");
        public final static Property CardNumber = new Property(1, String.class, "cardNumber", false, "CARD_NUMBER");
        public final static Property CardBankName = new Property(2, String.class, "cardBankName", false, "CARD_BANK_NAME");
        /**
         * Stored as TEXT rather than a number or boolean; readEntity returns whatever string was
         * saved.
         */
        public final static Property Isdefault = new Property(3, String.class, "isdefault", false, "ISDEFAULT");
        /**
         * The only numeric column, a nullable Long stored as INTEGER.
         */
        public final static Property IdInUserTable = new Property(4, Long.class, "idInUserTable", false, "ID_IN_USER_TABLE");
        public final static Property BankInfo = new Property(5, String.class, "bankInfo", false, "BANK_INFO");
        public final static Property Type = new Property(6, String.class, "type", false, "TYPE");
        public final static Property Location = new Property(7, String.class, "location", false, "LOCATION");
    }


    public BankCardEntityDao(DaoConfig config) {
        super(config);
    }

    public BankCardEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS keeps a repeated call from failing when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // CARD_ID is TEXT PRIMARY KEY NOT NULL, so a row cannot be stored without a card id; every
        // other column accepts NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_bank_card\" (" + //
                "\"CARD_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: cardID
                "\"CARD_NUMBER\" TEXT," + // 1: cardNumber
                "\"CARD_BANK_NAME\" TEXT," + // 2: cardBankName
                "\"ISDEFAULT\" TEXT," + // 3: isdefault
                "\"ID_IN_USER_TABLE\" INTEGER," + // 4: idInUserTable
                "\"BANK_INFO\" TEXT," + // 5: bankInfo
                "\"TYPE\" TEXT," + // 6: type
                "\"LOCATION\" TEXT);"); // 7: location
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping an absent table fails with an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_bank_card\"";
        db.execSQL(sql);
    }

    /**
     * Shares its bindings with the SQLiteStatement overload below; both must change together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BankCardEntity entity) {
        // Null fields are skipped rather than bound, so without this, values from the previous
        // entity would remain; unbound parameters are written as NULL.
        stmt.clearBindings();

        String cardID = entity.getCardID();
        if (cardID != null) {
            // A null cardID leaves parameter 1 unbound, and the NOT NULL constraint on CARD_ID
            // then rejects the insert.
            stmt.bindString(1, cardID);
        }

        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(2, cardNumber);
        }

        String cardBankName = entity.getCardBankName();
        if (cardBankName != null) {
            stmt.bindString(3, cardBankName);
        }

        String isdefault = entity.getIsdefault();
        if (isdefault != null) {
            stmt.bindString(4, isdefault);
        }

        Long idInUserTable = entity.getIdInUserTable();
        if (idInUserTable != null) {
            // The Long is unboxed into bindLong only when present; a null stays SQL NULL.
            stmt.bindLong(5, idInUserTable);
        }

        String bankInfo = entity.getBankInfo();
        if (bankInfo != null) {
            stmt.bindString(6, bankInfo);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(8, location);
        }
    }

    /**
     * Android SQLiteStatement version, binding the same eight parameters in the same order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BankCardEntity entity) {
        stmt.clearBindings();

        String cardID = entity.getCardID();
        if (cardID != null) {
            stmt.bindString(1, cardID);
        }

        String cardNumber = entity.getCardNumber();
        if (cardNumber != null) {
            stmt.bindString(2, cardNumber);
        }

        String cardBankName = entity.getCardBankName();
        if (cardBankName != null) {
            stmt.bindString(3, cardBankName);
        }

        String isdefault = entity.getIsdefault();
        if (isdefault != null) {
            stmt.bindString(4, isdefault);
        }

        Long idInUserTable = entity.getIdInUserTable();
        if (idInUserTable != null) {
            stmt.bindLong(5, idInUserTable);
        }

        String bankInfo = entity.getBankInfo();
        if (bankInfo != null) {
            stmt.bindString(6, bankInfo);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(7, type);
        }

        String location = entity.getLocation();
        if (location != null) {
            stmt.bindString(8, location);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the text in the first column at offset; NULL becomes a null String.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BankCardEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull before reading, so SQL NULL yields null; for
        // idInUserTable this avoids getLong turning NULL into 0.
        BankCardEntity entity = new BankCardEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // cardID
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // cardNumber
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cardBankName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // isdefault
                cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // idInUserTable
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // bankInfo
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // type
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // location
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BankCardEntity entity, int offset) {
        // Overwrites every field of an existing object, cardID included, in the constructor's
        // column order.
        entity.setCardID(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCardNumber(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCardBankName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsdefault(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIdInUserTable(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setBankInfo(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocation(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    }

    @Override
    protected final String updateKeyAfterInsert(BankCardEntity entity, long rowId) {
        // The rowId from SQLite is ignored: the caller-supplied cardID is returned unchanged and
        // the entity is not modified.
        return entity.getCardID();
    }

    @Override
    public String getKey(BankCardEntity entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getCardID();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BankCardEntity entity) {
        // True whenever a cardID is set, even before any insert; expects a non-null entity.
        return entity.getCardID() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports entities as updatable to AbstractDao; updateKeyAfterInsert writes nothing back
        // here, but the three-argument readEntity still sets fields on existing objects.
        return true;
    }

}
