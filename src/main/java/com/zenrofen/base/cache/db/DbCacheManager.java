/*
 * Provides one process-wide access point to the greenDAO database and to the logged-in user's
 * session state. init opens the database once and loads the row flagged as logged in into
 * userInfo. login and logout then rewrite that field and the user, extension, shop and
 * notification tables. logout also clears the push alias, analytics profile and IM session, and
 * posts a DeleteFileEvent. The extension and selected-shop entities sit in weak references that
 * getUserInfoEx and getShop refill from the database once they are cleared or collected. init must
 * run before any other method, because every DAO access goes through daoSession.
 */
package com.zenrofen.base.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.selrero.groupbuy.app.CustomJPushReceiver;
import com.selrero.groupbuy.common.utils.CommonHelper;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.model.bean.LoginBean;
import com.selrero.groupbuy.model.bean.LoginSubAccountBean;
import com.selrero.groupbuy.model.bean.LoginUserBean;
import com.selrero.groupbuy.model.dbdao.entity.BankCardEntity;
import com.selrero.groupbuy.model.dbdao.entity.CustomerEntity;
import com.selrero.groupbuy.model.dbdao.entity.LocationEntity;
import com.selrero.groupbuy.model.dbdao.entity.NotifyDataEntity;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoExEntity;
import com.selrero.groupbuy.model.dbdao.gen.BankCardEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.CustomerEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.DaoMaster;
import com.selrero.groupbuy.model.dbdao.gen.DaoSession;
import com.selrero.groupbuy.model.dbdao.gen.LocationEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.NotifyDataEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.ShopEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.UserInfoEntityDao;
import com.selrero.groupbuy.model.dbdao.gen.UserInfoExEntityDao;
import com.selrero.groupbuy.model.event.DeleteFileEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.WhereCondition;

public final class DbCacheManager {
    /**
     * Created lazily by getInstance and shared by every caller.
     */
    private static DbCacheManager instance;
    /**
     * Null until init runs; every query and write below dereferences it.
     */
    private DaoSession daoSession;
    private final String dbName = FormatUtils.getDbName("com.selrero.groupbuy");
    /**
     * Weak caches can be collected at any time, so readers fall back to a query keyed by
     * userInfo's id.
     */
    private WeakReference<ShopEntity> shop;
    private WeakReference<UserInfoExEntity> userInfoEx;
    /**
     * The logged-in user, held strongly; null means nobody is logged in, and then getUserInfoEx
     * and getShop return null.
     */
    private UserInfoEntity userInfo;

    private DbCacheManager() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static DbCacheManager getInstance() {
        if (instance == null) {
            synchronized (DbCacheManager.class) {
                if (instance == null) {
                    instance = new DbCacheManager();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化数据库
     */
    public void init(Context context) {
        // Only the first call opens the database, so later calls are ignored even with another
        // Context. limit(1) keeps unique() to one row when several rows carry IsLogin true, and it
        // returns null when none do.
        if (daoSession == null) {
            DbOpenHelper helper = new DbOpenHelper(context, dbName);
            SQLiteDatabase db = helper.getWritableDatabase();
            daoSession = new DaoMaster(db).newSession();
            userInfo = daoSession.getUserInfoEntityDao().queryBuilder()
                    .where(UserInfoEntityDao.Properties.IsLogin.eq(true))
                    .limit(1)
                    .build().unique();
        }
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * 保存一个实体
     */
    public void save(AbstractDao dao, Object entity) {
        // greenDAO save inserts an entity that has no key and updates one that has a key.
        dao.save(entity);
    }

    /**
     * 插入一个实体
     */
    public void insertOrReplace2(AbstractDao dao, Object entity) {
        // A row with the same primary key is overwritten rather than rejected.
        dao.insertOrReplace(entity);
    }


    /**
     * 检索一个对象
     */
    public <T> T queryOne(AbstractDao dao, WhereCondition where,
                          WhereCondition... params) {
        // The cast is unchecked and goes to whatever type the caller assigns. All conditions are
        // ANDed: for example, UserId.eq(5) with Phone.eq(p) matches only rows with both. unique()
        // gives null on no match and throws when more than one row matches.
        return (T) dao.queryBuilder().where(where, params).build().unique();
    }

    /**
     * 检索对象列表
     */
    public <T> List<T> queryList(AbstractDao dao,
                                 WhereCondition where,
                                 WhereCondition... params) {
        return dao.queryBuilder().where(where, params).build().list();
    }

    /**
     * 传进具体的Object进行删除操作
     */
    public void delete2(AbstractDao dao, Object object) {
        dao.delete(object);
    }

    /**
     * Alias of delete2.
     */
    public void deleteEntity(AbstractDao dao, Object object) {
        delete2(dao, object);
    }

    /**
     * 根据key删除对象
     */
    public void deleteByKey(AbstractDao dao, Object key) {
        dao.deleteByKey(key);
    }


    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * Alias of getUserInfo.
     */
    public UserInfoEntity getUser() {
        return getUserInfo();
    }

    /**
     * Alias of logout2.
     */
    public void logout(Context context) {
        logout2(context);
    }

    /**
     * External sessions are cleared first: the push alias is set to empty, the analytics profile
     * signs off, the IM service logs out, and subscribers get a DeleteFileEvent.
     */
    public void logout2(Context context) {
        new CustomJPushReceiver.AliasManager(context).setAlias("");
        MobclickAgent.onProfileSignOff();
        NIMClient.getService(AuthService.class).logout();
        EventBus.getDefault().post(new DeleteFileEvent());
        // Read before userInfo is nulled, because getUserInfoEx returns null once no user is set.
        UserInfoExEntity userInfoEx = getUserInfoEx();
        // The user row is kept and only marked logged out with a fixed token, so a later login can
        // match it by its identity columns and reuse its id.
        if (userInfo != null) {
            userInfo.setIsLoginOnOtherDevice(false);
            userInfo.setIsLogin(false);
            userInfo.setToken("烫烫烫");
            userInfo.setLastExitLoginTime(System.currentTimeMillis());
            daoSession.getUserInfoEntityDao().update(userInfo);
            userInfo = null;
        }
        // The key and message fields are blanked in the stored row, and the weak cache is dropped
        // so the old object is no longer returned.
        if (userInfoEx != null) {
            userInfoEx.setKey("");
            userInfoEx.setSysMsg("");
            userInfoEx.setUserMsg("");
            daoSession.getUserInfoExEntityDao().update(userInfoEx);
            this.userInfoEx.clear();
            this.userInfoEx = null;
        }
        if (shop != null) {
            shop.clear();
            shop = null;
        }
        // Clears every notification row, not only the departing user's.
        deleteAllNotifyData();
    }


    /**
     * Builds a fresh UserInfoEntity with IsLogin true from either bean type, then looks for a
     * stored row: a main account is matched by UserId and Phone, a sub-account by SubUserId and
     * SubUserAccount. On a match the old id is reused and the old extension rows are deleted; with
     * no match a new row is inserted. A null bean returns at once, and the old userInfo is left as
     * it was.
     */
    public void login(Context context, LoginBean loginBean) {
        if (loginBean == null) {
            return;
        }
        this.userInfo = new UserInfoEntity();
        userInfo.setIsLogin(true);
        String imId;
        // This local shadows the field: it holds the previously stored row, while this.userInfo is
        // the new one.
        UserInfoEntity userInfo = null;
        if (loginBean instanceof LoginUserBean) {
            final LoginUserBean userBean = (LoginUserBean) loginBean;
            // The IM id is "S" plus the user id, so user id 42 gives "S42"; sub-accounts use "X"
            // plus the administrator id.
            imId = "S" + userBean.getUserid();
            this.userInfo.setUserId(userBean.getUserid());
            this.userInfo.setPhone(userBean.getPhone());
            this.userInfo.setToken(userBean.getToken());
            userInfo = (UserInfoEntity) queryOne(daoSession.getUserInfoEntityDao(),
                    UserInfoEntityDao.Properties.UserId.eq(userBean.getUserid()),
                    UserInfoEntityDao.Properties.Phone.eq(userBean.getPhone()));

        } else if (loginBean instanceof LoginSubAccountBean) {
            LoginSubAccountBean loginSubAccountBean = (LoginSubAccountBean) loginBean;
            imId = "X" + loginSubAccountBean.getAdministrator_id();
            this.userInfo.setUserId(loginSubAccountBean.getUser_id());
            this.userInfo.setSubUserId(loginSubAccountBean.getAdministrator_id());
            this.userInfo.setSubUserAccount(loginSubAccountBean.getAccount());
            this.userInfo.setToken(loginSubAccountBean.getToken());
            userInfo = queryOne(daoSession.getUserInfoEntityDao(),
                    UserInfoEntityDao.Properties.SubUserId.eq(loginSubAccountBean.getAdministrator_id()),
                    UserInfoEntityDao.Properties.SubUserAccount.eq(loginSubAccountBean.getAccount()));
        } else {
            // Any other bean type gets a null IM id and no lookup, so the branch below inserts a
            // new row.
            imId = null;
        }
        MobclickAgent.onProfileSignIn(imId);

        if (userInfo != null) {
            // 删除该用户旧的扩展信息
            daoSession.getUserInfoExEntityDao().queryBuilder()
                    .where(UserInfoExEntityDao.Properties.IdInUserTable.eq(userInfo.getId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
            // Copying the stored primary key makes update overwrite that row instead of adding a
            // second one.
            this.userInfo.setId(userInfo.getId());
            daoSession.getUserInfoEntityDao().update(this.userInfo);
        } else {
            // With no id set, the insert assigns one into this.userInfo, and the thread below
            // reads it through loggedInUser.
            daoSession.getUserInfoEntityDao().insertOrReplace(this.userInfo);
        }
        new CustomJPushReceiver.AliasManager(context).setAliasForCurrentUser();
        final String imIdCopy = imId;
        final UserInfoEntity loggedInUser = this.userInfo;
        // The extension row is built and saved off the calling thread, so its database row and the
        // weak cache appear only after run finishes.
        new Thread() {
            @Override
            public void run() {
                UserInfoExEntity userInfoEx;
                if (loginBean instanceof LoginUserBean) {
                    userInfoEx = buildUserInfoEx((LoginUserBean) loginBean);
                } else {
                    userInfoEx = buildUserInfoEx((LoginSubAccountBean) loginBean);
                }
                // Links the extension to its user row by the user row's primary key.
                userInfoEx.setIdInUserTable(loggedInUser.getId());
                userInfoEx.setImId(imIdCopy);
                daoSession.getUserInfoExEntityDao().insertOrReplace(userInfoEx);
                if (DbCacheManager.this.userInfoEx != null) {
                    DbCacheManager.this.userInfoEx.clear();
                    DbCacheManager.this.userInfoEx = null;
                }
                DbCacheManager.this.userInfoEx = new WeakReference<UserInfoExEntity>(userInfoEx);
            }
        }.start();


    }

    /**
     * Copies the main account's profile fields; the bean's msg is stored as SysMsg.
     */
    private UserInfoExEntity buildUserInfoEx(LoginUserBean loginUserBean) {
        UserInfoExEntity userInfoEx = new UserInfoExEntity();
        userInfoEx.setHeadimg(loginUserBean.getHeadimg());
        userInfoEx.setSysMsg(loginUserBean.getMsg());
        userInfoEx.setKey(loginUserBean.getKey());
        userInfoEx.setAttestation(loginUserBean.getAttestation());
        userInfoEx.setAutonym(loginUserBean.getAutonym());
        userInfoEx.setIndustryid(loginUserBean.getIndustryid());
        userInfoEx.setCityid(loginUserBean.getCityid());
        userInfoEx.setIntegral(loginUserBean.getIntegral());
        userInfoEx.setNickname(loginUserBean.getNickname());
        userInfoEx.setPay_code(loginUserBean.getPay_code());
        userInfoEx.setPID(loginUserBean.getPID());
        userInfoEx.setRealname(loginUserBean.getRealname());
        userInfoEx.setType(loginUserBean.getType());
        userInfoEx.setSign(loginUserBean.getSign());
        return userInfoEx;
    }


    /**
     * A sub-account bean supplies only an image, stored as Headimg.
     */
    private UserInfoExEntity buildUserInfoEx(LoginSubAccountBean loginUserBean) {
        UserInfoExEntity userInfoEx = new UserInfoExEntity();
        userInfoEx.setHeadimg(loginUserBean.getImg());
        return userInfoEx;
    }

    /**
     * Returns the cached extension while it is still reachable; otherwise it queries by
     * IdInUserTable and caches the result, even a null one. unique() would throw if the user had
     * several extension rows, and login deletes the old rows before inserting a new one.
     */
    @Nullable
    public UserInfoExEntity getUserInfoEx() {
        if (userInfo == null) {
            return null;
        } else {
            if (userInfoEx != null) {
                UserInfoExEntity entity = userInfoEx.get();
                if (entity != null) {
                    return entity;
                }
            }
            UserInfoExEntity entity = queryOne(getDaoSession().getUserInfoExEntityDao(), UserInfoExEntityDao.Properties.IdInUserTable.eq(userInfo.getId()));
            userInfoEx = new WeakReference<>(entity);
            return entity;
        }
    }

    /**
     * Works only while a user is logged in. It binds the entity to that user's id, writes it with
     * update (which does not insert), and replaces the cached reference with this object.
     */
    public void saveUserInfoEx(UserInfoExEntity userInfoExEntity) {
        if (userInfo != null) {
            userInfoExEntity.setIdInUserTable(userInfo.getId());
            daoSession.getUserInfoExEntityDao().update(userInfoExEntity);
            if (userInfoEx != null) {
                userInfoEx.clear();
                userInfoEx = null;
            }
            this.userInfoEx = new WeakReference<>(userInfoExEntity);
        }
    }

    /**
     * Returns the current user's selected shop, from the cache or from a query on IdInUserTable
     * plus IsSelectedShop.
     */
    @Nullable
    public ShopEntity getShop() {
        if (userInfo == null) {
            return null;
        } else {
            if (shop != null) {
                ShopEntity shopEntity = shop.get();
                if (shopEntity != null) {
                    // The placeholder id is shown as empty: for user id 7, a stored shopId of
                    // "userId7" is returned as "". The cached object itself is changed, so later
                    // calls see the empty id.
                    if (shopEntity.getShopId().equals("userId" + userInfo.getId())) {
                        shopEntity.setShopId("");
                    }
                    return shopEntity;
                }
            }
            ShopEntity shopEntity = queryOne(getDaoSession().getShopEntityDao(),
                    ShopEntityDao.Properties.IdInUserTable.eq(userInfo.getId()),
                    ShopEntityDao.Properties.IsSelectedShop.eq(true));
            shop = new WeakReference<>(shopEntity);
            // 占位的店铺ID对外显示为空
            if (shopEntity != null && shopEntity.getShopId().equals("userId" + userInfo.getId())) {
                shopEntity.setShopId("");
            }
            return shopEntity;
        }
    }

    /**
     * Null input or no logged-in user does nothing. An empty shopId gets the placeholder
     * "userId<id>" so the row still has a shop id. A real shopId instead deletes this user's
     * placeholder row, so the placeholder and a real shop are not both kept.
     */
    public void saveShop(ShopEntity shopEntity) {
        if (shopEntity == null) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        if (TextUtils.isEmpty(shopEntity.getShopId())) {
            shopEntity.setShopId("userId" + userInfo.getId());
        } else {
            // 删除该用户的占位店铺记录
            daoSession.getShopEntityDao().queryBuilder()
                    .where(ShopEntityDao.Properties.ShopId.eq("userId" + userInfo.getId()),
                            ShopEntityDao.Properties.IdInUserTable.eq(userInfo.getId())).buildDelete().executeDeleteWithoutDetachingEntities();
        }
        shopEntity.setIdInUserTable(userInfo.getId());
        shopEntity.setIsSelectedShop(true);
        // The previously selected shop is unselected first, so getShop's unique() query meets only
        // the newly saved one.
        ShopEntity entity = queryOne(getDaoSession().getShopEntityDao(), ShopEntityDao.Properties.IdInUserTable.eq(userInfo.getId()),
                ShopEntityDao.Properties.IsSelectedShop.eq(true));
        if (entity != null) {
            entity.setIsSelectedShop(false);
            daoSession.getShopEntityDao().update(entity);
        }
        // Saved after the old selection is cleared; the new entity then becomes the cache.
        daoSession.getShopEntityDao().insertOrReplaceInTx(shopEntity);
        if (shop != null) {
            shop.clear();
            shop = null;
        }
        shop = new WeakReference<>(shopEntity);
    }

    /**
     * Replaces the whole bank card table with the given list, whatever user the old rows belonged
     * to; an empty list only clears it. A non-empty list needs a logged-in user, because the
     * current user's id is read for each card.
     */
    public void saveBankCards(List<BankCardEntity> bankCardList) {
        if (CommonHelper.isCollectionEmpty(bankCardList)) {
            daoSession.getBankCardEntityDao().deleteAll();
        } else {
            daoSession.getBankCardEntityDao().deleteAll();
            for (BankCardEntity bankCardEntity : bankCardList) {
                bankCardEntity.setIdInUserTable(getUserInfo().getId());
            }
            daoSession.getBankCardEntityDao().insertOrReplaceInTx(bankCardList);
        }
    }

    public void deleteBankCards() {
        daoSession.getBankCardEntityDao().deleteAll();
    }


    /**
     * Needs a logged-in user; returns only cards tagged with that user's id.
     */
    public List<BankCardEntity> getBankCards() {
        return daoSession.getBankCardEntityDao().queryBuilder()
                .where(BankCardEntityDao.Properties.IdInUserTable.eq(getUserInfo().getId())).list();
    }

    /**
     * deleteAll runs only when the list already reads as empty. A non-null entity is then added
     * with plain insert, which, unlike insertOrReplace, does not overwrite a row that has the same
     * key.
     */
    public void saveNotifyData(NotifyDataEntity notifyDataEntity) {
        if (CommonHelper.isCollectionEmpty(getNotifyDataList())) {
            daoSession.getNotifyDataEntityDao().deleteAll();
        }
        if (notifyDataEntity != null) {
            daoSession.getNotifyDataEntityDao().insert(notifyDataEntity);
        }
    }

    public void deleteNotifyData(NotifyDataEntity notifyDataEntity) {
        daoSession.getNotifyDataEntityDao().delete(notifyDataEntity);
    }

    public List<NotifyDataEntity> getNotifyDataList() {
        return daoSession.getNotifyDataEntityDao().queryBuilder().list();
    }

    /**
     * Returns null when no row has that id.
     */
    public NotifyDataEntity getNotifyData(long id) {
        return daoSession.getNotifyDataEntityDao().queryBuilder()
                .where(NotifyDataEntityDao.Properties.Id.eq(id))
                .limit(1)
                .build().unique();
    }

    public void deleteAllNotifyData() {
        daoSession.getNotifyDataEntityDao().deleteAll();
    }

    /**
     * Picks the newest valid row by LastUpdate; returns null when none is valid.
     */
    public LocationEntity getLocation() {
        return daoSession.getLocationEntityDao().queryBuilder()
                .where(LocationEntityDao.Properties.IsValid.eq(true))
                .orderDesc(LocationEntityDao.Properties.LastUpdate)
                .limit(1)
                .build().unique();
    }

    /**
     * The row is kept but flagged invalid, and its timestamp is bumped, so getLocation skips it.
     */
    public void invalidateLocation() {
        LocationEntity location = getLocation();
        if (location != null) {
            location.setIsValid(false);
            location.setLastUpdate(System.currentTimeMillis());
            daoSession.getLocationEntityDao().update(location);
        }
    }

    /**
     * Each call adds a new valid row, because no id is set; older rows stay valid, and getLocation
     * picks the newest by LastUpdate.
     */
    public void saveLocation(BDLocation location) {
        LocationEntity locationEntity = new LocationEntity();
        locationEntity.setCityCode(location.getCityCode());
        locationEntity.setProvince(location.getProvince());
        locationEntity.setCity(location.getCity());
        locationEntity.setDistrict(location.getDistrict());
        locationEntity.setStreet(location.getStreet());
        locationEntity.setLatitude(location.getLatitude());
        locationEntity.setLongitude(location.getLongitude());
        locationEntity.setIsValid(true);
        locationEntity.setLastUpdate(System.currentTimeMillis());
        daoSession.getLocationEntityDao().insertOrReplace(locationEntity);
    }

    /**
     * Static lookup of a customer by Userid through the singleton; init must already have run, and
     * the result is null when no row matches.
     */
    public static CustomerEntity getCustomer(String uId) {
        return DbCacheManager.getInstance().queryOne(DbCacheManager.getInstance().getDaoSession().getCustomerEntityDao(),
                CustomerEntityDao.Properties.Userid.eq(uId));
    }

}
