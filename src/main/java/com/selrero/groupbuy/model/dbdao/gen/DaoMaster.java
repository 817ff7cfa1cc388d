/*
 * Ties sixteen DAOs to one database at schema version 11. Its static helpers create or drop every
 * table in a fixed order. The OpenHelper classes run those helpers when Android creates or
 * upgrades the database file. A DaoMaster instance registers each DAO class, so every session it
 * opens receives the same per-DAO configuration map. The usual path is open helper, writable
 * database, new DaoMaster, then newSession.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 11): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helpers; raising it makes Android call onUpgrade on an existing file with
     * a lower stored version, and with DevOpenHelper that wipes all tables.
     */
    public static final int SCHEMA_VERSION = 11;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each call issues one CREATE TABLE; a table added to the schema needs a line here, a line
        // in dropAllTables and a registerDaoClass call in the constructor.
        AdEntityDao.createTable(db, ifNotExists);
        BankCardEntityDao.createTable(db, ifNotExists);
        BEAcademyItemEntityDao.createTable(db, ifNotExists);
        CityListEntityDao.createTable(db, ifNotExists);
        ContactEntityDao.createTable(db, ifNotExists);
        CustomerEntityDao.createTable(db, ifNotExists);
        DateValueEntityDao.createTable(db, ifNotExists);
        DownloadEntityDao.createTable(db, ifNotExists);
        HotfixEntityDao.createTable(db, ifNotExists);
        LocationEntityDao.createTable(db, ifNotExists);
        NotifyDataEntityDao.createTable(db, ifNotExists);
        ShopEntityDao.createTable(db, ifNotExists);
        SignEntityDao.createTable(db, ifNotExists);
        UserInfoEntityDao.createTable(db, ifNotExists);
        UserInfoExEntityDao.createTable(db, ifNotExists);
        UserProfitEntityDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        // With ifExists true, as onUpgrade passes, a table that is already missing does not abort
        // the sequence partway through.
        AdEntityDao.dropTable(db, ifExists);
        BankCardEntityDao.dropTable(db, ifExists);
        BEAcademyItemEntityDao.dropTable(db, ifExists);
        CityListEntityDao.dropTable(db, ifExists);
        ContactEntityDao.dropTable(db, ifExists);
        CustomerEntityDao.dropTable(db, ifExists);
        DateValueEntityDao.dropTable(db, ifExists);
        DownloadEntityDao.dropTable(db, ifExists);
        HotfixEntityDao.dropTable(db, ifExists);
        LocationEntityDao.dropTable(db, ifExists);
        NotifyDataEntityDao.dropTable(db, ifExists);
        ShopEntityDao.dropTable(db, ifExists);
        SignEntityDao.dropTable(db, ifExists);
        UserInfoEntityDao.dropTable(db, ifExists);
        UserInfoExEntityDao.dropTable(db, ifExists);
        UserProfitEntityDao.dropTable(db, ifExists);
    }
    
    /**
     * Both constructors fix the database version to SCHEMA_VERSION; onCreate runs only for a new
     * database file, so it creates tables without IF NOT EXISTS.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }
    
    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every upgrade, whatever the old version, discards all stored rows; onCreate then
            // rebuilds empty tables for the new version.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Opens a writable database through DevOpenHelper, creating or upgrading it as needed, and
     * returns a session with Session identity scope; any upgrade on this path drops all data.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }
    
    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's StandardDatabase so that both constructors
        // share one path.
        this(new StandardDatabase(db));
    }
    
    public DaoMaster(Database db) {
        // Each registration adds a DaoConfig for that DAO class to daoConfigMap, which every
        // session reads; a DAO that is not registered here has no config in any session.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AdEntityDao.class);
        registerDaoClass(BankCardEntityDao.class);
        registerDaoClass(BEAcademyItemEntityDao.class);
        registerDaoClass(CityListEntityDao.class);
        registerDaoClass(ContactEntityDao.class);
        registerDaoClass(CustomerEntityDao.class);
        registerDaoClass(DateValueEntityDao.class);
        registerDaoClass(DownloadEntityDao.class);
        registerDaoClass(HotfixEntityDao.class);
        registerDaoClass(LocationEntityDao.class);
        registerDaoClass(NotifyDataEntityDao.class);
        registerDaoClass(ShopEntityDao.class);
        registerDaoClass(SignEntityDao.class);
        registerDaoClass(UserInfoEntityDao.class);
        registerDaoClass(UserInfoExEntityDao.class);
        registerDaoClass(UserProfitEntityDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // With Session identity scope, loading the same key twice within one session yields the
        // same object instance.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose another scope, such as None, to skip that per-session identity
        // cache.
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
