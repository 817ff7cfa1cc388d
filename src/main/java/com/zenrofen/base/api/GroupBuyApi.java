/*
 * Builds the HTTP calls of a merchant group-buying client. Each static method picks a URL through
 * HttpClient.post or HttpClient.get, attaches named values built from its arguments, and ends by
 * passing a ResponseCallback that wraps the caller's RequestCallback2 or BaseRequest, or null.
 * Most methods read the signed-in user's userid, administrator_id and token, and often the shop
 * id, from the DbCacheManager singleton at the moment of the call. That cache, shared with the
 * rest of the app, must therefore hold a user, and where getShop() is dereferenced directly a
 * shop, before those methods run. The class keeps no state of its own, so results reach the app
 * only through the wrapped callbacks.
 */
package com.zenrofen.base.api;

import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.selrero.groupbuy.common.utils.AppEnv;
import com.selrero.groupbuy.common.utils.FormatUtils;
import com.selrero.groupbuy.common.utils.HttpClient;
import com.selrero.groupbuy.common.utils.LogUtils;
import com.selrero.groupbuy.model.bean.ActionBean;
import com.selrero.groupbuy.model.bean.ActionDetailsBean;
import com.selrero.groupbuy.model.bean.AllowanceListBean;
import com.selrero.groupbuy.model.bean.AllowanceRateBean;
import com.selrero.groupbuy.model.bean.AllowanceRecordBean;
import com.selrero.groupbuy.model.bean.ApplyActionBean;
import com.selrero.groupbuy.model.bean.AssistanceBean;
import com.selrero.groupbuy.model.bean.BEAcademyBean;
import com.selrero.groupbuy.model.bean.BankBean;
import com.selrero.groupbuy.model.bean.BankNameBean;
import com.selrero.groupbuy.model.bean.BusinessNewsBean;
import com.selrero.groupbuy.model.bean.CertifyStatusBean;
import com.selrero.groupbuy.model.bean.ChangeHeadImgBean;
import com.selrero.groupbuy.model.bean.CheckAccountBean;
import com.selrero.groupbuy.model.bean.ChildShopBean;
import com.selrero.groupbuy.model.bean.ChooseGroupBean;
import com.selrero.groupbuy.model.bean.CityListBean;
import com.selrero.groupbuy.model.bean.CommentListBean;
import com.selrero.groupbuy.model.bean.CommissionProtocolBean;
import com.selrero.groupbuy.model.bean.Contact;
import com.selrero.groupbuy.model.bean.DataFlowBean;
import com.selrero.groupbuy.model.bean.DataStatisticsBean;
import com.selrero.groupbuy.model.bean.DataTransactionBean;
import com.selrero.groupbuy.model.bean.DepositInfoBean;
import com.selrero.groupbuy.model.bean.DiscountBean;
import com.selrero.groupbuy.model.bean.EditGroupBean;
import com.selrero.groupbuy.model.bean.EveryDayBean;
import com.selrero.groupbuy.model.bean.FinanceListBean;
import com.selrero.groupbuy.model.bean.GoodsFlowBean;
import com.selrero.groupbuy.model.bean.GroupBusinessBean;
import com.selrero.groupbuy.model.bean.GroupBuyBean;
import com.selrero.groupbuy.model.bean.KindsBean;
import com.selrero.groupbuy.model.bean.LucreManageBean;
import com.selrero.groupbuy.model.bean.MaDanInfoBean;
import com.selrero.groupbuy.model.bean.ManageDataBean;
import com.selrero.groupbuy.model.bean.MemberInfoBean;
import com.selrero.groupbuy.model.bean.MoneyManageBean;
import com.selrero.groupbuy.model.bean.MyActionBean;
import com.selrero.groupbuy.model.bean.MyBean;
import com.selrero.groupbuy.model.bean.MyIDPhotoBean;
import com.selrero.groupbuy.model.bean.MyRecommendBean;
import com.selrero.groupbuy.model.bean.NewMessageBean;
import com.selrero.groupbuy.model.bean.NewsDetailBean;
import com.selrero.groupbuy.model.bean.OrderDataBean;
import com.selrero.groupbuy.model.bean.OrderHistoryBean;
import com.selrero.groupbuy.model.bean.PayMoneyBean;
import com.selrero.groupbuy.model.bean.PayRecordBean;
import com.selrero.groupbuy.model.bean.QRcodeBean;
import com.selrero.groupbuy.model.bean.ReadyMoneyBean;
import com.selrero.groupbuy.model.bean.RecentlyAccountBean;
import com.selrero.groupbuy.model.bean.ReplyListBean;
import com.selrero.groupbuy.model.bean.ResultBean;
import com.selrero.groupbuy.model.bean.RevenueRecordBean;
import com.selrero.groupbuy.model.bean.RewardBean;
import com.selrero.groupbuy.model.bean.RollOutBean;
import com.selrero.groupbuy.model.bean.SearchCodeBean;
import com.selrero.groupbuy.model.bean.ShareBean;
import com.selrero.groupbuy.model.bean.ShopCalendarBean;
import com.selrero.groupbuy.model.bean.ShopChooseBean;
import com.selrero.groupbuy.model.bean.ShopCodeBean;
import com.selrero.groupbuy.model.bean.ShopSubTypeBean;
import com.selrero.groupbuy.model.bean.SignBean;
import com.selrero.groupbuy.model.bean.SystemBean;
import com.selrero.groupbuy.model.bean.SystemMsgBean;
import com.selrero.groupbuy.model.bean.TaskBean;
import com.selrero.groupbuy.model.bean.TiXianBean;
import com.selrero.groupbuy.model.bean.TransableMoneyBean;
import com.selrero.groupbuy.model.bean.TransactionBankBean;
import com.selrero.groupbuy.model.bean.TransactionBean;
import com.selrero.groupbuy.model.bean.TransactionNormalBean;
import com.selrero.groupbuy.model.bean.TransoutListBean;
import com.selrero.groupbuy.model.bean.TuanBeanBean;
import com.selrero.groupbuy.model.bean.TuanDetailsDataBean;
import com.selrero.groupbuy.model.bean.TuanGoBean;
import com.selrero.groupbuy.model.bean.TuanListBean;
import com.selrero.groupbuy.model.bean.UploadFielBean;
import com.selrero.groupbuy.model.bean.UserInfoBean;
import com.selrero.groupbuy.model.bean.ValidateResponseBean;
import com.selrero.groupbuy.model.bean.WeekBean;
import com.selrero.groupbuy.model.bean.XiaoShouBean;
import com.selrero.groupbuy.model.dbdao.entity.LocationEntity;
import com.selrero.groupbuy.model.dbdao.entity.ShopEntity;
import com.selrero.groupbuy.model.dbdao.entity.UserInfoEntity;
import com.zenrofen.base.cache.db.DbCacheManager;
import com.zenrofen.base.model.bean.BaseResponseBean;
import com.lzy.okhttputils.d.h;
import com.lzy.okhttputils.model.HttpParams;

import java.io.File;
import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods that return void, so a caller never gets a value back directly.
 * Anything it learns about the outcome has to arrive through the callback it supplied, and the
 * methods that wrap null have no caller-side callback at all.
 */
public final class GroupBuyApi {

    /**
     * Private so no instance can be created; every other member of the class is static.
     */
    private GroupBuyApi() {
        //no instance
    }

    /**
     * Needs no signed-in user, because it reads only the version name from AppEnv and a fixed type
     * of 2. That makes it usable before the DbCacheManager cache holds any user.
     */
    public static void checkPatch(RequestCallback2 callback) {
        // The cast to h must match the runtime type of the value the chained calls return, or a
        // ClassCastException is thrown here before b is reached. The same pattern repeats in
        // nearly every method below.
        h request = (h) HttpClient.post("https://api.merchant-service.example/apiv200/system/patch")
                .a("packageVer", AppEnv.getVersionName())
                .a("type", 2);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Uses HttpClient.get rather than post and casts to the library's d type instead of h.
     * clientType and cityCode are fixed literals, and no cached user or shop is read, so the call
     * works signed in or not.
     */
    public static void getScreenAd(RequestCallback2 callback) {
        com.lzy.okhttputils.d.d request = (com.lzy.okhttputils.d.d) HttpClient.get("http://ads.merchant-service.example/groupbuy/screenAd")
                .c(1000L)
                .a("clientType", 1)
                .a("cityCode", "430000");
        request.b(new ResponseCallback(callback));
    }

    /**
     * Maps the int to one of two strings: type 1 gives "views", and every other value, for example
     * 0 or 2, gives "click". The adID is passed as given, even when null.
     */
    public static void reportAdStatistic(final String adID, int type) {
        com.lzy.okhttputils.d.d request = (com.lzy.okhttputils.d.d) HttpClient.get("http://ads.merchant-service.example/groupbuy/reportAdStatistic")
                .a("adId", adID)
                .a("action", type == 1 ? "views" : "click");
        // Wraps null rather than a caller callback, so the caller is told nothing about the
        // outcome of this report.
        request.b(new ResponseCallback(null));
    }

    /**
     * The name parameter is passed under the key "phone"; no credentials are attached, so this can
     * run before login.
     */
    public static void checkAccountExists(String name, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100//Api/login/account_isexist")
                .a("phone", name);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Passes phone and the caller's int type unchanged. This method never checks the type value,
     * and no cached user is read.
     */
    public static void sendSmsCode(String phone, int type, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/login/sendnote")
                .a("phone", phone)
                .a("type", type);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Passes the four strings unchanged; sign goes under "referrer" and verify under "code". No
     * credentials come from the cache, because there is no user yet at this point.
     */
    public static void register(String number, String pass, String verify, String sign, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/NewUser/register")
                .a("phone", number)
                .a("password", pass)
                .a("code", verify)
                .a("referrer", sign);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The SMS code goes under "verification" here, while register uses "code" for the same kind of
     * value, so the keys are not interchangeable between the two calls.
     */
    public static void changePassword(String phone, String pwd, String code, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100//user/changePassword")
                .a("phone", phone)
                .a("password", pwd)
                .a("verification", code);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Reads the cached user once into a local and tests it for null, so it works with nobody
     * signed in. In that case userid, administrator_id and token are each the empty string, and
     * only the fixed type 2 carries a real value.
     */
    public static void getSystemVersions(RequestCallback2 callback) {
        // A single read keeps the three fields consistent with one another, whereas most methods
        // below call getUserInfo() three separate times.
        UserInfoEntity currentUser = DbCacheManager.getInstance().getUserInfo();
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/system/versions")
                .a("userid", currentUser == null ? "" : currentUser.getUserId())
                .a("administrator_id", currentUser == null ? "" : currentUser.getSubUserId())
                .a("token", currentUser == null ? "" : currentUser.getToken())
                .a("type", 2);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Requires a cached user. If getUserInfo() returns null, the first getUserId() throws
     * NullPointerException before any callback is created, and the same precondition holds for
     * every method below that dereferences getUserInfo() without a check.
     */
    public static void getHomeIndex(RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/index/new_index")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback));
    }

    /**
     * Chooses between two login URLs by state, then attaches the password and verification values
     * according to which strings are non-empty. The cached location, when there is one, is added
     * last.
     */
    public static void login(int state, String account, String pwd, String token, RequestCallback2 callback) {
        // state 5 is a sub account login
        String url = 5 == state ? "https://api.merchant-service.example/sapiv100/login/loginSubAccount"
                : "https://api.merchant-service.example/sapiv100/login/login";
        h request = (h) HttpClient.post(url)
                .a("state", state)
                .a("account", account)
                .a("type_log", 1)
                .a("device", AppEnv.getDeviceCode());
        // For a sub-account login pwd is passed as "password" as well, so with state 5 and pwd
        // "abc" it appears under both "password" and "verify".
        if (5 == state) {
            request.a("password", pwd);
        }
        // A non-empty pwd is given under "verify"; TextUtils.isEmpty treats null and "" the same,
        // so neither adds the key.
        if (!TextUtils.isEmpty(pwd)) {
            request.a("verify", pwd);
        }
        // The token uses the same "verify" key, after pwd. With pwd "p" and token "t" the key is
        // given twice, first "p" and then "t"; with pwd "" and token "t" only "t" appears.
        if (!TextUtils.isEmpty(token)) {
            request.a("verify", token);
        }
        // The location is optional: with none cached, none of the four address keys is attached.
        // The district value goes under "area".
        LocationEntity location = DbCacheManager.getInstance().getLocation();
        if (location != null) {
            request.a("province", location.getProvince())
                    .a("city", location.getCity())
                    .a("area", location.getDistrict()).a("street", location.getStreet());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * Needs a cached user just like the data calls, because getUserInfo() is dereferenced without
     * a check. It also repeats the device code and optional location in the same way login does.
     */
    public static void logout() {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/login/logout")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("type", 1)
                .a("device", AppEnv.getDeviceCode());
        // The same four address keys as in login are attached here, and only when a location is
        // cached.
        LocationEntity location = DbCacheManager.getInstance().getLocation();
        if (location != null) {
            request.a("province", location.getProvince())
                    .a("city", location.getCity())
                    .a("area", location.getDistrict()).a("street", location.getStreet());
        }
        // Wraps null, so whatever comes back from logout is not passed to any caller.
        request.b(new ResponseCallback(null));
    }

    /**
     * Carries only the three cached credential values and no shop id, unlike the shop-edit calls
     * that follow.
     */
    public static void getShopAudit(RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/shop_audit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback));
    }

    /**
     * Uses the same URL as getCertifyStatus but takes the credentials from the cache and adds
     * administrator_id. The callback is wrapped with setPostEvent(true).
     */
    public static void getCertificationStatus(RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/web/certification_status")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * shop_id is attached only when a shop is cached and isAuthenticated() returns true; otherwise
     * the request carries just the three credential values.
     */
    public static void getShopInfo(RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Shop/shop_info")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        // The && short-circuits, so a null shop never reaches isAuthenticated() and no
        // NullPointerException can come from this check.
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Follows the same conditional shop_id rule as getShopInfo, with a different URL.
     */
    public static void getShopMsg(RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/shop_msg")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * shopAddress goes under "addr" and business under "tags". shop_id is attached only for an
     * authenticated cached shop, as in getShopInfo.
     */
    public static void editShopAudit(final String shopName, final String shopAddress,
                                     final String tel, final String business, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/shop_edit_audit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_name", shopName)
                .a("addr", shopAddress)
                .a("tel", tel)
                .a("tags", business);
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * One of several methods that share the shop-edit URL and each attach a different subset of
     * fields. This one carries the business date, the int weekTime under "business_type", and the
     * time string.
     */
    public static void editShopBusiness(String date, int weekTime, String time, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/shop_edit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("business_date", date)
                .a("business_type", weekTime)
                .a("business_time", time);
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * isDiscount goes under "is_youhui" and discount under "diuscount", exactly as spelled, so the
     * keys must be kept character for character.
     */
    public static void editShopDiscount(int isDiscount, String discount, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/shop_edit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("is_youhui", isDiscount).a("diuscount", discount);
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * When isShopPreferential is false the string "-1" is passed and shopPreferential is ignored.
     * For example (false, "10") gives "-1", while (true, "10") gives "10".
     */
    public static void editShopPreferential(boolean isShopPreferential, String shopPreferential, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/shop_edit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("preferential", !isShopPreferential ? "-1" : shopPreferential);
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * Turns the boolean into an int: true gives 1 and false gives 0. It uses the same shop-edit
     * URL as editShopPreferential, which attaches a different key.
     */
    public static void setShopPreferential(boolean isShopPreferential, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/shop_edit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("is_preferential", isShopPreferential ? 1 : 0);
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * The average price string is passed unchanged, with no numeric check or cents conversion,
     * unlike the prices in addTuan.
     */
    public static void editAveragePrice(String averagePrice, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/shop_edit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("average_price", averagePrice);
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * The parameters are declared lat then lng but attached lng first. Both strings are passed as
     * given, so their format is the caller's responsibility.
     */
    public static void editShopLocation(final String lat, final String lng, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/shop_edit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("lng", lng)
                .a("lat", lat);
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * Turns the selected entries of a SparseBooleanArray into one comma-joined string under
     * "attr_val", then adds shop_id under the usual authenticated-shop rule.
     */
    public static void editShopAttributes(SparseBooleanArray selectedIds, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/shop_edit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        // comma separated list of the selected attribute ids
        StringBuilder builder = new StringBuilder();
        // Walks the entries by index, so keys come in the array's ascending key order. A key
        // mapped to false is skipped even though it is present.
        for (int i = 0, size = selectedIds.size(); i < size; i++) {
            if (selectedIds.valueAt(i)) {
                builder.append(selectedIds.keyAt(i)).append(",");
            }
        }
        // With nothing selected the builder stays empty and "attr_val" is left out entirely rather
        // than attached as "". For example {2:true, 5:false, 7:true} builds "2,7," here.
        if (!TextUtils.isEmpty(builder)) {
            // Every append ends with a comma, so the last comma is always the final character, and
            // removing it turns "2,7," into "2,7".
            builder.deleteCharAt(builder.lastIndexOf(","));
            request.a("attr_val", builder.toString());
        }
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * Lists albums, with shop_id attached only when the cached shop isAuthenticated(). The
     * callback is wrapped with setPostEvent(true).
     */
    public static void getAlbumList(RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Album/show_albumlist")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * albumId is passed under "ac_id" whether or not it is empty. Contrast saveAlbum, which checks
     * the id first.
     */
    public static void deleteAlbum(final String albumId, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Album/del_album")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("ac_id", albumId);
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * Creates an album or renames one, depending on whether albumId is empty. The name goes under
     * "ac_name" in both cases.
     */
    public static void saveAlbum(final String albumId, final String name, RequestCallback2 callback) {
        // A null or "" albumId selects the add URL; any other value selects the rename URL.
        String url = TextUtils.isEmpty(albumId) ?
                "https://api.merchant-service.example/sapiv100/Album/add_album"
                : "https://api.merchant-service.example/sapiv100/Album/change_album_name";
        h request = (h) HttpClient.post(url)
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("ac_name", name);
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        // The album id is attached only for a rename, so an add request never carries "ac_id".
        if (!TextUtils.isEmpty(albumId)) {
            request.a("ac_id", albumId);
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * Needs both the album id and the picture id, under "ac_id" and "ap_id"; shop_id follows the
     * usual authenticated-shop rule.
     */
    public static void deleteAlbumPic(final String albumId, final String picId, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Album/del_pic")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("ac_id", albumId)
                .a("ap_id", picId);
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * Only the url string is passed, under "ap_url"; no file is attached here, unlike
     * uploadImages.
     */
    public static void addAlbumPic(final String albumId, final String url, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Album/add_pic")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("ac_id", albumId)
                .a("ap_url", url);
        ShopEntity shop = DbCacheManager.getInstance().getShop();
        if (shop != null && shop.isAuthenticated()) {
            request.a("shop_id", shop.getShopId());
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries only the three cached credential values, with no shop id and no code value of its
     * own.
     */
    public static void createCode(RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/baoapi/MerchantTuan/create_code")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback));
    }

    /**
     * Needs no signed-in user; only the page number is attached.
     */
    public static void getNewsList(int page, BaseRequest<BEAcademyBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Article/newslist")
                .a("page", page);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Dereferences getShop() with no null check, so a cached shop is required as well as a cached
     * user; a missing shop throws NullPointerException.
     */
    public static void getTuanCategories(BaseRequest<SignBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Tuan/tuan_cate")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Flattens a GroupBuyBean into named values and requires both a cached user and a cached shop.
     * Prices are scaled by BigDecimal: a tuan price of "12.5" times "100" gives 1250.0, whose
     * toString "1250.0" is then passed to FormatUtils.formatAmount. A value the BigDecimal
     * constructor rejects throws before the request is completed. When isCustomDate() is false,
     * is_custom is 0 and both custom date keys get null.
     */
    public static void addTuan(final GroupBuyBean groupBuyBean, RequestCallback2 callback) {
        // Both stay null unless the attr JSON holds a non-null value for them.
        String top = null;
        String below = null;
        // Empty or null attr skips parsing, so top and below remain null and no JSONException can
        // occur.
        if (!TextUtils.isEmpty(groupBuyBean.getAttr())) {
            try {
                // A malformed string makes this constructor throw, which is the only source of the
                // exception caught below; isNull() and get() on a parsed object are not reached
                // with a missing key.
                JSONObject attr = new JSONObject(groupBuyBean.getAttr());
                // For each of "top" and "below", a missing or null value stays null. Otherwise the
                // value is concatenated with "" to make it a String, so a number such as 3 is sent
                // as "3".
                top = attr.isNull("top") ? null : "" + attr.get("top");
                below = attr.isNull("below") ? null : "" + attr.get("below");
            } catch (JSONException e) {
                // The failure is only logged. top and below stay null and the raw attr string is
                // still passed unchanged under "attr".
                LogUtils.logError(e);
            }
        }

        // prices are sent in cents
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/add_tuan")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("tuan_id", groupBuyBean.getTuan_id())
                .a("title", groupBuyBean.getTitle())
                .a("cate_id", groupBuyBean.getKindId())
                .a("intro", groupBuyBean.getIntro())
                .a("tuan_price", FormatUtils.formatAmount(new BigDecimal(groupBuyBean.getTuan_price()).multiply(new BigDecimal("100")).toString()))
                .a("price", FormatUtils.formatAmount(new BigDecimal(groupBuyBean.getPrice()).multiply(new BigDecimal("100")).toString()))
                .a("integral", groupBuyBean.getScore())
                .a("bg_available_date", groupBuyBean.getTimeStart())
                .a("end_available_date", groupBuyBean.getTimeEnd())
                .a("end_date", FormatUtils.toTimestamp(groupBuyBean.getDateEnd()))
                .a("photo", groupBuyBean.getPhoto())
                .a("num", groupBuyBean.getNum())
                .a("type", groupBuyBean.getTuan_type())
                .a("end_coupon_date", FormatUtils.toTimestamp(groupBuyBean.getDateValidity()))
                .a("attr", groupBuyBean.getAttr())
                .a("class_name", groupBuyBean.getAssembly())
                .a("top", top)
                .a("below", below)
                .a("description", groupBuyBean.getDescription())
                .a("is_week", groupBuyBean.is_week())
                .a("is_day_off", groupBuyBean.is_day_off())
                .a("is_custom", groupBuyBean.isCustomDate() ? groupBuyBean.getDateCustom().is_custom() : 0)
                .a("is_custom_bg_date", groupBuyBean.isCustomDate() ? String.valueOf(FormatUtils.toTimestamp(groupBuyBean.getDateCustomStart())) : null)
                .a("is_custom_end_date", groupBuyBean.isCustomDate() ? String.valueOf(FormatUtils.toTimestamp(groupBuyBean.getDateCustomEnd())) : null);
        // Adds one indexed key per image, such as "tuan_images[0]" and "tuan_images[1]" for two
        // images. An empty list adds none, and a null list throws NullPointerException on size().
        for (int i = 0; i < groupBuyBean.getImgs().size(); i++) {
            request.a("tuan_images[" + i + "]", groupBuyBean.getImgs().get(i).getImg_url());
        }
        // The cast to Object fixes at compile time which overload of a receives the literal.
        request.a((Object) "groupbuy_tag");
        request.b(new ResponseCallback(callback));
    }

    /**
     * Uses the same URL as addTuan but takes a prepared HttpParams, added after the four
     * credential and shop values. No cents conversion or JSON parsing happens here, so amounts
     * must already be in the form the caller wants.
     */
    public static void addTuanWithParams(HttpParams params, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/add_tuan")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a(params);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Identical to addTuanWithParams apart from the callback's bean type, EditGroupBean. The same
     * URL and the same fixed fields are used.
     */
    public static void editTuan(HttpParams params, BaseRequest<EditGroupBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/add_tuan")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a(params);
        request.b(new ResponseCallback(callback));
    }

    /**
     * tuan_id is passed as given, together with the shop id read from the cache, which must not be
     * null.
     */
    public static void checkTuanAudit(final String tuan_id, BaseRequest<ResultBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/tuan_is_audit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("tuan_id", tuan_id);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries only the three cached credential values; the callback is wrapped with
     * setPostEvent(true).
     */
    public static void getAuditMsg(BaseRequest<MyIDPhotoBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/get_audit_msg")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Carries only the cached credentials; the sub-accounts listed are whatever the server ties to
     * them.
     */
    public static void getSubAccountInfo(BaseRequest<ChildShopBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/system/subAccountInfo")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * admin_id names the sub-account being removed and is separate from the caller's own
     * administrator_id, which is also attached from the cache.
     */
    public static void deleteSubAccount(String admin_id, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/system/delSubAccount")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("admin_id", admin_id);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The phone parameter is passed under "account", with the shop id taken from the cache.
     */
    public static void registerSubAccount(String phone, String pwd, BaseRequest<MyIDPhotoBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/login/registerSubAccount")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("account", phone)
                .a("password", pwd);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Unlike its neighbours this omits administrator_id and passes the caller-supplied admin_id
     * instead; no shop id is attached.
     */
    public static void updateSubAccount(String account, String pwd, String admin_id, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/system/updateSubAccountInfo")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("admin_id", admin_id)
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("account", account)
                .a("password", pwd);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries only the three cached credential values.
     */
    public static void getRecommendShare(BaseRequest<GroupBusinessBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop_recommend/recommend_share")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Attaches only userid and token from the cache, with no administrator_id, then adds the
     * caller's HttpParams last.
     */
    public static void getRecommendRecords(HttpParams params, BaseRequest<MyRecommendBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop_recommend/recommend_record")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a(params);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Same shape as getRecommendRecords, with no administrator_id and the caller's HttpParams
     * added last.
     */
    public static void getRecommendRank(HttpParams params, BaseRequest<WeekBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop_recommend/recommend_rank")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a(params);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * No values are attached at all, so the call needs neither a cached user nor a shop.
     */
    public static void getIndustries(BaseRequest<KindsBean> callback) {
        h request = HttpClient.post("https://api.merchant-service.example/sapiv100/Elementary/industry");
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * The int is passed under "industryID"; no credentials are read, so it works signed out.
     */
    public static void getFoodCategories(int cate_id, BaseRequest<ShopSubTypeBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/apiv200/tuan/foodTwoCateList")
                .a("industryID", cate_id);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * shop_id comes from the caller rather than the cache, so any shop id can be queried; only the
     * user is read from DbCacheManager.
     */
    public static void getShopGoods(String shop_id, BaseRequest<ShopChooseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/shopGoods")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", shop_id);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * The int type goes under "source" and the page under "page".
     */
    public static void getEarningsList(int type, int page, BaseRequest<LucreManageBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/earningsList")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("source", type)
                .a("page", page);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * The time string goes under "date"; both the cached user and the cached shop are required.
     */
    public static void getCheckRecords(String time, int page, BaseRequest<PayRecordBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/checkRecords")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("date", time)
                .a("page", page);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * tuan_id, shop_id and date all come from the caller, and no shop is read from the cache.
     */
    public static void getShopCodeList(String tuan_id, String shop_id, String date, int page, BaseRequest<OrderHistoryBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/shopCodeList")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("tuan_id", tuan_id)
                .a("shop_id", shop_id)
                .a("date", date)
                .a("page", page);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * The caller's HttpParams are added after the cached credentials and shop id. If they held one
     * of those keys too, both entries would have been given.
     */
    public static void getTuanList(HttpParams params, BaseRequest<TuanListBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Tuan/tuan_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a(params);
        request.b(new ResponseCallback(callback).setPostEvent(true));

    }

    /**
     * Needs a cached shop; any delay values travel only inside the caller's HttpParams.
     */
    public static void delayTuanTime(final HttpParams params, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Tuan/DelayTime")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a(params);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries no shop id, so the result is not narrowed by the cached shop.
     */
    public static void getAllShops(BaseRequest<ShopChooseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/allShop")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback));
    }

    /**
     * Needs a cached user and a cached shop; nothing else is attached.
     */
    public static void getChoosableActivities(BaseRequest<ActionBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/marketing/choice_active_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Same inputs as getChoosableActivities, at a different URL.
     */
    public static void getChoosableTuans(BaseRequest<ChooseGroupBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/marketing/choice_tuan_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * The id parameter goes under "tuan_id", and the shop id comes from the cache.
     */
    public static void updateTuanStatus(String id, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/update_status")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("tuan_id", id)
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId());
        request.b(new ResponseCallback(callback));
    }

    /**
     * Takes a RequestCallback2 rather than a typed BaseRequest, and wraps it with
     * setPostEvent(true).
     */
    public static void getTuanInfo(String tuan_id, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/tuan_info")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("tuan_id", tuan_id)
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Activity fields travel only in the caller's HttpParams, added after the cached credentials
     * and shop id.
     */
    public static void addActivity(HttpParams params, BaseRequest<ApplyActionBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/marketing/add_active")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a(params);
        request.b(new ResponseCallback(callback));

    }

    /**
     * The int id goes under the generic key "id", with the cached shop id alongside.
     */
    public static void deleteActivity(final int active_id, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/marketing/active_del")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("id", active_id);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Same key layout as deleteActivity; the callback is wrapped with setPostEvent(true).
     */
    public static void getActivityInfo(int active_id, BaseRequest<ActionDetailsBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/marketing/active_info")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("id", active_id);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Filters and paging, if any, come from the caller's HttpParams.
     */
    public static void getMarketingList(HttpParams params, BaseRequest<MyActionBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/marketing/marking_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a(params);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The code string is passed unchanged, with no shop id attached.
     */
    public static void queryCode(final String code, BaseRequest<SearchCodeBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/queryCode")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("code", code);
        request.b(new ResponseCallback(callback));
    }

    /**
     * code_id is passed without a shop id; compare updateCode, which also needs the cached shop.
     */
    public static void examineCode(String code_id, BaseRequest<ValidateResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/examineCode")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("code_id", code_id);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries only the three cached credential values.
     */
    public static void getBankCards(BaseRequest<BankBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/card_list_new")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback));
    }

    /**
     * The card number goes under "number", bankName under "bank" and branchBank under
     * "branch_bank"; code is passed under "code" next to phone.
     */
    public static void addCard(String code, String phone, String card, String bankName, String name, String branchBank, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/add_card")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("code", code)
                .a("phone", phone)
                .a("number", card)
                .a("bank", bankName)
                .a("name", name)
                .a("branch_bank", branchBank);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The card id goes under "cardid"; compare completeCardNew, which adds a location string.
     */
    public static void completeCard(String id, String branchBank, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/completing_card")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("cardid", id)
                .a("branch_bank", branchBank);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries only the cached credentials; the callback is wrapped with setPostEvent(true).
     */
    public static void getUserIndex(BaseRequest<MyBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/user_index")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * The int type goes under "property" and msg_type under "type". The msg value takes one of two
     * forms, decided below.
     */
    public static void sendMessage(int type, String sendId, int msg_type, Object msg, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Message/send")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("property", type)
                .a("sendid", sendId)
                .a("type", msg_type);
        // A File is passed as a File; anything else goes through String.valueOf, so Integer 5
        // becomes "5" and null becomes the four-character string "null".
        if (msg instanceof File) {
            request.a("msg", (File) msg);
        } else {
            request.a("msg", String.valueOf(msg));
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * Needs no cached user; only the int type and the files are attached.
     */
    public static void uploadImages(File[] files, int type, RequestCallback2 callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Elementary/upload")
                .a("type", type);
        // Keys are numbered from zero, so three files give "img[0]", "img[1]" and "img[2]". Every
        // entry is passed, null or not, and a null array throws on length.
        for (int i = 0, size = files.length; i < size; i++) {
            request.a(String.format("img[%d]", i), files[i]);
        }
        request.b(new ResponseCallback(callback));
    }

    /**
     * Attaches no credentials, only the files and "oss_path".
     */
    public static void uploadImagesOss(File[] files, String path, RequestCallback2 callback) {
        h request = HttpClient.post("https://api.merchant-service.example/sapiv100/Elementary/upload_oss");
        for (int i = 0, size = files.length; i < size; i++) {
            // Null entries are skipped but keep their index, so {f0, null, f2} gives "img[0]" and
            // "img[2]" with no "img[1]".
            if (files[i] != null)
                request.a(String.format("img[%d]", i), files[i]);
        }
        // Added after the files, with path passed as given.
        request.a("oss_path", path);
        request.b(new ResponseCallback(callback));
    }

    /**
     * alevelId goes under "cate_id", blevelId under "tags" and environment_photos under
     * "cuisine_photo". No shop id is attached, even though a cached user is still required.
     */
    public static void addShop(String companyName, String organizationCode, String pic, String shopName, String alevelId, String blevelId, String tel,
                               String provinceId, String cityId, String areaId, String streetId, String addr, String lng, String lat, String businessDate,
                               int businessType, String businessTime, String logo, String photo, String environment_photos, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/add_shop")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("company_name", companyName)
                .a("organization_code", organizationCode)
                .a("pic", pic)
                .a("shop_name", shopName)
                .a("cate_id", alevelId)
                .a("tags", blevelId)
                .a("tel", tel)
                .a("province_id", provinceId)
                .a("city_id", cityId)
                .a("area_id", areaId)
                .a("street_id", streetId)
                .a("addr", addr)
                .a("lng", lng)
                .a("lat", lat)
                .a("business_date", businessDate)
                .a("business_type", businessType)
                .a("business_time", businessTime)
                .a("logo", logo)
                .a("photo", photo)
                .a("cuisine_photo", environment_photos);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Attaches nothing, so it works without any cached user or shop.
     */
    public static void getCityList(BaseRequest<CityListBean> callback) {
        h request = HttpClient.post("https://api.merchant-service.example/apiv230/Elementary/city");
        request.b(new ResponseCallback(callback));
    }

    /**
     * Needs both a cached user and a cached shop; the code string is passed as given.
     */
    public static void updateCode(String code, BaseRequest<ValidateResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/update_code")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("code", code);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Passes only the id, with no credentials, so it does not touch DbCacheManager.
     */
    public static void getUserInfo(String id, BaseRequest<UserInfoBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/apiv200/message/user_info")
                .a("id", id);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The message id goes under the generic key "id".
     */
    public static void deleteMessage(String id, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Message/del_message")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("id", id);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries only the cached credentials; the callback is wrapped with setPostEvent(true).
     */
    public static void getMessageIndex(BaseRequest<SystemMsgBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Message/message_index")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Paging and the int type are attached after the credentials.
     */
    public static void getMessageList(int type, int page, BaseRequest<SystemBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Message/message_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("page", page)
                .a("type", type);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Carries only the cached credentials, at a different URL from getMessageIndex, and without
     * setPostEvent.
     */
    public static void getMsgIndex(BaseRequest<NewMessageBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/message/msg_index")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback));
    }

    /**
     * Only the page is added to the cached credentials.
     */
    public static void getRecommendList(int page, BaseRequest<MemberInfoBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/ShopRecommend/recommend_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("page", page);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Any filters come from the caller's HttpParams, added last.
     */
    public static void getAddressBook(HttpParams params, BaseRequest<Contact> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/message/address_book")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a(params);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * startTime goes under "start" and endTime under "end"; both strings are passed as given.
     */
    public static void getDailyEarnings(int page, String startTime, String endTime, BaseRequest<EveryDayBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/index/dailyEarnings")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("start", startTime)
                .a("end", endTime)
                .a("page", page);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * The String typeStr goes under "type" and time under "time". The URL is shared with the three
     * lookups that follow, which attach "consumeID" instead.
     */
    public static void getTradeList(int page, String time, String typeStr, BaseRequest<TransactionBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/trade_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("page", page)
                .a("type", typeStr)
                .a("time", time);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Uses the same URL and keys as getNormalTrade and getBankTrade; only the bean type of the
     * callback differs.
     */
    public static void getTradeByConsumeId(String id, BaseRequest<TransactionBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/trade_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("consumeID", id);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Identical request to getTradeByConsumeId, with TransactionNormalBean as the bean type.
     */
    public static void getNormalTrade(String id, BaseRequest<TransactionNormalBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/trade_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("consumeID", id);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Identical request again, with TransactionBankBean as the bean type.
     */
    public static void getBankTrade(String id, BaseRequest<TransactionBankBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/trade_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("consumeID", id);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Carries only the three cached credential values.
     */
    public static void getMoneyManageInfo(BaseRequest<MoneyManageBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/index/financialManagement")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback));
    }

    /**
     * Needs a cached shop; page and the int type are attached.
     */
    public static void getEvaluateList(int page, int type, BaseRequest<ReplyListBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/evaluate")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("page", page)
                .a("type", type);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * The comment id goes under "comment_id" and the text under "reply".
     */
    public static void replyComment(String commentId, String reply, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/reply")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("comment_id", commentId)
                .a("reply", reply);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Only the page is added to the cached credentials.
     */
    public static void getInviteList(int page, BaseRequest<ShareBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Api/share/invitelist")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("page", page);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * The only method here that passes false to setPostEvent explicitly.
     */
    public static void setPayCode(String code, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/setcode")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("code", code);
        request.b(new ResponseCallback(callback).setPostEvent(false));
    }

    /**
     * Carries only the three cached credential values.
     */
    public static void getBusinessData(BaseRequest<ManageDataBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/index/business_data")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback));
    }

    /**
     * The time string goes under "time"; getSalesTrend has the same shape at another URL.
     */
    public static void getOrderTrend(String time, BaseRequest<OrderDataBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/index/order_trend")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("time", time);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Same inputs as getOrderTrend, with XiaoShouBean as the bean type.
     */
    public static void getSalesTrend(String time, BaseRequest<XiaoShouBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/index/sales_trend")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("time", time);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Needs a cached shop; only the int type is added.
     */
    public static void getDateInfo(int type, BaseRequest<DataStatisticsBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/finance/date_info")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("type", type);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Needs a cached shop; the int type and the page are added.
     */
    public static void getTuanSell(int type, int page, BaseRequest<DataTransactionBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/finance/tuan_sell")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("type", type)
                .a("page", page);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Same keys as getDateInfo, at another URL.
     */
    public static void getShopFlow(int type, BaseRequest<DataFlowBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/finance/shop_flow")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("type", type);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The tuanId is added next to the cached shop id and the int type.
     */
    public static void getTuanDetail(int type, String tuanId, BaseRequest<TuanDetailsDataBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/finance/tuan_detail")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("tuan_id", tuanId)
                .a("type", type);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The profile-update URL is shared by changeSex, changeNickname and changeHeadImg, and each
     * attaches only its own field.
     */
    public static void changeSex(int sex, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/changeUserInfo_new")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("sex", sex);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Only "nickname" is added to the cached credentials.
     */
    public static void changeNickname(String nickname, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/changeUserInfo_new")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("nickname", nickname);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The File is passed under "headimg", with no check that it exists.
     */
    public static void changeHeadImg(File file, BaseRequest<ChangeHeadImgBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/changeUserInfo_new")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("headimg", file);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Shares a URL with changePayCode. This variant passes type 2 with phone and the SMS code, and
     * never includes the old code.
     */
    public static void resetPayCodeBySms(String newCode, String phone, String code, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/changecode")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("newcode", newCode)
                .a("type", 2)
                .a("phone", phone)
                .a("code", code);
        request.b(new ResponseCallback(callback));
    }

    /**
     * This variant passes type 1 with oldcode, and neither phone nor SMS code.
     */
    public static void changePayCode(String newCode, String oldCode, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/changecode")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("newcode", newCode)
                .a("type", 1)
                .a("oldcode", oldCode);
        request.b(new ResponseCallback(callback));
    }

    /**
     * fees, cardId and payCode are passed as the caller gave them, with no amount formatting.
     */
    public static void withdraw(String fees, String cardId, String payCode, BaseRequest<TiXianBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/depositout")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("fees", fees)
                .a("cardid", cardId)
                .a("pay_code", payCode);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The text goes under "dianping_contents", whereas replyNewsComment on the same URL uses
     * "contents".
     */
    public static void createComment(String id, String contents, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Article/create_dianping")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("id", id)
                .a("dianping_contents", contents);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries only the three cached credential values.
     */
    public static void getRecentAccountInfo(BaseRequest<RecentlyAccountBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/recently_record")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback));

    }

    /**
     * The account string is passed as given.
     */
    public static void inquireAccount(String account, BaseRequest<CheckAccountBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/inquire_account")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("account", account);
        request.b(new ResponseCallback(callback));
    }

    /**
     * money is passed as the caller's string, with no scaling, unlike the prices in addTuan.
     */
    public static void transferAccounts(String account, String money, String remark, String payCode, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/transfer_accounts")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("account", account)
                .a("money", money)
                .a("remark", remark)
                .a("pay_code", payCode);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Here type is a String, passed under "type" unchanged.
     */
    public static void turnOut(String value, String payCode, String type, BaseRequest<RollOutBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/turn_out")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("value", value)
                .a("type", type)
                .a("pay_code", payCode);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The card id goes under "cardid".
     */
    public static void deleteCard(String cardId, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/card_delete")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("cardid", cardId);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Takes userId and token from the caller rather than the cache, so it never reads
     * DbCacheManager.
     */
    public static void getCertifyStatus(String userId, String token, int type, BaseRequest<CertifyStatusBean> callback) {
        // type 0 means no type parameter is sent
        if (type == 0) {
            // Only a type of 0 takes this branch; here the request carries just userid and token.
            h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/web/certification_status")
                    .a("userid", userId)
                    .a("token", token);
            request.b(new ResponseCallback(callback));
        } else {
            // Any other type, for example 1 or -1, is added under "type".
            h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/web/certification_status")
                    .a("userid", userId)
                    .a("token", token)
                    .a("type", type);
            request.b(new ResponseCallback(callback));
        }
    }

    /**
     * Credentials come from the caller; front and back are strings, not files.
     */
    public static void uploadCertificationImages(String userId, String token, String front, String back, BaseRequest<UploadFielBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/certification_img")
                .a("userid", userId)
                .a("token", token)
                .a("front", front)
                .a("back", back);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The idCard value goes under "indentity_card", exactly as spelled.
     */
    public static void certify(String userId, String token, String name, String idCard, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/certification")
                .a("userid", userId)
                .a("token", token)
                .a("name", name)
                .a("indentity_card", idCard);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Takes credentials from the cache but passes no administrator_id, and reuses the
     * "indentity_card" key from certify.
     */
    public static void updateCertification(String name, String idCard, String front, String back, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/update_certification")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("name", name)
                .a("indentity_card", idCard)
                .a("front", front)
                .a("back", back);
        request.b(new ResponseCallback(callback));
    }

    /**
     * userid and token come from the caller, but administrator_id still comes from the cache, so a
     * cached user is required anyway.
     */
    public static void getBusinessNews(String userId, String token, int page, BaseRequest<BusinessNewsBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Article/newslist")
                .a("userid", userId)
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("token", token)
                .a("page", page);
        request.b(new ResponseCallback(callback));
    }

    /**
     * data_type and id are passed as given.
     */
    public static void getNewsDetail(String id, String dataType, BaseRequest<NewsDetailBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Article/newsdetail")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("data_type", dataType)
                .a("id", id);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Mixes caller-supplied userid and token with the cached administrator_id, as getBusinessNews
     * does.
     */
    public static void likeNews(String userId, String token, int type, String id, String commentId, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Article/news_dianzan")
                .a("userid", userId)
                .a("token", token)
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("type", type)
                .a("id", id)
                .a("dianping_id", commentId);
        request.b(new ResponseCallback(callback));
    }

    /**
     * page and type are Strings here, unlike the int pages elsewhere.
     */
    public static void getCommentList(String page, String type, String id, String commentId, BaseRequest<CommentListBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Article/evaluate_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("page", page)
                .a("type", type)
                .a("id", id)
                .a("dianping_id", commentId);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Uses the same URL as createComment, with the extra keys type and dianping_id, and the text
     * under "contents".
     */
    public static void replyNewsComment(String userId, String token, int type, String id, String commentId, String contents, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/Article/create_dianping")
                .a("userid", userId)
                .a("token", token)
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("type", type)
                .a("id", id)
                .a("dianping_id", commentId)
                .a("contents", contents);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The shop is null-checked, so with no cached shop "shop_id" is "". The user is not checked
     * and must be cached.
     */
    public static void getShopCode(BaseRequest<ShopCodeBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/code_url")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("shop_id", DbCacheManager.getInstance().getShop() == null ? "" : DbCacheManager.getInstance().getShop().getShopId());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Needs a cached shop; only the int type is added.
     */
    public static void getSellPrice(int type, BaseRequest<PayMoneyBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/finance/sell_price")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("type", type);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The int type, the page and the cached shop id are attached.
     */
    public static void getGoodsFlow(int type, int page, BaseRequest<GoodsFlowBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/finance/tuan_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("type", type)
                .a("page", page)
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId());
        request.b(new ResponseCallback(callback));
    }

    /**
     * Only the page is added to the cached credentials.
     */
    public static void getFinanceList(int page, BaseRequest<FinanceListBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/finance/financialManagement")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("page", page);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Only the page is added to the cached credentials.
     */
    public static void getTransferList(int page, BaseRequest<TransoutListBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/transfer_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("page", page);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Shares the URL and keys with getTuanGoInfo; only the bean type of the callback differs.
     */
    public static void getMaDanInfo(String consumeId, BaseRequest<MaDanInfoBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/finance/finance_tuan_info")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("consumeID", consumeId);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Identical request to getMaDanInfo, with TuanGoBean as the bean type.
     */
    public static void getTuanGoInfo(String consumeId, BaseRequest<TuanGoBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/finance/finance_tuan_info")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("consumeID", consumeId);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The month string is passed as given; the callback is wrapped with setPostEvent(true).
     */
    public static void getShopCalendar(String month, BaseRequest<ShopCalendarBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/finance/calendar")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("month", month);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * The date goes under "ymd"; the page is added after it.
     */
    public static void getRevenueRecords(String date, int page, BaseRequest<RevenueRecordBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/finance/gain_recording")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("ymd", date)
                .a("page", page);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Like completeCard, with an added "location" string.
     */
    public static void completeCardNew(String cardId, String branchBank, String location, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/completing_card_new")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("cardid", cardId)
                .a("branch_bank", branchBank)
                .a("location", location);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries only the three cached credential values.
     */
    public static void getBankNames(BaseRequest<BankNameBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/bank_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId());
        request.b(new ResponseCallback(callback));
    }

    /**
     * Passes the card fields unchanged; the int type and the bankId go under "type" and "bank_id".
     */
    public static void bindCard(String number, String name, String bank, String branchBank, int type, String location, String bankId,
                                BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/bingdingCard")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("number", number)
                .a("name", name)
                .a("bank", bank)
                .a("branch_bank", branchBank)
                .a("type", type)
                .a("location", location)
                .a("bank_id", bankId);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries the same card keys as bindCard plus phone and code.
     */
    public static void addCardLatest(String phone, String code, String number, String name, String bank, String branchBank, int type,
                                     String location, String bankId, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/add_card_latest")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("phone", phone)
                .a("code", code)
                .a("number", number)
                .a("name", name)
                .a("bank", bank)
                .a("branch_bank", branchBank)
                .a("type", type)
                .a("location", location)
                .a("bank_id", bankId);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries only the cached credentials; the callback is wrapped with setPostEvent(true).
     */
    public static void getTransferShow(BaseRequest<TransableMoneyBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/transfer_show")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Needs both a cached user and a cached shop.
     */
    public static void getSubsidy(BaseRequest<AllowanceRecordBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/TradeSubsidy/subsidy")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Omits administrator_id, attaching only userid, token and the cached shop id.
     */
    public static void getTuanHeart(BaseRequest<TuanBeanBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/TradeSubsidy/tuan_heart")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Needs no signed-in user; only the fixed type 27 is attached.
     */
    public static void getCommissionProtocol(BaseRequest<CommissionProtocolBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/system/html")
                .a("type", 27);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Attaches only userid and token from the cache.
     */
    public static void getAllowanceRate(BaseRequest<AllowanceRateBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/TradeSubsidy/remittal_list")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Like getAllowanceRate, no administrator_id is sent; remittalId is added.
     */
    public static void editRemittal(String remittalId, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/TradeSubsidy/remittal_edit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("remittal_id", remittalId);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Needs both a cached user and a cached shop.
     */
    public static void getShopDiscount(BaseRequest<DiscountBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/shop/shop_discount")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId());
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * totalPrice, oddCash and price are passed as strings unchanged.
     */
    public static void createCashOrder(String totalPrice, String oddCash, String price, BaseRequest<ReadyMoneyBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/tuan/cash_order")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("total_price", totalPrice)
                .a("odd_cash", oddCash)
                .a("price", price);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Carries only the three cached credential values.
     */
    public static void getDepositInfo(BaseRequest<DepositInfoBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/deposit_info")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId());
        request.b(new ResponseCallback(callback));
    }

    /**
     * The int open is passed as given; this method applies no range check.
     */
    public static void setDeposit(int open, String cardId, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/set_deposit")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("open", open)
                .a("cardid", cardId);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Uses a different host from the rest of the class. pay_type, price and total_price are passed
     * unchanged.
     */
    public static void createPayOrder(int payType, String price, String totalPrice, BaseRequest<QRcodeBean> callback) {
        h request = (h) HttpClient.post("https://pay.merchant-service.example/centpay/create_order")
                .a("userid", DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("shop_id", DbCacheManager.getInstance().getShop().getShopId())
                .a("pay_type", payType)
                .a("price", price)
                .a("total_price", totalPrice);
        request.b(new ResponseCallback(callback).setPostEvent(true));
    }

    /**
     * Null-safe at both levels. A null DbCacheManager instance or a null user gives "" for userid,
     * token and administrator_id, so an error can be reported even when nobody is signed in.
     */
    public static void reportError(String appVersion, String vendor, int sdkVersion, String exInfo, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/log/err_log")
                .a("userid", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("APP_Version", appVersion)
                .a("APP_Name", "\u793a\u4f8b\u5546\u6237")
                .a("SDK_Version", sdkVersion)
                .a("vendor", vendor)
                .a("type", 1)
                .a("ex_info", exInfo);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Uses the same null-safe credential lookups as reportError; the bank fields are passed
     * unchanged.
     */
    public static void submitBankInformation(String accountNo, String bankName, String bankProvince, String bankCity, String bankArea,
                                             String bankBranch, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/merchant/information_two")
                .a("userid", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("accountNo", accountNo)
                .a("bankName", bankName)
                .a("bankProvince", bankProvince)
                .a("bankCity", bankCity)
                .a("bankArea", bankArea)
                .a("bankBranch", bankBranch);
        request.b(new ResponseCallback(callback));
    }

    /**
     * The shop id is null-safe as well: with no cached shop, "shop_id" is "". The identity and
     * company fields follow unchanged.
     */
    public static void submitMerchantInformation(int authType, String companyName, String uniCredit, String businessLicense,
                                                 String organizationCode, String taxRegister, String legalName, String cardFront,
                                                 String cardBack, String identityNo, String phone, BaseRequest<BaseResponseBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/merchant/information_one")
                .a("userid", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("shop_id", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getShop() == null ? "" : DbCacheManager.getInstance().getShop().getShopId())
                .a("authType", authType)
                .a("companyName", companyName)
                .a("uniCredit", uniCredit)
                .a("businessLicense", businessLicense)
                .a("organizationCode", organizationCode)
                .a("taxRegister", taxRegister)
                .a("legalName", legalName)
                .a("cardFront", cardFront)
                .a("cardBack", cardBack)
                .a("identityNo", identityNo)
                .a("phone", phone);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Credentials and shop id are null-safe, each becoming "" when its cache entry is missing.
     */
    public static void getRemittalIndex(BaseRequest<AssistanceBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/TradeSubsidy/remittal_index")
                .a("userid", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("shop_id", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getShop() == null ? "" : DbCacheManager.getInstance().getShop().getShopId());
        request.b(new ResponseCallback(callback));
    }

    /**
     * Uses the same null-safe lookups as getRemittalIndex, plus the page.
     */
    public static void getConsumeList(int page, BaseRequest<AllowanceListBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/TradeSubsidy/consume_list")
                .a("userid", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("shop_id", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getShop() == null ? "" : DbCacheManager.getInstance().getShop().getShopId())
                .a("page", page);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Uses the same null-safe lookups, plus the task id.
     */
    public static void getTaskInfo(String taskId, BaseRequest<TaskBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/TradeSubsidy/task_info")
                .a("userid", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getSubUserId())
                .a("shop_id", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getShop() == null ? "" : DbCacheManager.getInstance().getShop().getShopId())
                .a("task_id", taskId);
        request.b(new ResponseCallback(callback));
    }

    /**
     * Null-safe credentials only; no shop id is attached.
     */
    public static void getUserPropertyEnergy(BaseRequest<RewardBean> callback) {
        h request = (h) HttpClient.post("https://api.merchant-service.example/sapiv100/user/get_user_property_energy")
                .a("userid", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getUserId())
                .a("token", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getToken())
                .a("administrator_id", DbCacheManager.getInstance() == null ? ""
                        : DbCacheManager.getInstance().getUserInfo() == null ? "" : DbCacheManager.getInstance().getUserInfo().getSubUserId());
        request.b(new ResponseCallback(callback));
    }

}
