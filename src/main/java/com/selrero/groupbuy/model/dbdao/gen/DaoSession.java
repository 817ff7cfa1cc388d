/*
 * Holds one DAO per entity table and the configuration each one uses, all tied to the single
 * Database passed to the constructor. The constructor takes each table's DaoConfig from the shared
 * map and copies it. It then sets the copy's identity scope to the requested type, builds the DAO
 * on that copy and registers the DAO under its entity class, so session-level calls made with an
 * entity object reach the matching table. clear() empties the cache of every copy, and the getters
 * return the DAO instances fixed at construction.
 */
package com.selrero.groupbuy.model.dbdao.gen;

import com.selrero.groupbuy.model.dbdao.entity.AdEntity;
import com.selrero.groupbuy.model.dbdao.entity.BEAcademyItemEntity;
import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.selrero.groupbuy.model.dbdao.entity.CityListEntity;
import com.selrero.groupbuy.model.dbdao.entity.ContactEntity;
import com.selrero.groupbuy.model.dbdao.entity.CustomerEntity;
import com.selrero.groupbuy.model.dbdao.entity.DateValueEntity;
import com.selrero.groupbuy.model.dbdao.entity.DownloadEntity;
import com.selrero.groupbuy.model.dbdao.entity.HotfixEntity;
import com.selrero.groupbuy.model.dbdao.entity.LocationEntity;
import com.selrero.groupbuy.model.dbdao.entity.NotifyDataEntity;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.dbdao.entity.SignEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserProfitEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Each config is a copy owned by this session. The same-table DAO declared below is built on
     * it, and clear() empties its identity scope.
     */
    private final DaoConfig adEntityDaoConfig;
    private final DaoConfig bankCardEntityDaoConfig;
    private final DaoConfig bEAcademyItemEntityDaoConfig;
    private final DaoConfig cityListEntityDaoConfig;
    private final DaoConfig contactEntityDaoConfig;
    private final DaoConfig customerEntityDaoConfig;
    private final DaoConfig dateValueEntityDaoConfig;
    private final DaoConfig downloadEntityDaoConfig;
    private final DaoConfig hotfixEntityDaoConfig;
    private final DaoConfig locationEntityDaoConfig;
    private final DaoConfig notifyDataEntityDaoConfig;
    private final DaoConfig shopEntityDaoConfig;
    private final DaoConfig signEntityDaoConfig;
    private final DaoConfig userInfoEntityDaoConfig;
    private final DaoConfig userInfoExEntityDaoConfig;
    private final DaoConfig userProfitEntityDaoConfig;

    /**
     * Each DAO is built once in the constructor and never replaced, so its getter returns the same
     * instance for the whole life of this session.
     */
    private final AdEntityDao adEntityDao;
    private final BankCardEntityDao bankCardEntityDao;
    private final BEAcademyItemEntityDao bEAcademyItemEntityDao;
    private final CityListEntityDao cityListEntityDao;
    private final ContactEntityDao contactEntityDao;
    private final CustomerEntityDao customerEntityDao;
    private final DateValueEntityDao dateValueEntityDao;
    private final DownloadEntityDao downloadEntityDao;
    private final HotfixEntityDao hotfixEntityDao;
    private final LocationEntityDao locationEntityDao;
    private final NotifyDataEntityDao notifyDataEntityDao;
    private final ShopEntityDao shopEntityDao;
    private final SignEntityDao signEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;
    private final UserInfoExEntityDao userInfoExEntityDao;
    private final UserProfitEntityDao userProfitEntityDao;

    /**
     * The map must hold an entry for each of the sixteen DAO classes. If one is missing, get
     * returns null and the clone call throws NullPointerException before any DAO is created. The
     * type decides how every copy caches entities: IdentityScopeType.None gives no cache, while
     * Session gives each table its own cache.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The parent keeps this database for session-wide work such as running a block inside a
        // transaction.
        super(db);

        // each DAO gets its own copy of the config with the session's identity scope
        adEntityDaoConfig = daoConfigMap.get(AdEntityDao.class).clone();
        // The scope is set on the copy rather than on the map's entry. This keeps this session's
        // cache apart from any other session built from the same map.
        adEntityDaoConfig.initIdentityScope(type);

        bankCardEntityDaoConfig = daoConfigMap.get(BankCardEntityDao.class).clone();
        bankCardEntityDaoConfig.initIdentityScope(type);

        bEAcademyItemEntityDaoConfig = daoConfigMap.get(BEAcademyItemEntityDao.class).clone();
        bEAcademyItemEntityDaoConfig.initIdentityScope(type);

        cityListEntityDaoConfig = daoConfigMap.get(CityListEntityDao.class).clone();
        cityListEntityDaoConfig.initIdentityScope(type);

        contactEntityDaoConfig = daoConfigMap.get(ContactEntityDao.class).clone();
        contactEntityDaoConfig.initIdentityScope(type);

        customerEntityDaoConfig = daoConfigMap.get(CustomerEntityDao.class).clone();
        customerEntityDaoConfig.initIdentityScope(type);

        dateValueEntityDaoConfig = daoConfigMap.get(DateValueEntityDao.class).clone();
        dateValueEntityDaoConfig.initIdentityScope(type);

        downloadEntityDaoConfig = daoConfigMap.get(DownloadEntityDao.class).clone();
        downloadEntityDaoConfig.initIdentityScope(type);

        hotfixEntityDaoConfig = daoConfigMap.get(HotfixEntityDao.class).clone();
        hotfixEntityDaoConfig.initIdentityScope(type);

        locationEntityDaoConfig = daoConfigMap.get(LocationEntityDao.class).clone();
        locationEntityDaoConfig.initIdentityScope(type);

        notifyDataEntityDaoConfig = daoConfigMap.get(NotifyDataEntityDao.class).clone();
        notifyDataEntityDaoConfig.initIdentityScope(type);

        shopEntityDaoConfig = daoConfigMap.get(ShopEntityDao.class).clone();
        shopEntityDaoConfig.initIdentityScope(type);

        signEntityDaoConfig = daoConfigMap.get(SignEntityDao.class).clone();
        signEntityDaoConfig.initIdentityScope(type);

        userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);

        userInfoExEntityDaoConfig = daoConfigMap.get(UserInfoExEntityDao.class).clone();
        userInfoExEntityDaoConfig.initIdentityScope(type);

        userProfitEntityDaoConfig = daoConfigMap.get(UserProfitEntityDao.class).clone();
        userProfitEntityDaoConfig.initIdentityScope(type);

        // The DAOs are created only after every config has its identity scope, because a DAO takes
        // the scope from its config when it is constructed. Moving these lines above the config
        // block would leave the DAOs without the chosen cache.
        adEntityDao = new AdEntityDao(adEntityDaoConfig, this);
        bankCardEntityDao = new BankCardEntityDao(bankCardEntityDaoConfig, this);
        bEAcademyItemEntityDao = new BEAcademyItemEntityDao(bEAcademyItemEntityDaoConfig, this);
        cityListEntityDao = new CityListEntityDao(cityListEntityDaoConfig, this);
        contactEntityDao = new ContactEntityDao(contactEntityDaoConfig, this);
        customerEntityDao = new CustomerEntityDao(customerEntityDaoConfig, this);
        dateValueEntityDao = new DateValueEntityDao(dateValueEntityDaoConfig, this);
        downloadEntityDao = new DownloadEntityDao(downloadEntityDaoConfig, this);
        hotfixEntityDao = new HotfixEntityDao(hotfixEntityDaoConfig, this);
        locationEntityDao = new LocationEntityDao(locationEntityDaoConfig, this);
        notifyDataEntityDao = new NotifyDataEntityDao(notifyDataEntityDaoConfig, this);
        shopEntityDao = new ShopEntityDao(shopEntityDaoConfig, this);
        signEntityDao = new SignEntityDao(signEntityDaoConfig, this);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);
        userInfoExEntityDao = new UserInfoExEntityDao(userInfoExEntityDaoConfig, this);
        userProfitEntityDao = new UserProfitEntityDao(userProfitEntityDaoConfig, this);

        // Registration maps each entity class to its DAO, which is how session calls such as
        // insert or load given an entity class find the right table. An entity class left out here
        // cannot be handled through those calls.
        registerDao(AdEntity.class, adEntityDao);
        registerDao(BankCardEntity.class, bankCardEntityDao);
        registerDao(BEAcademyItemEntity.class, bEAcademyItemEntityDao);
        registerDao(CityListEntity.class, cityListEntityDao);
        registerDao(ContactEntity.class, contactEntityDao);
        registerDao(CustomerEntity.class, customerEntityDao);
        registerDao(DateValueEntity.class, dateValueEntityDao);
        registerDao(DownloadEntity.class, downloadEntityDao);
        registerDao(HotfixEntity.class, hotfixEntityDao);
        registerDao(LocationEntity.class, locationEntityDao);
        registerDao(NotifyDataEntity.class, notifyDataEntityDao);
        registerDao(ShopEntity.class, shopEntityDao);
        registerDao(SignEntity.class, signEntityDao);
        registerDao(UserInfoEntity.class, userInfoEntityDao);
        registerDao(UserInfoExEntity.class, userInfoExEntityDao);
        registerDao(UserProfitEntity.class, userProfitEntityDao);
    }
    
    /** Clears the identity scope of every DAO. */
    public void clear() {
        // Only the in-memory caches are emptied and the database rows stay. Later loads read the
        // rows again and build new objects instead of handing back instances cached before this
        // call.
        adEntityDaoConfig.clearIdentityScope();
        bankCardEntityDaoConfig.clearIdentityScope();
        bEAcademyItemEntityDaoConfig.clearIdentityScope();
        cityListEntityDaoConfig.clearIdentityScope();
        contactEntityDaoConfig.clearIdentityScope();
        customerEntityDaoConfig.clearIdentityScope();
        dateValueEntityDaoConfig.clearIdentityScope();
        downloadEntityDaoConfig.clearIdentityScope();
        hotfixEntityDaoConfig.clearIdentityScope();
        locationEntityDaoConfig.clearIdentityScope();
        notifyDataEntityDaoConfig.clearIdentityScope();
        shopEntityDaoConfig.clearIdentityScope();
        signEntityDaoConfig.clearIdentityScope();
        userInfoEntityDaoConfig.clearIdentityScope();
        userInfoExEntityDaoConfig.clearIdentityScope();
        userProfitEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Callers use these getters for table-specific work. Each returns the DAO built in the
     * constructor, never null.
     */
    public AdEntityDao getAdEntityDao() {
        return adEntityDao;
    }

    public BankCardEntityDao getBankCardEntityDao() {
        return bankCardEntityDao;
    }

    public BEAcademyItemEntityDao getBEAcademyItemEntityDao() {
        return bEAcademyItemEntityDao;
    }

    public CityListEntityDao getCityListEntityDao() {
        return cityListEntityDao;
    }

    public ContactEntityDao getContactEntityDao() {
        return contactEntityDao;
    }

    public CustomerEntityDao getCustomerEntityDao() {
        return customerEntityDao;
    }

    /**
     * This DAO also serves the per-user query behind the userDateValue list of UserInfoExEntity.
     */
    public DateValueEntityDao getDateValueEntityDao() {
        return dateValueEntityDao;
    }

    /**
     * The table behind this DAO assigns keys with AUTOINCREMENT, so an inserted download never
     * receives an id used before.
     */
    public DownloadEntityDao getDownloadEntityDao() {
        return downloadEntityDao;
    }

    public HotfixEntityDao getHotfixEntityDao() {
        return hotfixEntityDao;
    }

    public LocationEntityDao getLocationEntityDao() {
        return locationEntityDao;
    }

    public NotifyDataEntityDao getNotifyDataEntityDao() {
        return notifyDataEntityDao;
    }

    public ShopEntityDao getShopEntityDao() {
        return shopEntityDao;
    }

    public SignEntityDao getSignEntityDao() {
        return signEntityDao;
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }

    public UserInfoExEntityDao getUserInfoExEntityDao() {
        return userInfoExEntityDao;
    }

    /**
     * This is the last of the per-table getters; a new table needs its config, DAO, registration,
     * clear line and getter added together.
     */
    public UserProfitEntityDao getUserProfitEntityDao() {
        return userProfitEntityDao;
    }

}
