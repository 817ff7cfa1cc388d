/*
 * Stand-in server endpoints (part of the stand-in for the app's servers, see StandInServer): each handler reads
 * the fields GroupBuyApi sends and answers from the Store, in the JSON shape the app's beans parse. Success is
 * status 1 (BaseResponseBean.isStatus), failure 0, and -1 only for a session the server doesn't know (wrong or
 * expired token). This file: accounts, login, shop authentication, certification, sub-accounts, personal info,
 * system (versions, patch, ads, uploads, OSS objects). EndpointsTrade: deals, coupon codes, payments, marketing,
 * statistics. EndpointsMoney: wallet, bank cards, transfers, bills. EndpointsContent: messages, news, comments.
 */
package standin;

import standin.StandInServer.Request;
import standin.Store.Account;
import standin.Store.Shop;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Store.map;
import static standin.Store.reply;

final class Endpoints {

    static final int PAGE_SIZE = 10;
    /** The session and signing fields every request carries (a regex): not kept with a shop's or a deal's fields. */
    static final String SESSION_FIELDS = "userid|administrator_id|token|signature|salt|timestamp|kolla|returncolla|app_version|app_system";

    private Endpoints() {
    }

    /** A handler that runs only for a valid session (userid/administrator_id/token), under the store's lock. */
    interface Authed {
        Object handle(Request r, Account a) throws Exception;
    }

    static StandInServer.Handler auth(final Store store, final Authed handler) {
        return r -> {
            synchronized (store) {
                Account account = store.session(r.get("userid"), r.get("administrator_id"), r.get("token"));
                if (account == null) {
                    return store.replacedToken(r.get("token")) ? reply(-2, "您的账号已在其他设备登录")
                            : reply(-1, "登录已失效，请重新登录");
                }
                return handler.handle(r, account);
            }
        };
    }

    /** The main account that holds shop and money (the owner of a sub-account). */
    static Account main(Account a) {
        return a.owner != null ? a.owner : a;
    }

    static Map<String, Object> ok(String msg, Object list) {
        Map<String, Object> reply = reply(1, msg);
        reply.put("list", list);
        return reply;
    }

    static Map<String, Object> fail(String msg) {
        return reply(0, msg);
    }

    /** The page'th slice (1-based, field "page", PAGE_SIZE rows) of a list. */
    static <T> List<T> page(Request r, List<T> all) {
        int page = Math.max(1, r.getInt("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** The shop the request is about: the session's own shop (shop_id, when sent, must name it). */
    static Shop shop(Account a) {
        return main(a).shop;
    }

    static String nz(String value, String fallback) {
        return value == null || value.isEmpty() ? fallback : value;
    }

    static String md5(String text) {
        return md5hex(text.getBytes(StandardCharsets.UTF_8));
    }

    /** True for an 18-character mainland ID number whose check character is right. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    static void register(final StandInServer server) {
        final Store store = server.store;
        registerAccounts(server, store);
        registerShop(server, store);
        registerSystem(server, store);
        EndpointsTrade.register(server);
        EndpointsMoney.register(server);
        EndpointsContent.register(server);
    }

    // ---- accounts, login, certification, sub-accounts, personal info ----

    static Account newAccount(Store store, String phone, String password) {
        Account account = new Account();
        account.userId = store.newId();
        account.phone = phone;
        account.password = password;
        account.nickname = phone.length() > 4 ? "商户" + phone.substring(phone.length() - 4) : phone;
        account.createTime = Store.now();
        account.profits.put(2, 0L);
        account.profits.put(EndpointsMoney.SHOP_VALUE, 0L);
        store.accounts.put(phone, account);
        return account;
    }

    /** The "list" object of a main account's login or register answer (LoginUserBean). */
    static Map<String, Object> user(Account a) {
        return map("userID", String.valueOf(a.userId), "phone", a.phone, "token", a.token, "key", md5(a.token),
                "headimg", a.headimg, "nickname", a.nickname, "realname", a.realname, "autonym", String.valueOf(a.autonym),
                "attestation", String.valueOf(a.attestation), "industryID", "", "cityID", "", "integral", 0,
                "pay_code", a.payCode.isEmpty() ? "0" : "1", "PID", a.referrer, "type", "1",
                "sign", sign(a));
    }

    /** The invite sign of an account (LoginUserBean.sign), which an invitee may send as referrer. */
    static String sign(Account a) {
        return md5("sign" + a.userId).substring(0, 8);
    }

    /** The "list" object of a sub-account's login answer (LoginSubAccountBean). */
    static Map<String, Object> subUser(Account sub) {
        return map("administrator_id", String.valueOf(sub.adminId), "account", sub.account,
                "user_id", String.valueOf(sub.owner.userId), "token", sub.token, "img", sub.headimg);
    }

    /** A pending certification is decided at the second status read after the photos came in. */
    static void reviewCertification(Store store, Account a) {
        if (a.autonym != 2) {
            return;
        }
        if (a.reviewReads++ < 1) {
            return;
        }
        boolean photos = store.objectByUrl(a.frontCard) != null && store.objectByUrl(a.backCard) != null;
        a.autonym = photos && validIdCard(a.idCard) ? 4 : 3;
        a.certNote = a.autonym == 4 ? "认证通过" : "身份证照片无法识别，请重新上传";
        store.notify(a, a.autonym == 4 ? 4 : 5, "实名认证", a.certNote, "");
    }

    private static void registerAccounts(final StandInServer server, final Store store) {
        server.on("login/sendnote", r -> {
            String phone = r.get("phone");
            if (!phone.matches("1\\d{10}")) {
                return fail("手机号格式不正确");
            }
            synchronized (store) {
                int type = r.getInt("type", 0);
                boolean exists = store.accounts.containsKey(phone);
                if (type == 1 && exists) {
                    return fail("该手机号已注册");
                }
                if ((type == 2 || type == 5) && !exists) {
                    return fail("该手机号未注册");
                }
                store.newSmsCode(phone);
            }
            return reply(1, "验证码已发送");
        });

        server.on("api/login/account_isexist", r -> {
            boolean exists = store.accounts.containsKey(r.get("phone"));
            return reply(exists ? 1 : 0, exists ? "账号存在" : "该手机号未注册");
        });

        server.on("newuser/register", r -> {
            String phone = r.get("phone");
            synchronized (store) {
                if (!phone.matches("1\\d{10}")) {
                    return fail("手机号格式不正确");
                }
                if (store.accounts.containsKey(phone)) {
                    return fail("该手机号已注册");
                }
                if (r.get("password").length() < 6) {
                    return fail("密码至少6位");
                }
                if (!store.useSmsCode(phone, r.get("code"))) {
                    return fail("验证码错误");
                }
                Account account = newAccount(store, phone, r.get("password"));
                account.referrer = r.get("referrer");
                account.token = store.newToken();
                return ok("注册成功", user(account));
            }
        });

        server.on("user/changepassword", r -> {
            synchronized (store) {
                Account account = store.accounts.get(r.get("phone"));
                if (account == null) {
                    return fail("该手机号未注册");
                }
                if (r.get("password").length() < 6) {
                    return fail("密码至少6位");
                }
                if (!store.useSmsCode(r.get("phone"), r.get("verification"))) {
                    return fail("验证码错误");
                }
                account.password = r.get("password");
                account.token = null;
                return reply(1, "密码已修改，请重新登录");
            }
        });

        server.on("login/login", r -> {
            synchronized (store) {
                Account account = store.accounts.get(r.get("account"));
                if (account == null) {
                    return fail("该手机号未注册");
                }
                List<String> verify = r.all("verify");
                boolean passed = false;
                if (r.getInt("state", 1) == 2) {
                    for (String code : verify) passed |= store.useSmsCode(account.phone, code);
                    if (!passed) return fail("验证码错误");
                } else {
                    passed = verify.contains(account.password);
                    if (!passed) return fail("账号或密码错误");
                }
                store.login(account);
                return ok("登录成功", user(account));
            }
        });

        server.on("login/loginsubaccount", r -> {
            synchronized (store) {
                for (Account owner : store.accounts.values()) {
                    for (Account sub : owner.subAccounts) {
                        if (sub.account.equals(r.get("account"))) {
                            if (!sub.password.equals(r.get("password")) && !r.all("verify").contains(sub.password)) {
                                return fail("账号或密码错误");
                            }
                            store.login(sub);
                            return ok("登录成功", subUser(sub));
                        }
                    }
                }
                return fail("子账号不存在");
            }
        });

        server.on("login/logout", auth(store, (r, a) -> {
            a.token = null;
            return reply(1, "已退出登录");
        }));

        server.on("web/certification_status", auth(store, (r, a) -> {
            Account m = main(a);
            reviewCertification(store, m);
            if (r.fields.containsKey("type")) {
                // getCertifyStatus (CertifyStatusBean)
                return ok("", map("front_card", m.frontCard, "back_card", m.backCard, "name", m.realname,
                        "indentity_card", m.idCard, "hand_card", "", "autonym", m.autonym, "attestation", m.attestation,
                        "note", m.certNote));
            }
            return ok("", map("autonym", m.autonym, "attestation", String.valueOf(m.attestation)));
        }));

        server.on("user/certification", auth(store, (r, a) -> {
            Account m = main(a);
            if (r.get("name").trim().isEmpty()) {
                return fail("请填写真实姓名");
            }
            if (!validIdCard(r.get("indentity_card"))) {
                return fail("身份证号码不正确");
            }
            if (m.autonym == 2 || m.autonym == 4) {
                return fail("实名信息已提交，不能修改");
            }
            m.realname = r.get("name").trim();
            m.idCard = r.get("indentity_card").toUpperCase();
            m.autonym = 1;
            m.attestation = 7;
            m.certNote = "未上传身份证照片";
            return reply(1, "提交成功");
        }));

        server.on("user/certification_img", auth(store, (r, a) -> {
            Account m = main(a);
            if (m.autonym == 0) {
                return fail("请先提交姓名和身份证号");
            }
            if (store.objectByUrl(r.get("front")) == null || store.objectByUrl(r.get("back")) == null) {
                return fail("图片上传失败");
            }
            m.frontCard = r.get("front");
            m.backCard = r.get("back");
            m.autonym = 2;
            m.reviewReads = 0;
            m.certNote = "审核中";
            return ok("图片上传成功", map("front", m.frontCard, "back", m.backCard));
        }));

        server.on("user/update_certification", auth(store, (r, a) -> {
            Account m = main(a);
            if (!validIdCard(r.get("indentity_card")) || r.get("name").trim().isEmpty()) {
                return fail("姓名或身份证号码不正确");
            }
            if (store.objectByUrl(r.get("front")) == null || store.objectByUrl(r.get("back")) == null) {
                return fail("请上传身份证正反面照片");
            }
            m.realname = r.get("name").trim();
            m.idCard = r.get("indentity_card").toUpperCase();
            m.frontCard = r.get("front");
            m.backCard = r.get("back");
            m.attestation = 7;
            m.autonym = 2;
            m.reviewReads = 0;
            m.certNote = "审核中";
            return reply(1, "提交成功");
        }));

        server.on("user/get_audit_msg", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null) {
                return fail("暂无认证资料");
            }
            return ok("", map("pic", nz(shop.fields.get("pic"), ""), "organization_code", nz(shop.fields.get("organization_code"), ""),
                    "shop_id", shop.id, "name", nz(shop.fields.get("company_name"), "")));
        }));

        server.on("system/subaccountinfo", auth(store, (r, a) -> {
            List<Object> list = new ArrayList<>();
            Account m = main(a);
            for (Account sub : m.subAccounts) {
                list.add(map("shop_id", m.shop == null ? 0 : m.shop.id, "administrator_id", String.valueOf(sub.adminId),
                        "last_login_time", sub.lastLogin, "img", sub.headimg, "tel", sub.account, "password", "",
                        "account", sub.account, "token", "", "create_time", sub.createTime, "user_id", m.userId,
                        "shopName", m.shop == null ? "" : m.shop.fields.get("shop_name")));
            }
            return ok("", list);
        }));

        server.on("login/registersubaccount", auth(store, (r, a) -> {
            Account m = main(a);
            if (a != m) {
                return fail("子账号不能添加子账号");
            }
            String name = r.get("account").trim();
            if (name.isEmpty() || r.get("password").length() < 6) {
                return fail("请填写账号和至少6位密码");
            }
            for (Account owner : store.accounts.values()) {
                for (Account sub : owner.subAccounts) {
                    if (sub.account.equals(name)) return fail("该账号已存在");
                }
            }
            Account sub = new Account();
            sub.adminId = store.newId();
            sub.userId = m.userId;
            sub.account = name;
            sub.password = r.get("password");
            sub.owner = m;
            sub.createTime = Store.now();
            m.subAccounts.add(sub);
            return ok("添加成功", map("pic", "", "organization_code", "", "shop_id", m.shop == null ? 0 : m.shop.id,
                    "name", name));
        }));

        server.on("system/updatesubaccountinfo", auth(store, (r, a) -> {
            for (Account sub : main(a).subAccounts) {
                if (String.valueOf(sub.adminId).equals(r.get("admin_id"))) {
                    if (!r.get("account").trim().isEmpty()) sub.account = r.get("account").trim();
                    if (!r.get("password").isEmpty()) {
                        if (r.get("password").length() < 6) return fail("密码至少6位");
                        sub.password = r.get("password");
                        sub.token = null;
                    }
                    return reply(1, "修改成功");
                }
            }
            return fail("子账号不存在");
        }));

        server.on("system/delsubaccount", auth(store, (r, a) -> {
            Account m = main(a);
            for (Account sub : m.subAccounts) {
                if (String.valueOf(sub.adminId).equals(r.get("admin_id"))) {
                    m.subAccounts.remove(sub);
                    return reply(1, "删除成功");
                }
            }
            return fail("子账号不存在");
        }));

        server.on("user/changeuserinfo_new", auth(store, (r, a) -> {
            if (r.files.containsKey("headimg")) {
                String key = "headimg/" + a.userId + "/" + System.currentTimeMillis() + ".png";
                a.headimg = store.putObject(server.url(), "example-bucket", key, r.files.get("headimg").data);
                return ok("头像已修改", map("headimg", a.headimg));
            }
            if (r.fields.containsKey("sex")) {
                if (!r.get("sex").matches("[012]")) return fail("性别不正确");
                a.sex = r.get("sex");
            }
            if (r.fields.containsKey("nickname")) {
                String name = r.get("nickname").trim();
                if (name.isEmpty() || name.length() > 16) return fail("昵称为1到16个字");
                a.nickname = name;
            }
            return reply(1, "修改成功");
        }));

        server.on("user/user_index", auth(store, (r, a) -> {
            Account m = main(a);
            List<Object> property = new ArrayList<>();
            property.add(map("propertyid", "1", "userId", m.userId, "name", "余额", "type", 1, "value", m.balance, "time", "", "status", "1"));
            for (Map.Entry<Integer, Long> profit : m.profits.entrySet()) {
                property.add(map("propertyid", String.valueOf(profit.getKey()), "userId", m.userId,
                        "name", profit.getKey() == EndpointsMoney.SHOP_VALUE ? "店铺收益" : "收益资产", "type", profit.getKey(), "value", profit.getValue(),
                        "time", "", "status", "1"));
            }
            return ok("", map("nickname", a.nickname, "headimg", a.headimg, "level", "1", "userID", String.valueOf(m.userId),
                    "autonym", String.valueOf(m.autonym), "shop_id", m.shop == null ? "" : String.valueOf(m.shop.id), "phone", m.phone,
                    "pay_code", m.payCode.isEmpty() ? "0" : "1", "sex", a.sex, "note", "", "type", "1", "token", a.token,
                    "property", property, "ptype", "", "PID", m.referrer, "integral", 0,
                    "shop_name", m.shop == null ? "" : m.shop.fields.get("shop_name"),
                    "shop_status", String.valueOf(m.shop == null ? 2 : m.shop.status), "realname", m.realname, "cityID", "",
                    "attestation", String.valueOf(m.attestation), "industryID", "", "earning", String.valueOf(EndpointsMoney.yesterdayEarning(m))));
        }));

        server.on("user/get_user_property_energy", auth(store, (r, a) ->
                ok("", map("water_value", String.valueOf(main(a).water), "peas_value", String.valueOf(EndpointsMoney.beansLeft(main(a)))))));
    }

    // ---- shop: authentication, audit, editing, albums ----

    /** A pending shop review is decided at the second audit read: missing basics fail, missing licence asks for more. */
    static void reviewShop(Store store, Shop shop) {
        if (shop.audit != 0 || shop.reviewAfter-- > 0) {
            return;
        }
        Map<String, String> f = shop.fields;
        if (nz(f.get("shop_name"), "").isEmpty() || !nz(f.get("tel"), "").matches("[\\d-]{7,13}") || nz(f.get("addr"), "").isEmpty()
                || store.objectByUrl(f.get("logo")) == null) {
            shop.audit = 2;
            shop.status = 4;
            shop.auditNote = "门店名称、电话、地址或门头照不完整";
        } else if (nz(f.get("company_name"), "").isEmpty() || store.objectByUrl(f.get("pic")) == null) {
            shop.audit = 2;
            shop.status = 3;
            shop.auditNote = "请补充营业执照等资质";
        } else {
            shop.audit = 1;
            shop.status = 1;
            shop.auditNote = "满足条件";
        }
        store.notify(shop.owner, shop.audit == 1 ? 58 : 59, "门店认证", shop.auditNote, String.valueOf(shop.id));
    }

    static Map<String, Object> homeIndex(Store store, Account a) {
        Account m = main(a);
        Shop shop = m.shop;
        if (shop != null) {
            reviewShop(store, shop);
        }
        int unread = 0;
        for (Store.Message message : m.messages) {
            if (!message.read) unread++;
        }
        String today = Store.now().substring(0, 10);
        long income = 0;
        int orders = 0;
        for (Store.Trade trade : m.trades) {
            if (trade.time.startsWith(today) && trade.fees > 0 && EndpointsMoney.shopIncome(trade)) {
                income += trade.fees;
                orders++;
            }
        }
        int comments = 0;
        if (shop != null) {
            for (Map<String, Object> comment : shop.comments) {
                if (String.valueOf(comment.get("create_time")).startsWith(today)) comments++;
            }
        }
        List<Object> news = new ArrayList<>();
        List<Object> hot = new ArrayList<>();
        for (Map<String, Object> article : store.news) {
            news.add(map("id", article.get("id"), "title", article.get("title"), "type_id", article.get("type_id"),
                    "img", article.get("img"), "from", article.get("from"), "contents", article.get("contents"),
                    "create_time", article.get("create_time"), "isread", ((List<?>) article.get("reads")).contains(m.userId) ? 1 : 0));
            hot.add(map("id", String.valueOf(article.get("id")), "title", article.get("title")));
        }
        return ok("", map("shop_id", shop == null ? "" : String.valueOf(shop.id),
                "shop_name", shop == null ? "" : shop.fields.get("shop_name"), "name", m.realname,
                "shop_status", shop == null ? 2 : shop.status, "yun_shop_status", 0, "is_show", shop != null && shop.audit == 2 ? 1 : 0,
                "create_time", shop == null ? "" : shop.createTime, "rate", 0.006f, "is_integral", "1", "agency_code", "",
                "is_read", unread, "total_num", String.valueOf(income), "total_count", String.valueOf(orders),
                "total_dianping", String.valueOf(comments), "news", news, "new_hot", hot));
    }

    static Map<String, Object> shopInfo(Store store, Shop shop) {
        Map<String, String> f = shop.fields;
        List<Object> checked = new ArrayList<>();
        for (String id : nz(f.get("attr_val"), "").split(",")) {
            if (!id.trim().isEmpty()) checked.add(map("shop_attr_id", id.trim(), "shop_id", shop.id, "attr_id", id.trim(), "attr_value", "1"));
        }
        return map("shop_id", shop.id, "user_id", shop.owner.userId, "cate_id", nz(f.get("cate_id"), "0"), "area_id", nz(f.get("area_id"), "0"),
                "city_id", nz(f.get("city_id"), "0"), "business_id", 0, "shop_name", f.get("shop_name"), "logo", nz(f.get("logo"), ""),
                "photo", nz(f.get("photo"), ""), "tel", f.get("tel"), "addr", f.get("addr"), "score", 5, "score_num", shop.comments.size(),
                "fans_num", 0, "orderby", 0, "lng", nz(f.get("lng"), ""), "lat", nz(f.get("lat"), ""), "closed", 0, "view", shop.views,
                "audit", shop.audit, "remittal", EndpointsTrade.remittal(shop), "tags", nz(f.get("tags"), ""), "tag_list", nz(f.get("tags"), ""),
                "create_time", System.currentTimeMillis() / 1000L, "create_ip", "127.0.0.1", "pid", 0, "province_id", nz(f.get("province_id"), "0"),
                "cuisine_photo", nz(f.get("cuisine_photo"), ""), "business_date", nz(f.get("business_date"), ""),
                "business_type", nz(f.get("business_type"), "0"), "business_time", nz(f.get("business_time"), ""),
                "business_name", "", "cate_name", EndpointsTrade.industryName(store, f.get("cate_id")), "is_open", "1".equals(f.get("is_youhui")) ? 1 : 0,
                "preferential", nz(f.get("preferential"), "-1"), "is_preferential", nz(f.get("is_preferential"), "0"),
                "average_price", nz(f.get("average_price"), "0"), "oss_path", "", "attribute", store.shopAttributes, "attr", checked,
                "youhui", nz(f.get("diuscount"), "10"));
    }

    private static void registerShop(final StandInServer server, final Store store) {
        server.on("index/new_index", auth(store, (r, a) -> homeIndex(store, a)));

        server.on("shop/add_shop", auth(store, (r, a) -> {
            Account m = main(a);
            if (m.autonym != 2 && m.autonym != 4) {
                return fail("请先完成实名认证");
            }
            if (m.shop != null && m.shop.audit != 2) {
                return fail(m.shop.audit == 1 ? "门店已认证" : "门店认证审核中");
            }
            if (r.get("shop_name").trim().isEmpty() || r.get("tel").trim().isEmpty() || r.get("addr").trim().isEmpty()) {
                return fail("请填写门店名称、电话和地址");
            }
            Shop shop = m.shop != null ? m.shop : new Shop();
            if (m.shop == null) {
                shop.id = store.newId();
                shop.owner = m;
                shop.createTime = Store.now();
                store.shops.put(shop.id, shop);
                m.shop = shop;
            }
            for (Map.Entry<String, String> field : r.fields.entrySet()) {
                if (!field.getKey().matches(SESSION_FIELDS)) {
                    shop.fields.put(field.getKey(), field.getValue());
                }
            }
            shop.status = 3;
            shop.audit = 0;
            shop.reviewAfter = 1;
            shop.auditNote = "审核中";
            return reply(1, "提交成功，请等待审核");
        }));

        server.on("shop/shop_audit", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null) {
                return fail("尚未提交门店认证");
            }
            reviewShop(store, shop);
            return ok("", map("audit", shop.audit, "note", shop.auditNote));
        }));

        server.on("merchant/information_one", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null) {
                return fail("尚未提交门店认证");
            }
            if (r.get("companyName").trim().isEmpty() || r.get("legalName").trim().isEmpty() || !validIdCard(r.get("identityNo"))) {
                return fail("请填写企业名称、法人姓名和正确的身份证号");
            }
            // authType 2 (unified social credit certificate) sends that photo as uniCredit instead of businessLicense.
            String licence = r.getInt("authType", 1) == 2 ? "uniCredit" : "businessLicense";
            for (String key : new String[]{licence, "cardFront", "cardBack"}) {
                if (store.objectByUrl(r.get(key)) == null) return fail("请上传营业执照和法人身份证照片");
            }
            main(a).merchantInfo.putAll(r.fields);
            shop.fields.put("company_name", r.get("companyName"));
            shop.fields.put("organization_code", nz(r.get("organizationCode"), r.get("uniCredit")));
            shop.fields.put("pic", r.get(licence));
            return reply(1, "提交成功");
        }));

        server.on("merchant/information_two", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null || main(a).merchantInfo.isEmpty()) {
                return fail("请先提交资质信息");
            }
            if (!r.get("accountNo").matches("\\d{12,19}") || r.get("bankName").trim().isEmpty()) {
                return fail("银行账号或开户行不正确");
            }
            main(a).merchantInfo.putAll(r.fields);
            shop.audit = 0;
            shop.status = 3;
            shop.reviewAfter = 1;
            shop.auditNote = "资质审核中";
            return reply(1, "提交成功，请等待审核");
        }));

        server.on("shop/shop_info", auth(store, (r, a) -> {
            Shop shop = shop(a);
            return shop == null ? fail("尚未认证门店") : ok("", shopInfo(store, shop));
        }));

        server.on("shop/shop_msg", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null) {
                return fail("尚未认证门店");
            }
            Map<String, String> edit = shop.pendingEdit;
            if (edit != null && shop.reviewAfter-- <= 0) {
                shop.fields.putAll(edit);
                shop.pendingEdit = edit = null;
            }
            // Only an edit sent and not yet reviewed is answered: the app reads any field here as one under review.
            return ok("", edit == null ? map() : map("shop_name", edit.get("shop_name"), "addr", edit.get("addr"), "tel", edit.get("tel"),
                    "tags", nz(edit.get("tags"), ""), "tag_list", EndpointsTrade.industryName(store, edit.get("tags"))));
        }));

        server.on("shop/shop_edit_audit", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null) {
                return fail("尚未认证门店");
            }
            if (r.get("shop_name").trim().isEmpty() || r.get("tel").trim().isEmpty() || r.get("addr").trim().isEmpty()) {
                return fail("门店名称、电话和地址不能为空");
            }
            if (shop.pendingEdit != null) {
                return fail("门店信息修改审核中");
            }
            // Held for review; the review passes it at the second shop_msg read.
            shop.pendingEdit = new java.util.LinkedHashMap<>();
            shop.pendingEdit.put("shop_name", r.get("shop_name").trim());
            shop.pendingEdit.put("addr", r.get("addr").trim());
            shop.pendingEdit.put("tel", r.get("tel").trim());
            if (!r.get("tags").isEmpty()) shop.pendingEdit.put("tags", r.get("tags"));
            shop.reviewAfter = 1;
            return reply(1, "修改已提交");
        }));

        server.on("shop/shop_edit", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null) {
                return fail("尚未认证门店");
            }
            if ("1".equals(r.get("is_youhui"))) {
                // diuscount is in 折 (8.5 = 15% off), as PayActivity reads it back from shop_discount.
                long tenths = Store.cents(r.get("diuscount"), false) < 0 ? -1 : Math.round(Double.parseDouble(r.get("diuscount").trim()) * 10);
                if (tenths <= 0 || tenths >= 100) return fail("折扣须在0到10折之间");
            }
            if (r.fields.containsKey("average_price") && Store.cents(r.get("average_price"), false) < 0) {
                return fail("人均价格不正确");
            }
            int changed = 0;
            for (String key : new String[]{"business_date", "business_type", "business_time", "is_youhui", "diuscount", "preferential",
                    "is_preferential", "average_price", "lng", "lat", "attr_val"}) {
                if (r.fields.containsKey(key)) {
                    shop.fields.put(key, r.get(key));
                    changed++;
                }
            }
            if (changed == 0) {
                // editShopAttributes leaves attr_val out when every facility is unchecked.
                shop.fields.put("attr_val", "");
            }
            return reply(1, "修改成功");
        }));

        server.on("album/show_albumlist", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null) {
                return fail("尚未认证门店");
            }
            List<Object> albums = new ArrayList<>();
            for (Store.Album album : shop.albums) {
                List<Object> pics = new ArrayList<>();
                for (Map.Entry<Integer, String> photo : album.photos.entrySet()) {
                    pics.add(map("ap_url", photo.getValue(), "ap_id", String.valueOf(photo.getKey())));
                }
                albums.add(map("num", 20, "ac_name", album.name, "pics", pics, "ac_id", String.valueOf(album.id), "can_del", 0));
            }
            return ok("", map("maxCount", 20, "albumclass", albums));
        }));

        server.on("album/add_album", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null || r.get("ac_name").trim().isEmpty()) {
                return fail("相册名称不能为空");
            }
            for (Store.Album album : shop.albums) {
                if (album.name.equals(r.get("ac_name").trim())) return fail("相册名称已存在");
            }
            Store.Album album = new Store.Album();
            album.id = store.newId();
            album.name = r.get("ac_name").trim();
            shop.albums.add(album);
            // ShopPhotosViewModel reads the new album's id at the top level (getValue("ac_id")).
            Map<String, Object> reply = ok("添加成功", map("ac_id", String.valueOf(album.id)));
            reply.put("ac_id", String.valueOf(album.id));
            return reply;
        }));

        server.on("album/change_album_name", auth(store, (r, a) -> {
            Store.Album album = album(shop(a), r.get("ac_id"));
            if (album == null || r.get("ac_name").trim().isEmpty()) {
                return fail("相册不存在或名称为空");
            }
            album.name = r.get("ac_name").trim();
            return reply(1, "修改成功");
        }));

        server.on("album/del_album", auth(store, (r, a) -> {
            Store.Album album = album(shop(a), r.get("ac_id"));
            if (album == null) {
                return fail("相册不存在");
            }
            shop(a).albums.remove(album);
            return reply(1, "删除成功");
        }));

        server.on("album/add_pic", auth(store, (r, a) -> {
            Store.Album album = album(shop(a), r.get("ac_id"));
            if (album == null) {
                return fail("相册不存在");
            }
            List<String> ids = new ArrayList<>();
            for (String url : r.get("ap_url").split(",")) {
                if (url.trim().isEmpty()) continue;
                if (album.photos.size() >= 20) return fail("相册最多20张照片");
                int id = store.newId();
                album.photos.put(id, url.trim());
                ids.add(String.valueOf(id));
            }
            if (ids.isEmpty()) return fail("没有照片");
            // ShopPhotosViewModel reads the new ids at the top level (PhotoBean.ap_id).
            Map<String, Object> reply = ok("添加成功", map("ap_id", ids));
            reply.put("ap_id", ids);
            return reply;
        }));

        server.on("album/del_pic", auth(store, (r, a) -> {
            Store.Album album = album(shop(a), r.get("ac_id"));
            if (album == null) {
                return fail("相册不存在");
            }
            int removed = 0;
            for (String id : r.get("ap_id").split(",")) {
                if (album.photos.remove(Integer.valueOf(id.trim().isEmpty() ? "0" : id.trim())) != null) removed++;
            }
            return removed == 0 ? fail("照片不存在") : reply(1, "删除成功");
        }));
    }

    static Store.Album album(Shop shop, String id) {
        if (shop != null) {
            for (Store.Album album : shop.albums) {
                if (String.valueOf(album.id).equals(id)) return album;
            }
        }
        return null;
    }

    // ---- system: versions, patch, ads, error log, uploads, OSS ----

    private static void registerSystem(final StandInServer server, final Store store) {
        server.on("system/versions", r -> ok("", store.version));

        server.on("system/patch", r -> {
            Map<String, Object> patch = store.patches.get(r.get("packageVer"));
            // With no patch the list still comes, with null fields: CheckHotfixService reads list.patchVer unchecked.
            return patch == null ? map("status", 0, "msg", "暂无补丁", "list", map("patchVer", null, "dUrl", null)) : ok("", patch);
        });

        server.on("screenad", r -> {
            Map<String, Object> ad = store.screenAd;
            return ad == null ? reply(0, "暂无广告") : map("status", 1, "msg", "", "data", ad);
        });

        server.on("reportadstatistic", r -> {
            synchronized (store) {
                store.adStatistics.add(r.get("adId") + " " + r.get("action"));
            }
            return reply(1, "");
        });

        server.on("log/err_log", r -> {
            synchronized (store) {
                store.errorLog.add(r.get("type") + " " + r.get("ex_info"));
            }
            return reply(1, "");
        });

        server.on("system/html", r -> {
            String note = "<p>服务协议 " + r.get("type") + "</p>";
            return r.method.equals("GET") && !r.fields.containsKey("signature") ? note : map("status", 1, "msg", "", "note", note);
        });

        // Files posted to the API: stored as objects, answered with their URLs (UploadImgBean).
        StandInServer.Handler upload = r -> {
            String path = nz(r.get("oss_path"), "upload/" + r.get("type") + "/");
            if (!path.endsWith("/")) path += "/";
            List<Object> list = new ArrayList<>();
            synchronized (store) {
                for (Map.Entry<String, StandInServer.Upload> file : r.files.entrySet()) {
                    String name = file.getValue().fileName;
                    String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png";
                    String url = store.putObject(server.url(), "example-bucket", path + store.newId() + "_" + System.currentTimeMillis() + ext,
                            file.getValue().data);
                    int[] size = imageSize(file.getValue().data);
                    list.add(map("width", String.valueOf(size[0]), "img", url, "height", String.valueOf(size[1]),
                            "size", String.valueOf(file.getValue().data.length)));
                }
            }
            return list.isEmpty() ? fail("没有收到图片") : ok("上传成功", list);
        };
        server.on("elementary/upload_oss", upload);
        server.on("elementary/upload", upload);

        // OSS: PUT /<bucket>/<key> stores an object (answered as OSS does, with its ETag); GET/HEAD read it back.
        server.on("oss-object", r -> {
            // The stored key is the whole path with the bucket name first, and this handler never
            // checks that the bucket exists, so it stores or reads an object under any bucket
            // name. OSS instead answers NoSuchBucket for a bucket that does not exist.
            String key = java.net.URLDecoder.decode(r.rawPath.replaceAll("^/+", "").replace("+", "%2B"), "UTF-8");
            // No Authorization header or request signature is checked before a PUT is stored or a
            // GET is served. OSS refuses a request whose signature does not match with 403.
            if ("PUT".equals(r.method)) {
                synchronized (store) {
                    store.objects.put(key, r.body);
                }
                StandInServer.Raw raw = new StandInServer.Raw(200, new byte[0]);
                raw.headers.put("ETag", "\"" + md5hex(r.body).toUpperCase() + "\"");
                raw.headers.put("x-oss-request-id", Long.toHexString(System.nanoTime()));
                raw.headers.put("x-oss-hash-crc64ecma", String.valueOf(crc64(r.body)));
                return raw;
            }
            byte[] data = store.objects.get(key);
            if (data == null) {
                // The error body holds only the Code element, and the answer has no
                // x-oss-request-id header. An OSS error answer also carries Message, RequestId and
                // HostId in its XML, and the request id as a header.
                StandInServer.Raw raw = new StandInServer.Raw(404, "<Error><Code>NoSuchKey</Code></Error>".getBytes(StandardCharsets.UTF_8));
                raw.headers.put("Content-Type", "application/xml");
                return raw;
            }
            StandInServer.Raw raw = new StandInServer.Raw(200, data);
            raw.headers.put("ETag", "\"" + md5hex(data).toUpperCase() + "\"");
            // The content type is guessed from the key's file name each time the object is read,
            // and the Content-Type sent with the PUT is not kept. OSS answers with the type stored
            // at upload, and it adds the x-oss-request-id header that this GET answer leaves out.
            raw.headers.put("Content-Type", java.net.URLConnection.guessContentTypeFromName(key) == null
                    ? "application/octet-stream" : java.net.URLConnection.guessContentTypeFromName(key));
            return raw;
        });
    }

    static String md5hex(byte[] data) {
        try {
            StringBuilder out = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                out.append(String.format("%02x", b));
            }
            return out.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA-182 as OSS reports it (x-oss-hash-crc64ecma), unsigned decimal. */
    static String crc64(byte[] data) {
        long poly = 0xC96C5795D7870F42L;
        long crc = ~0L;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int i = 0; i < 8; i++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ poly : crc >>> 1;
            }
        }
        return Long.toUnsignedString(~crc);
    }

    /** Width and height of a PNG or JPEG, or {0, 0}. */
    static int[] imageSize(byte[] d) {
        if (d.length > 24 && (d[0] & 0xFF) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return new int[]{readInt(d, 16, 4), readInt(d, 20, 4)};
        }
        for (int i = 2; d.length > 3 && (d[0] & 0xFF) == 0xFF && (d[1] & 0xFF) == 0xD8 && i + 9 < d.length; ) {
            int marker = d[i + 1] & 0xFF;
            if (marker >= 0xC0 && marker <= 0xC3) {
                return new int[]{readInt(d, i + 7, 2), readInt(d, i + 5, 2)};
            }
            i += 2 + readInt(d, i + 2, 2);
        }
        return new int[]{0, 0};
    }

    private static int readInt(byte[] d, int at, int length) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            value = (value << 8) | (d[at + i] & 0xFF);
        }
        return value;
    }
}
