/*
 * Stand-in server endpoints (part of the stand-in for the app's servers, see StandInServer): each handler reads
 * the fields GroupBuyApi sends and answers from the Store, in the JSON shape the app's beans parse.
 */
package standin;

import java.util.Map;

final class Endpoints {

    private Endpoints() {
    }

    static void register(StandInServer server) {
        final Store store = server.store;

        server.on("login/sendnote", r -> {
            if (!r.get("phone").matches("1\\d{10}")) {
                return Store.reply(0, "手机号格式不正确");
            }
            store.newSmsCode(r.get("phone"));
            return Store.reply(1, "验证码已发送");
        });

        server.on("api/login/account_isexist", r -> {
            boolean exists = store.accounts.containsKey(r.get("phone"));
            return Store.reply(exists ? 1 : 0, exists ? "账号存在" : "账号不存在");
        });

        server.on("newuser/register", r -> {
            String phone = r.get("phone");
            synchronized (store) {
                if (store.accounts.containsKey(phone)) {
                    return Store.reply(0, "该手机号已注册");
                }
                if (!store.useSmsCode(phone, r.get("code"))) {
                    return Store.reply(0, "验证码错误");
                }
                Store.Account account = new Store.Account();
                account.userId = 1000 + store.accounts.size() + 1;
                account.phone = phone;
                account.password = r.get("password");
                account.token = store.newToken();
                store.accounts.put(phone, account);
                Map<String, Object> reply = Store.reply(1, "注册成功");
                reply.put("list", user(account));
                return reply;
            }
        });

        server.on("user/changepassword", r -> {
            Store.Account account = store.accounts.get(r.get("phone"));
            if (account == null) {
                return Store.reply(0, "账号不存在");
            }
            if (!store.useSmsCode(r.get("phone"), r.get("verification"))) {
                return Store.reply(0, "验证码错误");
            }
            account.password = r.get("password");
            account.token = null;
            return Store.reply(1, "密码已修改");
        });
    }

    /** The "list" object of a login or register answer. */
    static Map<String, Object> user(Store.Account account) {
        Map<String, Object> user = new java.util.LinkedHashMap<>();
        user.put("userid", String.valueOf(account.userId));
        user.put("phone", account.phone);
        user.put("account", account.phone);
        user.put("token", account.token);
        user.put("attestation", String.valueOf(account.attestation));
        return user;
    }
}
