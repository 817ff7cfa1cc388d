/*
 * Opens the named greenDAO database and handles schema version changes by passing the DAO class of
 * each listed entity table to DbMigrationHelper.
 */
package com.zenrofen.base.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.dbdao.gen.AdEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.BEAcademyItemEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.BankCardEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.CityListEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.ContactEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.CustomerEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.DaoMaster;
import com.selrero.groupbuy.model.dbdao.gen.DateValueEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.DownloadEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.HotfixEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.LocationEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.NotifyDataEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.ShopEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.SignEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.UserInfoEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.UserInfoExEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.UserProfitEntityDao;

import org.greenrobot.greendao.database.Database;

/**
 * Extends the generated DaoMaster.OpenHelper, which creates the schema on first open; only
 * onUpgrade is overridden.
 */
public class DbOpenHelper extends DaoMaster.OpenHelper {

    /**
     * The database is opened with the platform's default cursor factory.
     */
    public DbOpenHelper(Context context, String name) {
        super(context, name);
    }

    public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    /**
     * Called when the stored schema version is older than the one DaoMaster declares. It logs both
     * versions and passes these sixteen DAO classes to DbMigrationHelper.migrate. A new entity
     * whose DAO is not added to this list is never handed to the helper during an upgrade.
     */
    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtils.logInfoWithTag("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        DbMigrationHelper.migrate(db,
                UserInfoEntityDao.class,
                UserInfoExEntityDao.class,
                ShopEntityDao.class,
                AdEntityDao.class,
                SignEntityDao.class,
                CustomerEntityDao.class,
                BEAcademyItemEntityDao.class,
                ContactEntityDao.class,
                UserProfitEntityDao.class,
                DateValueEntityDao.class,
                BankCardEntityDao.class,
                LocationEntityDao.class,
                CityListEntityDao.class,
                DownloadEntityDao.class,
                HotfixEntityDao.class,
                NotifyDataEntityDao.class);
    }
}
