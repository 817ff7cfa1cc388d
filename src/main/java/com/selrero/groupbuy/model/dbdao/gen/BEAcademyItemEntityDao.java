/*
 * Maps BEAcademyItemEntity objects to rows of the SQLite table tb_be_academy for greenDAO's
 * AbstractDao, which drives the methods below. The base class fills insert and update statements
 * through a bindValues overload and rebuilds objects from cursor rows with readKey and readEntity.
 * After an insert, updateKeyAfterInsert hands the new SQLite row id back to the entity. Columns,
 * Property ordinals, bind parameter numbers and cursor offsets all follow one order, so position n
 * in Properties is bind parameter n+1 and cursor column offset+n.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selrero.groupbuy.model.dbdao.entity.BEAcademyItemEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.Property;

/**
 * Keyed by the nullable Long dbId, stored in the _id column; the separate id field is an ordinary
 * column with no key role.
 */
public class BEAcademyItemEntityDao extends AbstractDao<BEAcademyItemEntity, Long> {

    /**
     * Must match the table name written literally in createTable and dropTable; changing one
     * without the others points statements at different tables.
     */
    public static final String TABLENAME = "tb_be_academy";

    /**
     * Properties of entity BEAcademyItemEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks dbId as the primary key; ordinal 0 is the first column, read at
         * cursor offset+0 and bound as parameter 1.
         */
        public final static Property DbId = new Property(0, Long.class, "dbId", true, "_id");
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Type_id = new Property(3, int.class, "type_id", false, "TYPE_ID");
        public final static Property Img = new Property(4, String.class, "img", false, "IMG");
        /**
         * FROM is an SQL keyword, and it works as a column name only because createTable and the
         * generated statements quote every identifier.
         */
        public final static Property From = new Property(5, String.class, "from", false, "FROM");
        public final static Property Contents = new Property(6, String.class, "contents", false, "CONTENTS");
        public final static Property Create_time = new Property(7, String.class, "create_time", false, "CREATE_TIME");
        public final static Property Isread = new Property(8, int.class, "isread", false, "ISREAD");
        public final static Property TagName = new Property(9, String.class, "tagName", false, "TAG_NAME");
        /**
         * Boolean kept in an INTEGER column as 0 or 1; bindValues and readEntity convert it.
         */
        public final static Property IsFirstData = new Property(10, boolean.class, "isFirstData", false, "IS_FIRST_DATA");
    }


    public BEAcademyItemEntityDao(DaoConfig config) {
        super(config);
    }

    public BEAcademyItemEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing when tb_be_academy already exists, so
        // repeated calls do not fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only TYPE_ID, ISREAD and IS_FIRST_DATA are NOT NULL, matching the three primitive
        // fields; every other column accepts NULL for a null Java field.
        db.execSQL("CREATE TABLE " + constraint + "\"tb_be_academy\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: dbId
                "\"ID\" INTEGER," + // 1: id
                "\"TITLE\" TEXT," + // 2: title
                "\"TYPE_ID\" INTEGER NOT NULL ," + // 3: type_id
                "\"IMG\" TEXT," + // 4: img
                "\"FROM\" TEXT," + // 5: from
                "\"CONTENTS\" TEXT," + // 6: contents
                "\"CREATE_TIME\" TEXT," + // 7: create_time
                "\"ISREAD\" INTEGER NOT NULL ," + // 8: isread
                "\"TAG_NAME\" TEXT," + // 9: tagName
                "\"IS_FIRST_DATA\" INTEGER NOT NULL );"); // 10: isFirstData
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is absent raises an SQL error instead of
        // doing nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"tb_be_academy\"";
        db.execSQL(sql);
    }

    /**
     * Used with greenDAO's Database wrapper; the SQLiteStatement overload below repeats the same
     * bindings, and the two must be edited together.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, BEAcademyItemEntity entity) {
        // Clears values left from the previous entity, because the null checks below skip binding,
        // and an unbound parameter is written as SQL NULL.
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            // When dbId is null, parameter 1 stays NULL and SQLite assigns a new row id to the
            // INTEGER PRIMARY KEY column.
            stmt.bindLong(1, dbId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        // Primitive int, so it is always bound and this NOT NULL column never receives NULL.
        stmt.bindLong(4, entity.getType_id());

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(6, from);
        }

        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(7, contents);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(8, create_time);
        }
        stmt.bindLong(9, entity.getIsread());

        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(10, tagName);
        }
        // True is stored as 1 and false as 0.
        stmt.bindLong(11, entity.getIsFirstData() ? 1L : 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, BEAcademyItemEntity entity) {
        stmt.clearBindings();

        Long dbId = entity.getDbId();
        if (dbId != null) {
            stmt.bindLong(1, dbId);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getType_id());

        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(5, img);
        }

        String from = entity.getFrom();
        if (from != null) {
            stmt.bindString(6, from);
        }

        String contents = entity.getContents();
        if (contents != null) {
            stmt.bindString(7, contents);
        }

        String create_time = entity.getCreate_time();
        if (create_time != null) {
            stmt.bindString(8, create_time);
        }
        stmt.bindLong(9, entity.getIsread());

        String tagName = entity.getTagName();
        if (tagName != null) {
            stmt.bindString(10, tagName);
        }
        stmt.bindLong(11, entity.getIsFirstData() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row at offset; an SQL NULL becomes a null Long rather
        // than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public BEAcademyItemEntity readEntity(Cursor cursor, int offset) {
        // Column offset+n feeds constructor argument n; for example title, ordinal 2, comes from
        // offset+2. Nullable columns are checked with isNull first, so a NULL id or dbId becomes
        // null instead of getLong's 0.
        BEAcademyItemEntity entity = new BEAcademyItemEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // dbId
                cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
                cursor.getInt(offset + 3), // type_id
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // img
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // from
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // contents
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // create_time
                cursor.getInt(offset + 8), // isread
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // tagName
                cursor.getShort(offset + 10) != 0 // isFirstData
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, BEAcademyItemEntity entity, int offset) {
        // Refills an existing instance in the same column order as the constructor call above,
        // overwriting every field including the key.
        entity.setDbId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType_id(cursor.getInt(offset + 3));
        entity.setImg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFrom(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setContents(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCreate_time(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setIsread(cursor.getInt(offset + 8));
        entity.setTagName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // Any nonzero stored value reads as true; for example 1 gives true and 0 gives false.
        entity.setIsFirstData(cursor.getShort(offset + 10) != 0);
    }

    /**
     * The SQLite row id of an INTEGER PRIMARY KEY table equals its _id value, so it is copied into
     * dbId and returned as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(BEAcademyItemEntity entity, long rowId) {
        entity.setDbId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(BEAcademyItemEntity entity) {
        if (entity != null) {
            return entity.getDbId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BEAcademyItemEntity entity) {
        // True once dbId is set, for example after an insert has run updateKeyAfterInsert; expects
        // a non-null entity.
        return entity.getDbId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that these objects may have fields written after construction, as
        // updateKeyAfterInsert and the three-argument readEntity do.
        return true;
    }

}
