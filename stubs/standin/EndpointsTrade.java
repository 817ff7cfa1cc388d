/*
 * Stand-in server endpoints (part of the stand-in for the app's servers, see StandInServer and Endpoints): deals
 * (publish, review, list, on/off shelf, extend), coupon codes (sell, look up, verify once), collection orders
 * (shop QR, pay order and the page that pays it, cash order), records, marketing activities, operating statistics
 * and trade subsidy. Amounts come in cents and go out as yuan text, except where the app shows them through
 * FormatUtils.formatMoney (cents).
 */
package standin;

import standin.Store.Account;
import standin.Store.Coupon;
import standin.Store.Deal;
import standin.Store.PayOrder;
import standin.Store.Shop;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static standin.Endpoints.auth;
import static standin.Endpoints.fail;
import static standin.Endpoints.main;
import static standin.Endpoints.nz;
import static standin.Endpoints.ok;
import static standin.Endpoints.page;
import static standin.Endpoints.shop;
import static standin.Store.map;
import static standin.Store.reply;
import static standin.Store.yuan;

final class EndpointsTrade {

    /** The platform's rate on each sale (0.6%). */
    static final double RATE = 0.006;

    private EndpointsTrade() {
    }

    static String industryName(Store store, String id) {
        for (Map<String, Object> kind : store.industries) {
            if (String.valueOf(kind.get("industryID")).equals(id)) return String.valueOf(kind.get("name"));
        }
        return "";
    }

    static String remittal(Shop shop) {
        return String.valueOf(shop.remittalId * 5);
    }

    /** The shop's 让利 share (its remittal rate) of an income: its allowance, and the cash back an order's detail shows. */
    static long remittalShare(Shop shop, long cents) {
        return cents * (shop == null ? 5 : shop.remittalId * 5) / 100;
    }

    static long rateOf(long cents) {
        return Math.round(cents * RATE);
    }

    static long seconds(String value) {
        try {
            long number = Long.parseLong(value.trim());
            return value.trim().length() >= 13 ? number / 1000L : number;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** A pending deal review is decided at the second read: prices, dates, title and photo must make sense. */
    static void reviewDeal(Store store, Deal deal) {
        if (deal.audit != 0 || deal.reviewAfter-- > 0) {
            return;
        }
        Map<String, String> f = deal.fields;
        long price = dealCents(deal, "price");
        long tuanPrice = dealCents(deal, "tuan_price");
        long now = System.currentTimeMillis() / 1000L;
        String problem = nz(f.get("title"), "").trim().isEmpty() ? "缺少团购标题"
                : !"2".equals(f.get("type")) && (tuanPrice <= 0 || price < tuanPrice) ? "团购价须大于0且不高于门市价"
                : seconds(nz(f.get("end_date"), "0")) <= now ? "售卖截止时间已过"
                : store.objectByUrl(f.get("photo")) == null ? "缺少团购主图" : null;
        deal.audit = problem == null ? 1 : 2;
        deal.status = problem == null ? 1 : 0;
        deal.note = problem == null ? "审核通过" : problem;
        store.notify(store.shops.get(deal.shopId).owner, problem == null ? 35 : 36, "团购审核", "「" + f.get("title") + "」" + deal.note,
                String.valueOf(deal.id));
    }

    static Deal deal(Store store, Account a, String id) {
        Shop shop = shop(a);
        for (Deal deal : store.deals.values()) {
            if (shop != null && deal.shopId == shop.id && String.valueOf(deal.id).equals(id)) return deal;
        }
        return null;
    }

    /** A price field of a deal ("price", "tuan_price"; cents as the app sent them), 0 when not sent. */
    static long dealCents(Deal deal, String key) {
        return Store.cents(nz(deal.fields.get(key), "0"), false);
    }

    /** The deal as GroupBuyBean/EditGroupBean read it (prices in yuan). */
    static Map<String, Object> dealInfo(Store store, Deal deal) {
        Map<String, String> f = deal.fields;
        List<Object> images = new ArrayList<>();
        int index = 0;
        for (String url : deal.images) {
            images.add(map("img_id", String.valueOf(deal.id * 100 + index++), "tuan_id", String.valueOf(deal.id), "img_url", url));
        }
        Map<String, Object> info = map("tuan_id", String.valueOf(deal.id), "shop_id", deal.shopId, "type", Integer.parseInt(nz(f.get("type"), "1")),
                "title", f.get("title"), "cate_id", nz(f.get("cate_id"), ""), "cate_name", industryName(store, f.get("cate_id")),
                "price", yuan(dealCents(deal, "price")), "tuan_price", yuan(dealCents(deal, "tuan_price")),
                "rate", (float) RATE, "num", nz(f.get("num"), ""), "use_integral", nz(f.get("integral"), "0"), "attr", nz(f.get("attr"), ""),
                "assembly", nz(f.get("class_name"), ""), "intro", nz(f.get("intro"), ""), "description", nz(f.get("description"), ""),
                "photo", nz(f.get("photo"), ""), "tuan_image", images, "oss_path", "",
                "end_date", nz(f.get("end_date"), ""), "end_coupon_date", nz(f.get("end_coupon_date"), ""),
                "bg_available_date", nz(f.get("bg_available_date"), ""), "end_available_date", nz(f.get("end_available_date"), ""),
                "is_week", Integer.parseInt(nz(f.get("is_week"), "0").replaceAll("\\D", "").isEmpty() ? "0" : nz(f.get("is_week"), "0").replaceAll("\\D", "")),
                "is_day_off", Integer.parseInt(nz(f.get("is_day_off"), "0").matches("\\d+") ? nz(f.get("is_day_off"), "0") : "0"),
                "is_custom", map("is_custom", Integer.parseInt(nz(f.get("is_custom"), "0").matches("\\d+") ? nz(f.get("is_custom"), "0") : "0"),
                        "is_custom_bg_date", nz(f.get("is_custom_bg_date"), ""), "is_custom_end_date", nz(f.get("is_custom_end_date"), "")),
                "status", deal.status, "audit", deal.audit, "sold_num", deal.sold, "views", deal.views, "create_time", deal.createTime,
                "bg_date", deal.createTime, "tuan_type", Integer.parseInt(nz(f.get("type"), "1")), "below", nz(f.get("below"), ""),
                "top", nz(f.get("top"), ""));
        return info;
    }

    /** A deal row of tuan_list (TuanListBean). */
    static Map<String, Object> dealRow(Store store, Deal deal) {
        Map<String, Object> row = dealInfo(store, deal);
        long now = System.currentTimeMillis() / 1000L;
        row.put("tuan_status", seconds(nz(deal.fields.get("end_date"), "0")) < now ? 1 : 0);
        row.put("settlement_price", null);
        row.put("bg_coupon_date", deal.createTime);
        row.put("fail_date", "");
        row.put("tuan_price", String.valueOf(dealCents(deal, "tuan_price")));
        return row;
    }

    static Coupon couponByCode(Store store, Shop shop, String code) {
        String digits = code == null ? "" : code.replaceAll("\\s", "");
        for (Coupon coupon : store.coupons.values()) {
            if (shop != null && coupon.shopId == shop.id && coupon.code.equals(digits)) return coupon;
        }
        return null;
    }

    static Map<String, Object> couponInfo(Store store, Coupon coupon) {
        Deal deal = store.deals.get(coupon.dealId);
        Shop shop = store.shops.get(coupon.shopId);
        return map("code_id", String.valueOf(coupon.id), "order_id", String.valueOf(coupon.id), "used_time", coupon.usedTime,
                "code", coupon.code, "order_num", coupon.orderNum, "status", coupon.used ? 1 : 0, "is_used", coupon.used ? 1 : 0,
                "create_time", coupon.createTime, "title", deal.fields.get("title"), "price", yuan(coupon.tuanPrice),
                "tuan_price", yuan(coupon.tuanPrice), "integral", nz(deal.fields.get("integral"), "0"),
                "tuan_type", nz(deal.fields.get("type"), "1"), "tuan_id", String.valueOf(deal.id), "shop_id", String.valueOf(shop.id),
                "shop_name", shop.fields.get("shop_name"), "consumeID", String.valueOf(coupon.consumeId),
                "real_integral", nz(deal.fields.get("integral"), "0"));
    }

    /** Days of the period a statistics "type" names: 1 yesterday, 2 seven days, 3 thirty days. */
    static List<String> days(int type) {
        int count = type == 1 ? 1 : type == 2 ? 7 : 30;
        List<String> days = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = count; i >= 1; i--) {
            days.add(format.format(new Date(System.currentTimeMillis() - i * 86400000L)));
        }
        return days;
    }

    static String percent(long part, long whole) {
        return whole == 0 ? "0" : String.format("%.2f", part * 100.0 / whole);
    }

    static void register(final StandInServer server) {
        final Store store = server.store;

        // ---- deals ----

        server.on("tuan/tuan_cate", auth(store, (r, a) -> {
            Shop shop = shop(a);
            String parent = shop == null ? "" : nz(shop.fields.get("cate_id"), "");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> kind : store.industries) {
                if (!"0".equals(kind.get("PID")) && (parent.isEmpty() || parent.equals(kind.get("PID")) || parent.equals(kind.get("industryID")))) {
                    list.add(map("industryID", Long.parseLong(String.valueOf(kind.get("industryID"))), "name", kind.get("name"), "rate", kind.get("rate")));
                }
            }
            return ok("", list);
        }));

        server.on("tuan/add_tuan", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null || shop.status != 1) {
                return fail("门店认证通过后才能发布团购");
            }
            if (r.get("title").trim().isEmpty()) {
                return fail("请填写团购标题");
            }
            if (!"2".equals(r.get("type")) && Store.cents(r.get("tuan_price"), false) <= 0) {
                return fail("请填写团购价");
            }
            if ("1".equals(r.get("is_custom")) && (seconds(r.get("is_custom_bg_date")) <= 0 || seconds(r.get("is_custom_end_date")) < seconds(r.get("is_custom_bg_date")))) {
                return fail("请选择自定义不可用时间");
            }
            Deal deal = r.get("tuan_id").isEmpty() ? null : deal(store, a, r.get("tuan_id"));
            if (!r.get("tuan_id").isEmpty() && deal == null) {
                return fail("团购不存在");
            }
            if (deal == null) {
                deal = new Deal();
                deal.id = store.newId();
                deal.shopId = shop.id;
                deal.createTime = Store.now();
                store.deals.put(deal.id, deal);
            }
            deal.images.clear();
            for (Map.Entry<String, String> field : r.fields.entrySet()) {
                if (field.getKey().startsWith("tuan_images[")) {
                    deal.images.add(field.getValue());
                } else if (!field.getKey().matches(Endpoints.SESSION_FIELDS + "|tuan_id")) {
                    deal.fields.put(field.getKey(), field.getValue());
                }
            }
            deal.audit = 0;
            deal.status = 0;
            deal.reviewAfter = 1;
            deal.note = "审核中";
            return ok("提交成功，请等待审核", dealInfo(store, deal));
        }));

        server.on("tuan/tuan_info", auth(store, (r, a) -> {
            Deal deal = deal(store, a, r.get("tuan_id"));
            return deal == null ? fail("团购不存在") : ok("", dealInfo(store, deal));
        }));

        server.on("tuan/tuan_is_audit", auth(store, (r, a) -> {
            Deal deal = deal(store, a, r.get("tuan_id"));
            if (deal == null) {
                return fail("团购不存在");
            }
            reviewDeal(store, deal);
            return ok("", map("audit", deal.audit, "note", deal.note));
        }));

        server.on("tuan/tuan_list", auth(store, (r, a) -> {
            Shop shop = shop(a);
            int type = r.getInt("type", 0);
            List<Object> rows = new ArrayList<>();
            for (Deal deal : store.deals.values()) {
                if (shop == null || deal.shopId != shop.id) continue;
                reviewDeal(store, deal);
                boolean tab = type == 0 ? deal.status == 1 : type == 1 ? deal.status != 1 && deal.audit != 0 : deal.audit == 0;
                if (tab && (r.get("keyword").isEmpty() || nz(deal.fields.get("title"), "").contains(r.get("keyword")))) {
                    rows.add(0, dealRow(store, deal));
                }
            }
            return ok("", page(r, rows));
        }));

        server.on("tuan/update_status", auth(store, (r, a) -> {
            Deal deal = deal(store, a, r.get("tuan_id"));
            if (deal == null) {
                return fail("团购不存在");
            }
            if (deal.status != 1) {
                return fail("团购未上线");
            }
            deal.status = 2;
            return reply(1, "已下线");
        }));

        server.on("tuan/delaytime", auth(store, (r, a) -> {
            Deal deal = deal(store, a, r.get("tuan_id"));
            if (deal == null) {
                return fail("团购不存在");
            }
            long oldEnd = seconds(nz(deal.fields.get("end_date"), "0"));
            if (r.fields.containsKey("end_date") && seconds(r.get("end_date")) < oldEnd) {
                return fail("只能延长售卖时间");
            }
            for (String key : new String[]{"end_date", "end_coupon_date", "is_day_off", "is_week", "is_custom", "is_custom_bg_date", "is_custom_end_date"}) {
                if (r.fields.containsKey(key)) deal.fields.put(key, r.get(key));
            }
            return reply(1, "延期成功");
        }));

        server.on("tuan/allshop", auth(store, (r, a) -> {
            Shop shop = shop(a);
            List<Object> list = new ArrayList<>();
            if (shop != null) {
                list.add(map("shop_id", String.valueOf(shop.id), "title", shop.fields.get("shop_name"), "tuan_id", "", "pid", "0",
                        "shop_name", shop.fields.get("shop_name")));
            }
            return ok("", list);
        }));

        server.on("tuan/shopgoods", auth(store, (r, a) -> {
            List<Object> list = new ArrayList<>();
            for (Deal deal : store.deals.values()) {
                if (String.valueOf(deal.shopId).equals(r.get("shop_id")) && deal.audit == 1) {
                    list.add(map("shop_id", String.valueOf(deal.shopId), "title", deal.fields.get("title"), "tuan_id", String.valueOf(deal.id),
                            "pid", String.valueOf(deal.shopId), "shop_name", store.shops.get(deal.shopId).fields.get("shop_name")));
                }
            }
            return ok("", list);
        }));

        // ---- coupon codes ----

        // A customer buys one of the shop's deals (no app screen does; a run or curl calls this): tuan_id, phone optional.
        server.on("baoapi/merchanttuan/create_code", auth(store, (r, a) -> {
            Deal deal = r.get("tuan_id").isEmpty() ? null : deal(store, a, r.get("tuan_id"));
            if (deal == null) {
                for (Deal each : store.deals.values()) {
                    if (shop(a) != null && each.shopId == shop(a).id && each.status == 1) deal = each;
                }
            }
            if (deal == null || deal.status != 1) {
                return fail("没有在售的团购");
            }
            Coupon coupon = store.purchase(deal, nz(r.get("phone"), "13800000000"));
            return ok("", map("code", coupon.code, "code_id", String.valueOf(coupon.id), "tuan_id", String.valueOf(deal.id),
                    "order_num", coupon.orderNum));
        }));

        server.on("shop/querycode", auth(store, (r, a) -> {
            Coupon coupon = couponByCode(store, shop(a), r.get("code"));
            return coupon == null ? fail("券码不存在") : ok("", couponInfo(store, coupon));
        }));

        server.on("tuan/examinecode", auth(store, (r, a) -> {
            Coupon coupon = store.coupons.get(r.getInt("code_id", -1));
            if (coupon == null) {
                coupon = couponByCode(store, shop(a), r.get("code_id"));
            }
            if (coupon == null || shop(a) == null || coupon.shopId != shop(a).id) {
                return fail("券码不存在");
            }
            return ok("", couponInfo(store, coupon));
        }));

        server.on("tuan/update_code", auth(store, (r, a) -> {
            Shop shop = shop(a);
            Coupon coupon = couponByCode(store, shop, r.get("code"));
            if (coupon == null) {
                return fail("券码不存在");
            }
            if (coupon.used) {
                return fail("该券码已于" + coupon.usedTime + "使用");
            }
            Deal deal = store.deals.get(coupon.dealId);
            long validUntil = seconds(nz(deal.fields.get("end_coupon_date"), "0"));
            if (validUntil > 0 && validUntil < System.currentTimeMillis() / 1000L) {
                return fail("券码已过期");
            }
            coupon.used = true;
            coupon.usedTime = Store.now();
            Account owner = shop.owner;
            long income = coupon.tuanPrice - rateOf(coupon.tuanPrice);
            owner.profits.put(EndpointsMoney.SHOP_VALUE, EndpointsMoney.profit(owner, EndpointsMoney.SHOP_VALUE) + income);
            Store.Trade trade = store.trade(owner, "code", "团购验券", income, deal.fields.get("title"));
            trade.orderNum = coupon.orderNum;
            coupon.consumeId = trade.id;
            store.notify(owner, 54, "验券成功", "券码" + coupon.code + "已验证，收入" + yuan(income) + "元", String.valueOf(coupon.id));
            return ok("验证成功", couponInfo(store, coupon));
        }));

        server.on("tuan/shopcodelist", auth(store, (r, a) -> {
            Shop shop = shop(a);
            List<Object> rows = new ArrayList<>();
            long sell = 0;
            long checked = 0;
            for (Coupon coupon : store.coupons.values()) {
                if (shop == null || coupon.shopId != shop.id || !coupon.used) continue;
                if (!r.get("tuan_id").isEmpty() && !String.valueOf(coupon.dealId).equals(r.get("tuan_id"))) continue;
                if (!r.get("date").isEmpty() && !coupon.usedTime.startsWith(r.get("date"))) continue;
                sell += coupon.tuanPrice;
                checked += coupon.tuanPrice - rateOf(coupon.tuanPrice);
                rows.add(0, couponInfo(store, coupon));
            }
            return ok("", map("total_code", String.valueOf(checked), "total_sell", String.valueOf(sell), "count", rows.size(), "result", page(r, rows)));
        }));

        // ---- collection: shop QR, discount, pay orders, cash orders, records ----

        server.on("shop/code_url", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null || shop.status != 1) {
                return fail("门店认证通过后才能收款");
            }
            String url = server.url() + "/centpay/shop?shop_id=" + shop.id;
            return ok("", map("url", url, "png_url", url + "&png=1"));
        }));

        server.on("shop/shop_discount", auth(store, (r, a) -> {
            Shop shop = shop(a);
            if (shop == null) {
                return fail("尚未认证门店");
            }
            boolean discount = "1".equals(shop.fields.get("is_youhui"));
            return ok("", map("shop_id", String.valueOf(shop.id), "discount", discount ? nz(shop.fields.get("diuscount"), "10") : "10",
                    "cash", "1", "weixin_status", 2, "alipay_status", 2, "cash_status", 2)); // 2: open (PayActivity starts a payment only at 2)
        }));

        server.on("centpay/create_order", auth(store, (r, a) -> {
            Shop shop = shop(a);
            long price = Store.cents(r.get("price"), false);
            long total = Store.cents(r.get("total_price"), false);
            if (shop == null || shop.status != 1) {
                return fail("门店认证通过后才能收款");
            }
            if (price <= 0 || total < price) {
                return fail("金额不正确");
            }
            if (r.getInt("pay_type", 0) != 2 && r.getInt("pay_type", 0) != 3) {
                return fail("不支持的支付方式");
            }
            PayOrder order = new PayOrder();
            order.orderNum = store.newOrderNum();
            order.shopId = shop.id;
            order.payType = r.getInt("pay_type", 0);
            order.price = price;
            order.totalPrice = total;
            order.createTime = Store.now();
            store.payOrders.put(order.orderNum, order);
            return ok("", map("pay_url", server.url() + "/centpay/pay?order_num=" + order.orderNum, "price", yuan(price),
                    "order_num", order.orderNum));
        }));

        // What the customer's scan of the pay QR opens: pays the order once.
        server.on("centpay/pay", r -> {
            synchronized (store) {
                PayOrder order = store.payOrders.get(r.get("order_num"));
                if (order == null) {
                    return "<p>订单不存在</p>";
                }
                return store.pay(order) ? "<p>支付成功 " + yuan(order.price) + " 元</p>" : "<p>订单已支付</p>";
            }
        });

        server.on("centpay/shop", r -> {
            Shop shop = store.shops.get(r.getInt("shop_id", -1));
            return shop == null ? "<p>门店不存在</p>" : "<p>向「" + shop.fields.get("shop_name") + "」付款</p>";
        });

        server.on("tuan/cash_order", auth(store, (r, a) -> {
            Shop shop = shop(a);
            long price = Store.cents(r.get("price"), false);
            long total = Store.cents(r.get("total_price"), false);
            if (shop == null || shop.status != 1) {
                return fail("门店认证通过后才能收款");
            }
            if (price <= 0 || total < price) {
                return fail("金额不正确");
            }
            Store.Trade trade = store.trade(shop.owner, "cash", "现金收款", 0, "现金 " + yuan(price) + " 元");
            return ok("记账成功", map("price", yuan(price), "remittal", remittal(shop), "rake_price", yuan(rateOf(price)),
                    "note", trade.note, "odrer_num", trade.orderNum, "time", trade.time));
        }));

        server.on("shop/checkrecords", auth(store, (r, a) -> {
            Shop shop = shop(a);
            List<Object> rows = new ArrayList<>();
            long real = 0;
            long total = 0;
            for (PayOrder order : store.payOrders.values()) {
                if (shop == null || order.shopId != shop.id || !order.paid) continue;
                if (!r.get("date").isEmpty() && !order.payTime.startsWith(r.get("date"))) continue;
                real += order.price;
                total += order.totalPrice;
                rows.add(0, map("order_id", order.orderNum, "pay_time", order.payTime, "price", yuan(order.price), "phone", "",
                        "order_num", order.orderNum, "total_price", yuan(order.totalPrice), "discount", yuan(order.totalPrice - order.price),
                        "consumeID", String.valueOf(order.consumeId)));
            }
            Map<String, Object> reply = ok("", page(r, rows));
            reply.put("orders_num", rows.size());
            reply.put("real_money", String.valueOf(real));
            reply.put("total_money", String.valueOf(total));
            return reply;
        }));

        server.on("finance/finance_tuan_info", auth(store, (r, a) -> {
            Shop shop = shop(a);
            for (Coupon coupon : store.coupons.values()) {
                if (shop != null && coupon.shopId == shop.id && coupon.consumeId != 0 && String.valueOf(coupon.consumeId).equals(r.get("consumeID"))) {
                    Deal deal = store.deals.get(coupon.dealId);
                    return ok("", map("order_num", coupon.orderNum, "name", deal.fields.get("title"), "crate_time", coupon.createTime,
                            "pay_time", coupon.createTime, "num", "1", "price", yuan(coupon.tuanPrice - rateOf(coupon.tuanPrice)),
                            "discount_price", "0.00", "settlement_interval", "T+1", "rate_price", yuan(rateOf(coupon.tuanPrice)),
                            "total_price", yuan(coupon.price), "all_price", yuan(coupon.tuanPrice), "pay_price", yuan(coupon.tuanPrice),
                            "pay_name", "在线支付", "integral", "0", "accounted_time", coupon.usedTime, "code", coupon.code,
                            "shop_name", shop.fields.get("shop_name"), "tuan_name", deal.fields.get("title"), "user_phone", coupon.phone,
                            "rate", RATE * 100));
                }
            }
            for (PayOrder order : store.payOrders.values()) {
                if (shop != null && order.shopId == shop.id && order.paid && String.valueOf(order.consumeId).equals(r.get("consumeID"))) {
                    return ok("", map("shop_name", shop.fields.get("shop_name"), "name", "买单", "price", yuan(order.price),
                            "discount_price", yuan(order.totalPrice - order.price), "first_discount", "0.00", "total_price", yuan(order.totalPrice),
                            "order_num", order.orderNum, "pay_time", order.payTime, "rate_price", yuan(rateOf(order.price)), "rate", RATE * 100,
                            "settlement_interval", "T+1", "accounted_time", order.payTime, "pay_name", order.payType == 2 ? "支付宝" : "微信",
                            "user_phone", "", "discount", 10f, "return_cash", yuan(remittalShare(shop, order.price - rateOf(order.price)))));
                }
            }
            return fail("记录不存在");
        }));

        // ---- marketing activities ----

        server.on("marketing/choice_active_list", auth(store, (r, a) -> ok("", store.activities)));

        server.on("marketing/choice_tuan_list", auth(store, (r, a) -> {
            List<Object> list = new ArrayList<>();
            long now = System.currentTimeMillis() / 1000L;
            for (Deal deal : store.deals.values()) {
                if (shop(a) != null && deal.shopId == shop(a).id && deal.status == 1) {
                    list.add(map("tuan_id", deal.id, "title", deal.fields.get("title"), "bg_date", deal.createTime,
                            "end_date", nz(deal.fields.get("end_date"), ""), "photo", nz(deal.fields.get("photo"), ""),
                            "tuan_price", (int) (dealCents(deal, "tuan_price") / 100),
                            "is0verdue", seconds(nz(deal.fields.get("end_date"), "0")) < now));
                }
            }
            return ok("", list);
        }));

        server.on("marketing/add_active", auth(store, (r, a) -> {
            Shop shop = shop(a);
            Deal deal = deal(store, a, r.get("tuan_id"));
            Map<String, Object> act = null;
            for (Map<String, Object> each : store.activities) {
                if (String.valueOf(each.get("act_id")).equals(r.get("act_id"))) act = each;
            }
            if (act == null || deal == null || deal.status != 1) {
                return fail("请选择活动和在售的团购");
            }
            if (r.getInt("inventory", 0) <= 0) {
                return fail("请填写库存");
            }
            for (Map<String, Object> mine : shop.myActivities) {
                if (mine.get("tuan_id").equals(deal.id) && mine.get("act_id").equals(act.get("act_id")) && (Integer) mine.get("status") <= 2) {
                    return fail("该团购已报名此活动");
                }
            }
            int id = store.newId();
            shop.myActivities.add(0, map("id", id, "create_time", Store.now(), "photo", nz(deal.fields.get("photo"), ""),
                    "price", r.fields.containsKey("price") ? yuan(Store.cents(r.get("price"), false)) : "0", "title", deal.fields.get("title"),
                    "order_num", "0", "integral", r.getInt("integral", 0), "status", 1, "end_date", r.get("end_date"), "start_date", Store.now(),
                    "tuan_id", deal.id, "shop_id", shop.id, "act_id", act.get("act_id"), "inventory", r.get("inventory"),
                    "buy_limit", r.get("buy_limit")));
            return ok("报名成功，请等待审核", map("active_id", id));
        }));

        server.on("marketing/marking_list", auth(store, (r, a) -> {
            Shop shop = shop(a);
            List<Object> rows = new ArrayList<>();
            int status = r.getInt("status", 0);
            for (Map<String, Object> mine : shop == null ? new ArrayList<Map<String, Object>>() : shop.myActivities) {
                if ((status == 0 || mine.get("status").equals(status))
                        && (r.getInt("act_id", 0) == 0 || String.valueOf(mine.get("act_id")).equals(r.get("act_id")))) {
                    rows.add(mine);
                }
            }
            Map<String, Object> reply = ok("", page(r, rows));
            reply.put("total", rows.size());
            return reply;
        }));

        server.on("marketing/active_info", auth(store, (r, a) -> {
            Shop shop = shop(a);
            for (Map<String, Object> mine : shop == null ? new ArrayList<Map<String, Object>>() : shop.myActivities) {
                if (String.valueOf(mine.get("id")).equals(r.get("id"))) {
                    Deal deal = store.deals.get((Integer) mine.get("tuan_id"));
                    Map<String, Object> info = new java.util.LinkedHashMap<>(mine);
                    info.put("tuan_info", map("tuan_id", deal.id, "title", deal.fields.get("title"), "photo", nz(deal.fields.get("photo"), ""),
                            "price", yuan(dealCents(deal, "price")),
                            "tuan_price", yuan(dealCents(deal, "tuan_price")),
                            "bg_date", deal.createTime, "end_date", nz(deal.fields.get("end_date"), "")));
                    for (Map<String, Object> act : store.activities) {
                        if (act.get("act_id").equals(mine.get("act_id"))) info.put("act", map("act_id", act.get("act_id"), "title", act.get("title")));
                    }
                    info.put("shop", map("shop_id", shop.id, "shop_name", shop.fields.get("shop_name")));
                    info.put("delete_time", "");
                    return ok("", info);
                }
            }
            return fail("报名记录不存在");
        }));

        server.on("marketing/active_del", auth(store, (r, a) -> {
            Shop shop = shop(a);
            for (Map<String, Object> mine : shop == null ? new ArrayList<Map<String, Object>>() : shop.myActivities) {
                if (String.valueOf(mine.get("id")).equals(r.get("id"))) {
                    mine.put("status", 3);
                    return reply(1, "已取消");
                }
            }
            return fail("报名记录不存在");
        }));

        registerStatistics(server, store);
    }

    // ---- operating data (computed from verified codes, paid orders and deal views) ----

    private static void registerStatistics(final StandInServer server, final Store store) {
        server.on("finance/date_info", auth(store, (r, a) -> {
            Shop shop = shop(a);
            List<String> days = days(r.getInt("type", 1));
            List<Object> info = new ArrayList<>();
            List<Object> flow = new ArrayList<>();
            List<Object> tuanFlow = new ArrayList<>();
            List<Object> pay = new ArrayList<>();
            long indent = 0, shopMoney = 0, codeMoney = 0, payAmount = 0, max = 0, min = Long.MAX_VALUE;
            for (String day : days) {
                long dayIndent = 0, dayCode = 0, dayShop = 0, dayPay = 0;
                for (Coupon coupon : store.coupons.values()) {
                    if (shop != null && coupon.shopId == shop.id && coupon.createTime.startsWith(day)) dayIndent++;
                    if (shop != null && coupon.shopId == shop.id && coupon.used && coupon.usedTime.startsWith(day)) dayCode += coupon.tuanPrice;
                }
                for (PayOrder order : store.payOrders.values()) {
                    if (shop != null && order.shopId == shop.id && order.paid && order.payTime.startsWith(day)) {
                        dayShop += order.price;
                        dayPay++;
                    }
                }
                indent += dayIndent;
                codeMoney += dayCode;
                shopMoney += dayShop;
                payAmount += dayPay;
                max = Math.max(max, dayShop);
                min = Math.min(min, dayShop);
                info.add(map("date", day, "indent", String.valueOf(dayIndent), "shop_money", yuan(dayShop), "code_money", yuan(dayCode)));
                flow.add(map("date", day, "view", "0", "user_view", "0", "shop_conversion", "0"));
                tuanFlow.add(map("date", day, "tuan_conversion", "0", "view", "0", "user_view", "0"));
                pay.add(map("date", day, "pay_money", yuan(dayShop), "pay_amount", String.valueOf(dayPay)));
            }
            return ok("", map("today_indent", String.valueOf(indent), "indent", String.valueOf(indent), "today_code_money", String.valueOf(codeMoney),
                    "code_money", String.valueOf(codeMoney), "num", String.valueOf(payAmount), "today", days.size(),
                    "info", map("all_indent", String.valueOf(indent), "all_shop_money", String.valueOf(shopMoney), "all_code_money", String.valueOf(codeMoney),
                            "code_money_percent", "0", "shop_money_percent", "0", "indent_percent", "0", "info", info),
                    "shop_flow", map("all_shop_num", "0", "all_shop_time", "0", "all_shop_conversion", "0", "shop_num_percent", "0",
                            "shop_conversion_percent", "0", "shop_time_percent", "0", "shop_flow", flow),
                    "tuan_flow", map("all_tuan_num", "0", "all_tuan_time", "0", "all_tuan_conversion", "0", "tuan_num_percent", "0",
                            "tuan_conversion_percent", "0", "tuan_time_percent", "0", "tuan_flow", tuanFlow),
                    "data", map("pay_money_max", String.valueOf(max), "pay_money_min", String.valueOf(min == Long.MAX_VALUE ? 0 : min),
                            "pay_money_avg", String.valueOf(shopMoney / Math.max(1, days.size())), "all_pay_money", String.valueOf(shopMoney), "pay_money_percent", "0",
                            "pay_amount_max", "0", "pay_amount_min", "0", "pay_amount_avg", "0", "all_pay_amount", String.valueOf(payAmount),
                            "pay_amount_percent", "0", "data", pay)));
        }));

        server.on("finance/tuan_sell", auth(store, (r, a) -> {
            Shop shop = shop(a);
            List<String> days = days(r.getInt("type", 1));
            List<Object> rows = new ArrayList<>();
            long allIndent = 0, allCode = 0;
            for (Deal deal : store.deals.values()) {
                if (shop == null || deal.shopId != shop.id) continue;
                long indent = 0, code = 0;
                for (Coupon coupon : store.coupons.values()) {
                    if (coupon.dealId != deal.id) continue;
                    if (days.contains(coupon.createTime.substring(0, 10))) indent++;
                    if (coupon.used && days.contains(coupon.usedTime.substring(0, 10))) code += coupon.tuanPrice;
                }
                allIndent += indent;
                allCode += code;
                rows.add(map("type", Integer.parseInt(nz(deal.fields.get("type"), "1")), "tuan_id", String.valueOf(deal.id),
                        "title", deal.fields.get("title"), "price", yuan(dealCents(deal, "price")),
                        "tuan_price", yuan(dealCents(deal, "tuan_price")), "indent", String.valueOf(indent),
                        "code_money", yuan(code), "percent", "0", "check_money", yuan(code)));
            }
            return ok("", map("info", map("all_indent", String.valueOf(allIndent), "all_shop_money", "0.00", "all_code_money", yuan(allCode),
                    "indent_percent", "0", "shop_money_percent", "0", "code_money_percent", "0", "info", new ArrayList<Object>()),
                    "today", days.size(), "list", page(r, rows)));
        }));

        server.on("finance/shop_flow", auth(store, (r, a) -> {
            List<Object> flow = new ArrayList<>();
            for (String day : days(r.getInt("type", 1))) {
                flow.add(map("date", day, "view", "0", "user_view", "0", "shop_conversion", "0"));
            }
            return ok("", map("today", flow.size(), "shop_flow", map("all_shop_num", "0", "all_shop_time", "0", "all_shop_conversion", "0",
                    "shop_conversion_percent", "0", "shop_num_percent", "0", "shop_time_percent", "0", "shop_flow", flow), "shop_list", flow));
        }));

        server.on("finance/tuan_list", auth(store, (r, a) -> {
            Shop shop = shop(a);
            List<Object> rows = new ArrayList<>();
            for (Deal deal : store.deals.values()) {
                if (shop != null && deal.shopId == shop.id) {
                    rows.add(map("title", deal.fields.get("title"), "type", Integer.parseInt(nz(deal.fields.get("type"), "1")),
                            "price", yuan(dealCents(deal, "price")),
                            "tuan_price", yuan(dealCents(deal, "tuan_price")), "view", String.valueOf(deal.views),
                            "user_view", String.valueOf(deal.views), "percent", percent(deal.sold, Math.max(1, deal.views)),
                            "tuan_conversion", percent(deal.sold, Math.max(1, deal.views)), "tuan_conversion_percent", "0",
                            "tuan_num_percent", "0", "tuan_time_percent", "0"));
                }
            }
            return ok("", map("list", page(r, rows)));
        }));

        server.on("finance/tuan_detail", auth(store, (r, a) -> {
            Deal deal = deal(store, a, r.get("tuan_id"));
            if (deal == null) {
                return fail("团购不存在");
            }
            List<String> days = days(r.getInt("type", 1));
            List<Object> info = new ArrayList<>();
            long indent = 0, code = 0, checks = 0;
            for (String day : days) {
                long dayIndent = 0, dayCode = 0;
                for (Coupon coupon : store.coupons.values()) {
                    if (coupon.dealId != deal.id) continue;
                    if (coupon.createTime.startsWith(day)) dayIndent++;
                    if (coupon.used && coupon.usedTime.startsWith(day)) {
                        dayCode += coupon.tuanPrice;
                        checks++;
                    }
                }
                indent += dayIndent;
                code += dayCode;
                info.add(map("date", day, "code_money", String.valueOf(dayCode), "indent", String.valueOf(dayIndent), "check_money", String.valueOf(dayCode)));
            }
            return ok("", map("code_money", yuan(code), "code_money_max", String.valueOf(code), "code_money_min", "0",
                    "code_money_avg", String.valueOf(code / days.size()), "indent", String.valueOf(indent), "indent_max", String.valueOf(indent),
                    "indent_min", "0", "indent_avg", String.valueOf(indent / days.size()), "tuan_conversion", percent(deal.sold, Math.max(1, deal.views)),
                    "percent", "0", "view", String.valueOf(deal.views), "check_money", yuan(code), "check_money_max", String.valueOf(code),
                    "check_money_min", "0", "check_money_avg", String.valueOf(code / days.size()), "check_amount", String.valueOf(checks),
                    "type", r.getInt("type", 1), "tuan_price", yuan(dealCents(deal, "tuan_price")),
                    "price", yuan(dealCents(deal, "price")), "title", deal.fields.get("title"),
                    "today", days.size(), "info", info));
        }));

        server.on("finance/sell_price", auth(store, (r, a) -> {
            Shop shop = shop(a);
            List<Object> data = new ArrayList<>();
            long all = 0, count = 0;
            for (String day : days(r.getInt("type", 1))) {
                long money = 0;
                int amount = 0;
                for (PayOrder order : store.payOrders.values()) {
                    if (shop != null && order.shopId == shop.id && order.paid && order.payTime.startsWith(day)) {
                        money += order.price;
                        amount++;
                    }
                }
                all += money;
                count += amount;
                data.add(map("pay_money", yuan(money), "pay_amount", amount, "date", day));
            }
            return ok("", map("shop", map("shop_name", shop == null ? "" : shop.fields.get("shop_name"), "addr", shop == null ? "" : shop.fields.get("addr")),
                    "discounts", shop == null ? "10" : nz(shop.fields.get("diuscount"), "10"), "today", data.size(),
                    "data", map("all_pay_amount", String.valueOf(count), "pay_amount_max", String.valueOf(count), "pay_amount_avg", "0",
                            "pay_amount_min", "0", "all_pay_money", String.valueOf(all), "pay_money_max", String.valueOf(all), "pay_money_avg", String.valueOf(all / data.size()),
                            "pay_money_min", "0", "pay_amount_percent", "0", "pay_money_percent", "0", "data", data)));
        }));

        server.on("index/business_data", auth(store, (r, a) -> {
            long all = 0, today = 0;
            int allCount = 0, todayCount = 0;
            for (Store.Trade trade : main(a).trades) {
                if (!EndpointsMoney.shopIncome(trade)) continue;
                all += trade.fees;
                allCount++;
                if (trade.time.startsWith(Store.now().substring(0, 10))) {
                    today += trade.fees;
                    todayCount++;
                }
            }
            return ok("", map("total_all_count", allCount, "total_all_num", String.valueOf(all), "total_count", todayCount, "total_num", String.valueOf(today)));
        }));

        StandInServer.Handler trend = auth(store, (r, a) -> {
            String month = r.get("time");
            List<String> user = new ArrayList<>();
            int count = 0;
            long money = 0;
            for (Store.Trade trade : main(a).trades) {
                if (EndpointsMoney.shopIncome(trade) && trade.time.startsWith(month)) {
                    count++;
                    money += trade.fees;
                }
            }
            for (int day = 1; day <= 31; day++) {
                int dayCount = 0;
                for (Store.Trade trade : main(a).trades) {
                    if (EndpointsMoney.shopIncome(trade) && trade.time.startsWith(month + String.format("-%02d", day))) dayCount++;
                }
                user.add(String.valueOf(dayCount));
            }
            return ok("", map("total_all_num", String.valueOf(money), "total_all_count", count, "user", user));
        });
        server.on("index/order_trend", trend);
        server.on("index/sales_trend", trend);

        // ---- trade subsidy / allowance (rates chosen by the shop, days of sales) ----

        server.on("tradesubsidy/remittal_list", auth(store, (r, a) -> {
            Shop shop = shop(a);
            List<Object> list = new ArrayList<>();
            for (int i = 1; i <= 3; i++) {
                list.add(map("remittal_id", String.valueOf(i), "remittal", String.valueOf(i * 5), "standard", "让利" + i * 5 + "%",
                        "selected", shop != null && shop.remittalId == i ? 1 : 0));
            }
            Map<String, Object> reply = ok("", list);
            reply.put("last_time", "");
            reply.put("is_permit", 1);
            return reply;
        }));

        server.on("tradesubsidy/remittal_edit", auth(store, (r, a) -> {
            Shop shop = shop(a);
            int id = r.getInt("remittal_id", 0);
            if (shop == null || id < 1 || id > 3) {
                return fail("请选择让利比例");
            }
            shop.remittalId = id;
            return reply(1, "修改成功");
        }));

        StandInServer.Handler subsidy = auth(store, (r, a) -> {
            Account m = main(a);
            List<Object> consume = new ArrayList<>();
            long all = 0;
            for (Store.Trade trade : m.trades) {
                if (EndpointsMoney.shopIncome(trade)) {
                    long fee = remittalShare(shop(a), trade.fees);
                    all += fee;
                    consume.add(map("consumeID", String.valueOf(trade.id), "note", trade.note, "fees", String.valueOf(fee), "date", trade.time,
                            "day_k", "0", "id", String.valueOf(trade.id), "ordernum", trade.orderNum, "userID", String.valueOf(m.userId),
                            "time", trade.time, "type", 1, "status", 1, "source", "1", "remark", "", "code_id", ""));
                }
            }
            return map("status", 1, "msg", "", "remittal", shop(a) == null ? "5" : remittal(shop(a)), "tuan_heart", String.valueOf(EndpointsMoney.beansLeft(m)),
                    "consume", page(r, consume), "list", page(r, consume), "grand_all", String.valueOf(all), "money", String.valueOf(all), "out_money", "0.00",
                    "day_k", "0", "task", EndpointsMoney.tasks(store, m));
        });
        server.on("tradesubsidy/remittal_index", subsidy);
        server.on("tradesubsidy/consume_list", subsidy);
        server.on("tradesubsidy/subsidy", subsidy);

        server.on("tradesubsidy/tuan_heart", auth(store, (r, a) -> {
            long all = 0, dec = 0;
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> bean : main(a).beans) {
                long beanAll = ((Number) bean.get("all_energy")).longValue(), beanDec = ((Number) bean.get("dec_energy")).longValue();
                all += beanAll;
                dec += beanDec;
                list.add(map("energy", String.valueOf(bean.get("energy")), "remittal", String.valueOf(bean.get("remittal")), "all_energy", beanAll,
                        "dec_energy", String.valueOf(beanDec), "surplus_energy", String.valueOf(beanAll - beanDec)));
            }
            return map("status", 1, "msg", "", "list", list, "grand_all_energy", String.valueOf(all), "grand_dec_energy", String.valueOf(dec));
        }));

        server.on("tradesubsidy/task_info", auth(store, (r, a) -> {
            List<Object> days = new ArrayList<>();
            for (Map<String, Object> day : main(a).taskDays) {
                if (day.get("id").equals(r.get("task_id"))) days.add(day);
            }
            return map("status", 1, "msg", "", "task", days, "day_percent", EndpointsMoney.taskPercent(main(a), r.get("task_id")));
        }));
    }
}
