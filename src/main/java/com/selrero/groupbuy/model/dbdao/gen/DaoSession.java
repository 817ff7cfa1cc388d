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

import org.greenrobot.greendao.a_2;
import org.greenrobot.greendao.c_2;
import org.greenrobot.greendao.d.a;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Session that owns one DAO per table, sixteen in all. Each DAO is built with this session. Adding
 * an entity means adding its config field, DAO field, lookup, construction, registration, clear()
 * entry and getter together.
 */
public class DaoSession extends c_2 {

    private final a adEntityDaoConfig;
    private final a bankCardEntityDaoConfig;
    private final a bEAcademyItemEntityDaoConfig;
    private final a cityListEntityDaoConfig;
    private final a contactEntityDaoConfig;
    private final a customerEntityDaoConfig;
    private final a dateValueEntityDaoConfig;
    private final a downloadEntityDaoConfig;
    private final a hotfixEntityDaoConfig;
    private final a locationEntityDaoConfig;
    private final a notifyDataEntityDaoConfig;
    private final a shopEntityDaoConfig;
    private final a signEntityDaoConfig;
    private final a userInfoEntityDaoConfig;
    private final a userInfoExEntityDaoConfig;
    private final a userProfitEntityDaoConfig;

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
     * daoConfigMap needs an entry for every one of the sixteen DAO classes. A missing key makes
     * get return null, and the chained call then throws NullPointerException before any DAO
     * exists.
     */
    public DaoSession(org.greenrobot.greendao.c.a db, IdentityScopeType type, Map<Class<? extends a_2<?, ?>>, a>
            daoConfigMap) {
        super(db);

        // each DAO gets its own copy of the config with the session's identity scope
        adEntityDaoConfig = daoConfigMap.get(AdEntityDao.class).a();
        adEntityDaoConfig.a(type);

        bankCardEntityDaoConfig = daoConfigMap.get(BankCardEntityDao.class).a();
        bankCardEntityDaoConfig.a(type);

        bEAcademyItemEntityDaoConfig = daoConfigMap.get(BEAcademyItemEntityDao.class).a();
        bEAcademyItemEntityDaoConfig.a(type);

        cityListEntityDaoConfig = daoConfigMap.get(CityListEntityDao.class).a();
        cityListEntityDaoConfig.a(type);

        contactEntityDaoConfig = daoConfigMap.get(ContactEntityDao.class).a();
        contactEntityDaoConfig.a(type);

        customerEntityDaoConfig = daoConfigMap.get(CustomerEntityDao.class).a();
        customerEntityDaoConfig.a(type);

        dateValueEntityDaoConfig = daoConfigMap.get(DateValueEntityDao.class).a();
        dateValueEntityDaoConfig.a(type);

        downloadEntityDaoConfig = daoConfigMap.get(DownloadEntityDao.class).a();
        downloadEntityDaoConfig.a(type);

        hotfixEntityDaoConfig = daoConfigMap.get(HotfixEntityDao.class).a();
        hotfixEntityDaoConfig.a(type);

        locationEntityDaoConfig = daoConfigMap.get(LocationEntityDao.class).a();
        locationEntityDaoConfig.a(type);

        notifyDataEntityDaoConfig = daoConfigMap.get(NotifyDataEntityDao.class).a();
        notifyDataEntityDaoConfig.a(type);

        shopEntityDaoConfig = daoConfigMap.get(ShopEntityDao.class).a();
        shopEntityDaoConfig.a(type);

        signEntityDaoConfig = daoConfigMap.get(SignEntityDao.class).a();
        signEntityDaoConfig.a(type);

        userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).a();
        userInfoEntityDaoConfig.a(type);

        userInfoExEntityDaoConfig = daoConfigMap.get(UserInfoExEntityDao.class).a();
        userInfoExEntityDaoConfig.a(type);

        userProfitEntityDaoConfig = daoConfigMap.get(UserProfitEntityDao.class).a();
        userProfitEntityDaoConfig.a(type);

        // Each DAO is built only after its config has received the scope type, so no DAO sees a
        // config without it.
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

        // Registration is keyed by entity class. Each class must be paired with the DAO for its
        // own table.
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
        // Must list the same sixteen configs as the constructor. A config set up there but left
        // out here is untouched by clear().
        adEntityDaoConfig.c();
        bankCardEntityDaoConfig.c();
        bEAcademyItemEntityDaoConfig.c();
        cityListEntityDaoConfig.c();
        contactEntityDaoConfig.c();
        customerEntityDaoConfig.c();
        dateValueEntityDaoConfig.c();
        downloadEntityDaoConfig.c();
        hotfixEntityDaoConfig.c();
        locationEntityDaoConfig.c();
        notifyDataEntityDaoConfig.c();
        shopEntityDaoConfig.c();
        signEntityDaoConfig.c();
        userInfoEntityDaoConfig.c();
        userInfoExEntityDaoConfig.c();
        userProfitEntityDaoConfig.c();
    }

    /**
     * The DAO fields are final, so each getter returns the same instance for the whole life of the
     * session.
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

    public DateValueEntityDao getDateValueEntityDao() {
        return dateValueEntityDao;
    }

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

    public UserProfitEntityDao getUserProfitEntityDao() {
        return userProfitEntityDao;
    }

}
