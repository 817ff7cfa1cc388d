/*
 * Stand-in server endpoints (part of the stand-in for the app's servers, see StandInServer and Endpoints): the
 * wallet — balance and profits, pay password, bank cards, withdrawals, transfers between accounts, rolling profit
 * and shop income into the balance, bills and the shop's finance views. Amounts come in cents; the answers give
 * profit values (UserProfitEntity.value), limits and what the app shows through FormatUtils.formatMoney in cents,
 * everything else in yuan. Status 1002 is a wrong pay
 * password and 1003 a short balance, as ZhuanZhangActivity and TiXianActivity read them.
 */
package standin;

import standin.Store.Account;
import standin.Store.Trade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.Endpoints.auth;
import static standin.Endpoints.fail;
import static standin.Endpoints.main;
import static standin.Endpoints.nz;
import static standin.Endpoints.ok;
import static standin.Endpoints.page;
import static standin.Store.map;
import static standin.Store.reply;
import static standin.Store.yuan;

/**
 * Registers the wallet routes on the server, each wrapped in auth and acting on the main account
 * that main(a) resolves, so a sub-account reads its owner's data. Handlers that move money or
 * change cards or the pay password first reject sub-accounts with subRefused, then check the pay
 * code with checkPayCode, then check the amount. Only after those checks do they change the
 * account's balance, profits or cards in place, record a Trade through store.trade, and for
 * withdrawals and incoming transfers send a notice. The bill and finance views rebuild their rows
 * on every call by scanning m.trades and sorting each trade with kind, filter and shopIncome.
 */
final class EndpointsMoney {

    /** Shop income (sales, verified codes) is kept as profit type 9; turn_out type 9 moves it into the balance. */
    static final int SHOP_VALUE = 9;
    /** The smallest withdrawal, in cents. */
    static final long MIN_WITHDRAW = 1000;

    private EndpointsMoney() {
    }

    static long yesterdayEarning(Account m) {
        String yesterday = EndpointsTrade.days(1).get(0);
        long sum = 0;
        for (Trade trade : m.trades) {
            if (trade.time.startsWith(yesterday) && shopIncome(trade)) sum += trade.fees;
        }
        return sum;
    }

    static long profit(Account m, int type) {
        Long value = m.profits.get(type);
        return value == null ? 0 : value;
    }

    /** The group beans an account has left: each record's all_energy less its dec_energy. */
    static long beansLeft(Account m) {
        long left = 0;
        for (Map<String, Object> bean : m.beans) {
            left += ((Number) bean.get("all_energy")).longValue() - ((Number) bean.get("dec_energy")).longValue();
        }
        return left;
    }

    /** Today's completion (a fraction) of a reward task; 0 when the account has none. */
    static float taskPercent(Account m, Object taskId) {
        for (Map<String, Object> day : m.taskDays) {
            if (day.get("id").equals(taskId) && Store.now().startsWith(String.valueOf(day.get("date")))) {
                return Float.parseFloat(String.valueOf(day.get("task_percent")));
            }
        }
        return 0;
    }

    /** The reward tasks as AssistanceBean lists them, each finished once it has completion today. */
    static List<Object> tasks(Store store, Account m) {
        List<Object> tasks = new ArrayList<>();
        for (Map<String, Object> task : store.tasks) {
            Map<String, Object> row = new java.util.LinkedHashMap<>(task);
            row.put("is_finish", taskPercent(m, task.get("task_id")) > 0 ? 1 : 0);
            tasks.add(row);
        }
        return tasks;
    }

    /** Moving money and managing cards or the pay password is for the main account; a sub-account is refused. */
    static Map<String, Object> subRefused(Account a) {
        return a.owner != null ? reply(0, "子账号无权进行此操作") : null;
    }

    /** Null when the pay password is right; otherwise the answer to give. */
    static Map<String, Object> checkPayCode(Account m, String payCode) {
        if (m.payCode.isEmpty()) {
            return reply(1001, "请先设置支付密码");
        }
        return m.payCode.equals(payCode) ? null : reply(1002, "支付密码错误");
    }

    /** The bill kinds trade_list shows as each line's "type": 1 income, 2 withdrawal, 3 transfer, 4 roll-in. */
    static int kind(Trade trade) {
        switch (trade.type) {
            case "withdraw":
                return 2;
            case "transfer":
                return 3;
            case "turnout":
                return 4;
            default:
                return 1;
        }
    }

    /**
     * The bill filter trade_list takes as "type", the position of TransactionsActivity's filter row: 1 提现, 2 店铺收益
     * (shop income rolled in), 3 收益资产 (other profit rolled in), 4 转账, 5 其他, 6 奖励收益 (no bill of this stand-in).
     */
    static int filter(Trade trade) {
        switch (trade.type) {
            case "withdraw":
                return 1;
            case "turnout":
                return String.valueOf(SHOP_VALUE).equals(trade.payType) ? 2 : 3;
            case "transfer":
                return 4;
            default:
                return 5;
        }
    }

    /** Shop income (paid collection orders, verified codes): kept as profit type SHOP_VALUE, not in the balance. */
    static boolean shopIncome(Trade trade) {
        return "pay".equals(trade.type) || "code".equals(trade.type);
    }

    static boolean inWallet(Trade trade) {
        return !shopIncome(trade) && !"cash".equals(trade.type);
    }

    static Map<String, Object> card(Account m, String id) {
        for (Map<String, Object> card : m.cards) {
            if (String.valueOf(card.get("cardID")).equals(id)) return card;
        }
        return null;
    }

    static String masked(String number) {
        return number.length() <= 8 ? number : number.substring(0, 4) + " **** **** " + number.substring(number.length() - 4);
    }

    /**
     * A bill line as TransactionBean / TransactionNormalBean / TransactionBankBean read it. The detail screens sign
     * "fees" themselves by "type" (transfers: 9 in, 10 out) and show status 2 as done.
     */
    static Map<String, Object> tradeRow(Account m, Trade trade) {
        int kind = kind(trade);
        return map("id", String.valueOf(trade.id), "consume_fees", yuan(trade.fees), "deposit_note", kind == 2 ? "处理中" : "",
                "consume_note", trade.note, "card_number", trade.cardNumber, "time", trade.time, "fees", yuan(Math.abs(trade.fees)), "type", kind == 3 ? (trade.fees < 0 ? 10 : 9) : kind,
                "source", 1, "status", kind == 2 ? 1 : 2, "statusStr", kind == 2 ? "处理中" : "成功", "note", trade.note, "remark", trade.remark,
                "information", trade.title, "ordernum", trade.orderNum, "depost_time", trade.time, "rake_price", "0.00",
                "depost_note", kind == 2 ? "预计2小时内到账" : "", "audit_time", "", "name", m.realname, "shop_name",
                m.shop == null ? "" : m.shop.fields.get("shop_name"), "consumeID", String.valueOf(trade.id), "userID", String.valueOf(m.userId),
                "order_type", kind, "pay_type", trade.payType, "logo", m.headimg, "nickname", m.nickname, "title", trade.title,
                "symbol", trade.fees < 0 ? "-" : "+");
    }

    static void register(final StandInServer server) {
        final Store store = server.store;

        // ---- pay password ----

        server.on("user/setcode", auth(store, (r, a) -> {
            Map<String, Object> refused = subRefused(a);
            if (refused != null) return refused;
            Account m = main(a);
            if (!m.payCode.isEmpty()) {
                return fail("支付密码已设置");
            }
            if (!r.get("code").matches("\\d{6}")) {
                return fail("支付密码为6位数字");
            }
            m.payCode = r.get("code");
            return reply(1, "支付密码设置成功");
        }));

        server.on("user/changecode", auth(store, (r, a) -> {
            Map<String, Object> refused = subRefused(a);
            if (refused != null) return refused;
            Account m = main(a);
            if (!r.get("newcode").matches("\\d{6}")) {
                return fail("支付密码为6位数字");
            }
            if (r.getInt("type", 1) == 2) {
                if (!m.phone.equals(r.get("phone")) || !store.useSmsCode(m.phone, r.get("code"))) {
                    return fail("验证码错误");
                }
            } else if (m.payCode.isEmpty() || !m.payCode.equals(r.get("oldcode"))) {
                return reply(1002, "原支付密码错误");
            }
            m.payCode = r.get("newcode");
            return reply(1, "支付密码修改成功");
        }));

        // ---- bank cards ----

        server.on("user/bank_list", auth(store, (r, a) -> ok("", store.banks)));

        server.on("user/card_list_new", auth(store, (r, a) -> ok("", main(a).cards)));

        StandInServer.Handler addCard = auth(store, (r, a) -> {
            Map<String, Object> refused = subRefused(a);
            if (refused != null) return refused;
            Account m = main(a);
            boolean withCode = r.fields.containsKey("code");
            String number = r.get("number").replaceAll("\\s", "");
            if (!number.matches("\\d{12,19}")) {
                return fail("银行卡号不正确");
            }
            if (r.get("bank").trim().isEmpty()) {
                return fail("请选择开户银行");
            }
            if (m.autonym != 4 && m.autonym != 2) {
                return fail("请先完成实名认证");
            }
            if (!"2".equals(r.get("type")) && !m.realname.equals(r.get("name").trim())) {
                return fail("持卡人须与实名认证姓名一致");
            }
            for (Map<String, Object> card : m.cards) {
                if (number.equals(card.get("number"))) return fail("该银行卡已绑定");
            }
            if (!withCode) {
                // bingdingCard is the first step (AddBankCopyPersonActivity): the card is bound with the SMS code after it.
                return reply(1, "银行卡信息已核对");
            }
            if (!store.useSmsCode(r.get("phone"), r.get("code"))) {
                return fail("验证码错误");
            }
            Map<String, Object> card = map("cardID", String.valueOf(store.newId()), "number", number, "bank", r.get("bank").trim(),
                    "isdefault", m.cards.isEmpty() ? "1" : "0", "branch_bank", r.get("branch_bank"), "type", nz(r.get("type"), "1"),
                    "location", r.get("location"), "limit_money", "5000000", "name", r.get("name").trim(), "phone", r.get("phone"),
                    "bank_id", r.get("bank_id"));
            m.cards.add(card);
            return ok("绑定成功", card);
        });
        server.on("user/add_card", addCard);
        server.on("user/add_card_latest", addCard);
        server.on("user/bingdingcard", addCard);

        StandInServer.Handler completeCard = auth(store, (r, a) -> {
            Map<String, Object> card = card(main(a), r.get("cardid"));
            if (card == null) {
                return fail("银行卡不存在");
            }
            if (r.get("branch_bank").trim().isEmpty()) {
                return fail("请填写开户支行");
            }
            card.put("branch_bank", r.get("branch_bank").trim());
            if (r.fields.containsKey("location")) card.put("location", r.get("location"));
            return reply(1, "保存成功");
        });
        server.on("user/completing_card", completeCard);
        server.on("user/completing_card_new", completeCard);

        server.on("user/card_delete", auth(store, (r, a) -> {
            Map<String, Object> refused = subRefused(a);
            if (refused != null) return refused;
            Account m = main(a);
            Map<String, Object> card = card(m, r.get("cardid"));
            if (card == null) {
                return fail("银行卡不存在");
            }
            m.cards.remove(card);
            if ("1".equals(card.get("isdefault")) && !m.cards.isEmpty()) m.cards.get(0).put("isdefault", "1");
            if (card.get("cardID").equals(m.depositCard)) {
                m.depositOpen = 0;
                m.depositCard = "";
            }
            return reply(1, "解绑成功");
        }));

        // ---- withdrawal ----

        server.on("user/deposit_info", auth(store, (r, a) -> {
            Account m = main(a);
            Map<String, Object> card = card(m, m.depositCard);
            if (card == null) {
                for (Map<String, Object> each : m.cards) {
                    if ("1".equals(each.get("isdefault"))) card = each;
                }
            }
            return ok("", map("line_money", String.valueOf(MIN_WITHDRAW), "card", card, "money", yuan(m.balance), "open", m.depositOpen));
        }));

        server.on("user/set_deposit", auth(store, (r, a) -> {
            Map<String, Object> refused = subRefused(a);
            if (refused != null) return refused;
            Account m = main(a);
            if (r.getInt("open", 0) == 1 && card(m, r.get("cardid")) == null) {
                return fail("请选择银行卡");
            }
            m.depositOpen = r.getInt("open", 0) == 1 ? 1 : 0;
            m.depositCard = m.depositOpen == 1 ? r.get("cardid") : m.depositCard;
            return reply(1, m.depositOpen == 1 ? "已开启自动提现" : "已关闭自动提现");
        }));

        server.on("user/depositout", auth(store, (r, a) -> {
            Map<String, Object> refused = subRefused(a);
            if (refused != null) return refused;
            Account m = main(a);
            long fees = Store.cents(r.get("fees"), false);
            Map<String, Object> card = card(m, r.get("cardid"));
            if (card == null) {
                return fail("请选择银行卡");
            }
            Map<String, Object> wrong = checkPayCode(m, r.get("pay_code"));
            if (wrong != null) {
                return wrong;
            }
            if (fees < MIN_WITHDRAW) {
                return fail("最低提现金额为" + yuan(MIN_WITHDRAW) + "元");
            }
            if (fees > m.balance) {
                return reply(1003, "余额不足");
            }
            m.balance -= fees;
            Trade trade = store.trade(m, "withdraw", "提现", -fees, "提现到" + card.get("bank"));
            trade.cardNumber = masked(String.valueOf(card.get("number")));
            trade.bank = String.valueOf(card.get("bank"));
            store.notify(m, 14, "提现申请", "提现" + yuan(fees) + "元已提交，预计2小时内到账", String.valueOf(trade.id));
            return ok("提现申请已提交", map("time", trade.time, "card_number", trade.cardNumber, "card_bank", trade.bank,
                    "rake_price", "0", "fees", String.valueOf(fees)));
        }));

        // ---- transfers between merchant accounts, rolling profit into the balance ----

        server.on("user/inquire_account", auth(store, (r, a) -> {
            Account target = store.accounts.get(r.get("account").trim());
            if (target == null) {
                return fail("该账号不存在");
            }
            if (target == main(a)) {
                return fail("不能给自己转账");
            }
            return ok("", map("userID", String.valueOf(target.userId), "nickname", target.nickname, "account", target.phone,
                    "headimg", target.headimg));
        }));

        server.on("user/recently_record", auth(store, (r, a) -> {
            List<Object> list = new ArrayList<>();
            for (String phone : main(a).recentPayees) {
                Account target = store.accounts.get(phone);
                list.add(map("userID", String.valueOf(target.userId), "nickname", target.nickname, "account", target.phone,
                        "headimg", target.headimg));
            }
            return ok("", list);
        }));

        server.on("user/transfer_accounts", auth(store, (r, a) -> {
            Map<String, Object> refused = subRefused(a);
            if (refused != null) return refused;
            Account m = main(a);
            Account target = store.accounts.get(r.get("account").trim());
            if (target == null) {
                for (Account each : store.accounts.values()) {
                    if (String.valueOf(each.userId).equals(r.get("account").trim())) target = each;
                }
            }
            long money = Store.cents(r.get("money"), false);
            if (target == null || target == m) {
                return fail("收款账号不正确");
            }
            if (money <= 0) {
                return fail("转账金额不正确");
            }
            Map<String, Object> wrong = checkPayCode(m, r.get("pay_code"));
            if (wrong != null) {
                return wrong;
            }
            if (money > m.balance) {
                return reply(1003, "余额不足");
            }
            m.balance -= money;
            target.balance += money;
            store.trade(m, "transfer", "转账给" + target.nickname, -money, r.get("remark")).remark = r.get("remark");
            Trade received = store.trade(target, "transfer", "来自" + m.nickname + "的转账", money, r.get("remark"));
            received.remark = r.get("remark");
            store.notify(target, 16, "转账到账", m.nickname + "向您转账" + yuan(money) + "元", String.valueOf(received.id));
            m.recentPayees.remove(target.phone);
            m.recentPayees.add(0, target.phone);
            return reply(1, "转账成功");
        }));

        server.on("user/turn_out", auth(store, (r, a) -> {
            Map<String, Object> refused = subRefused(a);
            if (refused != null) return refused;
            Account m = main(a);
            long value = Store.cents(r.get("value"), false);
            int type = r.getInt("type", -1);
            if (!m.profits.containsKey(type)) {
                return fail("没有该项收益");
            }
            Map<String, Object> wrong = checkPayCode(m, r.get("pay_code"));
            if (wrong != null) {
                return wrong;
            }
            if (value <= 0 || value > profit(m, type)) {
                return reply(1003, "可转出金额不足");
            }
            m.profits.put(type, profit(m, type) - value);
            m.balance += value;
            Trade trade = store.trade(m, "turnout", type == SHOP_VALUE ? "店铺收入转出" : "收益转出", value, "转入余额");
            trade.payType = String.valueOf(type);
            return ok("转出成功", map("time", trade.time));
        }));

        server.on("user/transfer_show", auth(store, (r, a) -> ok("", map("value", yuan(profit(main(a), SHOP_VALUE))))));

        server.on("user/transfer_list", auth(store, (r, a) -> {
            List<Object> rows = new ArrayList<>();
            for (Trade trade : main(a).trades) {
                if ("turnout".equals(trade.type) && String.valueOf(SHOP_VALUE).equals(trade.payType)) {
                    rows.add(map("consumeID", String.valueOf(trade.id), "fees", yuan(trade.fees), "time", trade.time));
                }
            }
            return ok("", map("count", String.valueOf(rows.size()), "list", page(r, rows)));
        }));

        // ---- bills ----

        server.on("user/trade_list", auth(store, (r, a) -> {
            Account m = main(a);
            List<Object> rows = new ArrayList<>();
            for (Trade trade : m.trades) {
                if (!r.get("consumeID").isEmpty()) {
                    if (String.valueOf(trade.id).equals(r.get("consumeID"))) rows.add(tradeRow(m, trade));
                    continue;
                }
                if (!inWallet(trade)) continue;
                if (!r.get("type").isEmpty() && !"0".equals(r.get("type")) && !String.valueOf(filter(trade)).equals(r.get("type"))) continue;
                if (!r.get("time").isEmpty() && !trade.time.startsWith(r.get("time").replaceAll("-(\\d)$", "-0$1"))) continue;
                rows.add(tradeRow(m, trade));
            }
            if (!r.get("consumeID").isEmpty() && rows.isEmpty()) {
                return fail("记录不存在");
            }
            return ok("", r.get("consumeID").isEmpty() ? page(r, rows) : rows);
        }));

        server.on("user/earningslist", auth(store, (r, a) -> {
            Account m = main(a);
            List<Object> rows = new ArrayList<>();
            for (Trade trade : m.trades) {
                boolean shopIncome = shopIncome(trade);
                boolean rolledOut = "turnout".equals(trade.type) && r.get("source").equals(trade.payType);
                if ((shopIncome && String.valueOf(SHOP_VALUE).equals(r.get("source"))) || rolledOut) {
                    Map<String, Object> row = tradeRow(m, trade);
                    if (rolledOut) row.put("fees", yuan(-trade.fees));
                    rows.add(row);
                }
            }
            return ok("", page(r, rows));
        }));

        server.on("index/financialmanagement", auth(store, (r, a) -> {
            Account m = main(a);
            long earnings = 0;
            for (long value : m.profits.values()) earnings += value;
            return ok("", map("balance", String.valueOf(m.balance), "earnings", String.valueOf(earnings)));
        }));

        server.on("index/dailyearnings", auth(store, (r, a) -> {
            Account m = main(a);
            Map<String, long[]> days = new java.util.TreeMap<>(java.util.Collections.<String>reverseOrder());
            for (Trade trade : m.trades) {
                String day = trade.time.substring(0, 10);
                if (!shopIncome(trade)) continue;
                if (!r.get("start").isEmpty() && day.compareTo(r.get("start")) < 0) continue;
                if (!r.get("end").isEmpty() && day.compareTo(r.get("end")) > 0) continue;
                long[] sums = days.containsKey(day) ? days.get(day) : new long[3];
                sums[0] += trade.fees;
                sums["code".equals(trade.type) ? 1 : 2]++;
                days.put(day, sums);
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, long[]> day : days.entrySet()) {
                rows.add(map("date", day.getKey(), "total_money", String.valueOf(day.getValue()[0]), "check_num", String.valueOf(day.getValue()[1]),
                        "ticket_num", String.valueOf(day.getValue()[2])));
            }
            return ok("", page(r, rows));
        }));

        // ---- shop finance ----

        server.on("finance/financialmanagement", auth(store, (r, a) -> {
            Account m = main(a);
            String today = Store.now().substring(0, 10);
            long sum = 0, todaySum = 0;
            List<Object> rows = new ArrayList<>();
            for (Trade trade : m.trades) {
                if (shopIncome(trade)) {
                    sum += trade.fees;
                    if (trade.time.startsWith(today)) todaySum += trade.fees;
                    rows.add(map("consumeID", trade.id, "note", trade.note, "fees", yuan(trade.fees), "time", trade.time, "title", trade.title,
                            "order_type", "code".equals(trade.type) ? 1 : 2));
                }
            }
            return ok("", map("sum_financial", yuan(sum), "today_financial", yuan(todaySum), "settlement_interval", "T+1",
                    "shop_value", yuan(profit(m, SHOP_VALUE)), "financial_list", page(r, rows)));
        }));

        server.on("finance/calendar", auth(store, (r, a) -> {
            Account m = main(a);
            String month = r.get("month").replaceAll("-(\\d)$", "-0$1");
            Map<String, long[]> days = new java.util.TreeMap<>();
            long monthSum = 0;
            for (Trade trade : m.trades) {
                if (!trade.time.startsWith(month)) continue;
                String day = trade.time.substring(0, 10);
                long[] sums = days.containsKey(day) ? days.get(day) : new long[2];
                if (shopIncome(trade)) {
                    sums[0] += trade.fees;
                    monthSum += trade.fees;
                } else if ("turnout".equals(trade.type) && String.valueOf(SHOP_VALUE).equals(trade.payType)) {
                    sums[1] += trade.fees;
                } else {
                    continue;
                }
                days.put(day, sums);
            }
            List<Object> rows = new ArrayList<>();
            for (Map.Entry<String, long[]> day : days.entrySet()) {
                rows.add(map("earnings", yuan(day.getValue()[0]), "first", rows.isEmpty() ? "1" : "0", "roll_out", yuan(day.getValue()[1]),
                        "time", day.getKey(), "ymd", day.getKey()));
            }
            if (rows.isEmpty()) {
                // ShopCalendarActivity steps back to the month it had when a month has no records.
                return fail("暂无数据");
            }
            Map<String, Object> reply = ok("", rows);
            reply.put("my", month);
            reply.put("str", yuan(monthSum));
            return reply;
        }));

        server.on("finance/gain_recording", auth(store, (r, a) -> {
            Account m = main(a);
            String day = r.get("ymd");
            List<Object> rows = new ArrayList<>();
            long sum = 0;
            for (Trade trade : m.trades) {
                if (shopIncome(trade) && trade.time.startsWith(day)) {
                    sum += trade.fees;
                    rows.add(map("order_type", "code".equals(trade.type) ? 1 : 2, "note", trade.note, "time", trade.time, "fees", yuan(trade.fees),
                            "title", trade.title, "consumeID", String.valueOf(trade.id)));
                }
            }
            Map<String, Object> reply = ok("", page(r, rows));
            reply.put("num", String.valueOf(rows.size()));
            reply.put("earnings", yuan(sum));
            reply.put("details", "共" + rows.size() + "笔");
            reply.put("ymd", day);
            return reply;
        }));
    }
}
