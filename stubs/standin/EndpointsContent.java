/*
 * Stand-in server endpoints (part of the stand-in for the app's servers, see StandInServer and Endpoints):
 * messages and notices, business news with likes, comments and replies, customers' comments on the shop and the
 * shop's replies, recommended merchants / invites, reference lists (industries, categories, cities), and the H5 pages the
 * app's web views open (a plain page made from the request).
 */
package standin;

import standin.StandInServer.Request;
import standin.Store.Account;
import standin.Store.Comment;
import standin.Store.Message;
import standin.Store.Shop;

import java.util.ArrayList;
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

final class EndpointsContent {

    /** Notice groups (message_index rows, message_list "type"): 1 trade, 2 audit, 3 system. */
    static final String[] GROUPS = {"", "交易通知", "审核通知", "系统消息"};

    private EndpointsContent() {
    }

    static int group(Message message) {
        switch (message.type) {
            case 10: case 12: case 14: case 16: case 49: case 50: case 53: case 54: case 62:
                return 1;
            case 4: case 5: case 35: case 36: case 37: case 38: case 39: case 58: case 59:
                return 2;
            default:
                return 3;
        }
    }

    @SuppressWarnings("unchecked")
    static List<Integer> list(Map<String, Object> map, String key) {
        return (List<Integer>) map.get(key);
    }

    static Map<String, Object> newsById(Store store, String id) {
        for (Map<String, Object> news : store.news) {
            if (String.valueOf(news.get("id")).equals(id)) return news;
        }
        return null;
    }

    static int commentCount(Store store, int newsId) {
        int count = 0;
        for (Comment comment : store.newsComments) {
            if (comment.newsId == newsId) count++;
        }
        return count;
    }

    static Map<String, Object> commentRow(Store store, Comment comment, boolean withReplies) {
        List<Object> likes = new ArrayList<>();
        for (Integer user : comment.likes) {
            likes.add(map("type", 2, "create_time", comment.time, "userid", String.valueOf(user), "news_id", String.valueOf(comment.newsId),
                    "dianping_id", String.valueOf(comment.id)));
        }
        List<Object> sons = new ArrayList<>();
        int replies = 0;
        for (Comment reply : store.newsComments) {
            if (reply.pid == comment.id) {
                replies++;
                if (withReplies) sons.add(commentRow(store, reply, false));
            }
        }
        Account author = store.account(comment.userId);
        return map("news_id", comment.newsId, "dianping_id", String.valueOf(comment.id), "userid", String.valueOf(comment.userId),
                "dianping_count", String.valueOf(replies), "dianping_contents", comment.contents, "pid", String.valueOf(comment.pid),
                "dianzan_count", String.valueOf(comment.likes.size()), "create_date", comment.time, "son", sons, "news_dianzan", likes,
                "user", map("nickname", author == null ? comment.nickname : author.nickname, "headimg", author == null ? "" : author.headimg));
    }

    /** How many accounts registered with this one as referrer (its phone or user id). */
    static int invitedCount(Store store, Account account) {
        int count = 0;
        for (Account other : store.accounts.values()) {
            if (other.referrer.equals(account.phone) || other.referrer.equals(String.valueOf(account.userId))) count++;
        }
        return count;
    }

    /** A logged-in account when userid/token are sent and right, else null (news can be read without one). */
    static Account optionalSession(Store store, Request r) {
        return store.session(r.get("userid"), r.get("administrator_id"), r.get("token"));
    }

    static void register(final StandInServer server) {
        final Store store = server.store;

        // ---- messages ----

        server.on("message/message_index", auth(store, (r, a) -> {
            Account m = main(a);
            List<Object> groups = new ArrayList<>();
            for (int g = 1; g < GROUPS.length; g++) {
                Message last = null;
                int unread = 0;
                for (Message message : m.messages) {
                    if (group(message) != g) continue;
                    if (last == null) last = message;
                    if (!message.read) unread++;
                }
                if (last == null) continue;
                groups.add(map("priority", g, "status", 1, "property", g, "name", GROUPS[g], "icon", "", "sendID", 0,
                        "message", map("id", String.valueOf(last.id), "note", last.title, "sysmessage_id", String.valueOf(last.type),
                                "time", last.time, "url_id", last.urlId, "content", last.content),
                        "time", last.time, "extend1", unread, "user_id", String.valueOf(m.userId), "type", g, "id", g,
                        "is_read", unread > 0 ? 0 : 1, "listDel", 0));
            }
            return groups.isEmpty() ? map("status", 1, "msg", "暂无消息", "list", groups) : ok("", groups);
        }));

        server.on("message/message_list", auth(store, (r, a) -> {
            List<Object> rows = new ArrayList<>();
            for (Message message : main(a).messages) {
                if (group(message) == r.getInt("type", 0) || r.getInt("type", 0) == 0) {
                    message.read = true;
                    rows.add(map("sysmessage_id", message.type, "title", message.title, "content", message.content, "note", message.title,
                            "icon", "", "time", message.time, "url_id", message.urlId, "id", String.valueOf(message.id)));
                }
            }
            return ok("", page(r, rows));
        }));

        server.on("message/del_message", auth(store, (r, a) -> {
            List<String> ids = java.util.Arrays.asList(r.get("id").split(","));
            int removed = 0;
            for (java.util.Iterator<Message> it = main(a).messages.iterator(); it.hasNext(); ) {
                Message message = it.next();
                if (ids.contains(String.valueOf(message.id)) || ids.contains(String.valueOf(group(message)))) {
                    it.remove();
                    removed++;
                }
            }
            return removed == 0 ? fail("消息不存在") : reply(1, "删除成功");
        }));

        server.on("message/msg_index", auth(store, (r, a) -> {
            int unread = 0;
            Message last = null;
            for (Message message : main(a).messages) {
                if (!message.read) unread++;
                if (last == null) last = message;
            }
            return ok("", map("user", map("count", 0, "content", "", "is_read", 0),
                    "msg", map("count", unread, "content", last == null ? "" : last.content, "type", last == null ? 0 : last.type,
                            "time", last == null ? "" : last.time, "is_read", unread > 0 ? 1 : 0)));
        }));

        // Chat messages to buyers go through NetEase IM; this endpoint only accepts text to a known user.
        server.on("message/send", auth(store, (r, a) -> {
            Account target = store.account(r.getInt("sendid", -1));
            if (target == null) {
                return fail("接收人不存在");
            }
            if (r.get("msg").isEmpty()) {
                return fail("消息不能为空");
            }
            store.notify(target, 0, main(a).nickname, r.get("msg"), String.valueOf(main(a).userId));
            return reply(1, "发送成功");
        }));

        server.on("message/user_info", r -> {
            Account target = store.account(r.getInt("id", -1));
            return target == null ? fail("用户不存在") : ok("", map("userID", String.valueOf(target.userId), "nickname", target.nickname,
                    "realname", target.realname, "headimg", target.headimg));
        });

        server.on("message/address_book", auth(store, (r, a) -> {
            // The phone's contacts as SMSShareActivty sends them ([{name, phone}]); status 1 when that phone has joined on
            // this account's invite.
            List<Object> list = new ArrayList<>();
            for (Map<?, ?> contact : new com.google.gson.Gson().fromJson(nz(r.get("address_book"), "[]"), Map[].class)) {
                Account other = store.accounts.get(String.valueOf(contact.get("phone")));
                boolean joined = other != null && (other.referrer.equals(main(a).phone) || other.referrer.equals(String.valueOf(main(a).userId)));
                list.add(map("name", contact.get("name"), "phone", contact.get("phone"), "img", "", "status", joined ? 1 : 0, "city_id", "",
                        "lng", "", "lat", "", "sortLetters", "#", "first_letter", "#"));
            }
            return ok("", list);
        }));

        // ---- business news, likes, comments ----

        server.on("article/newslist", r -> {
            synchronized (store) {
                Account a = optionalSession(store, r);
                if (a == null && r.fields.containsKey("token")) {
                    return reply(-1, "登录已失效，请重新登录");
                }
                List<Object> rows = new ArrayList<>();
                for (Map<String, Object> news : store.news) {
                    int id = (Integer) news.get("id");
                    rows.add(map("id", String.valueOf(id), "title", news.get("title"), "type_id", news.get("type_id"), "img", news.get("img"),
                            "category", 1, "isread", list(news, "reads").size(), "sort", 0, "from", news.get("from"),
                            "contents", news.get("contents"), "create_time", news.get("create_time"),
                            "newstype", map("type_name", news.get("from"), "type_img", ""),
                            "is_dianzan", a != null && list(news, "likes").contains(main(a).userId) ? 1 : 0,
                            "dianping_count", commentCount(store, id), "dianzan_count", list(news, "likes").size()));
                }
                return ok("", page(r, rows));
            }
        });

        server.on("article/newsdetail", auth(store, (r, a) -> {
            Map<String, Object> news = newsById(store, r.get("id"));
            if (news == null) {
                return fail("文章不存在");
            }
            int id = (Integer) news.get("id");
            if (!list(news, "reads").contains(main(a).userId)) list(news, "reads").add(main(a).userId);
            List<Object> comments = new ArrayList<>();
            for (Comment comment : store.newsComments) {
                if (comment.newsId == id && comment.pid == 0) {
                    Account author = store.account(comment.userId);
                    comments.add(map("nickname", author == null ? comment.nickname : author.nickname, "dianping_id", comment.id, "is_delete", 0,
                            "dianping_contents", comment.contents, "userid", String.valueOf(comment.userId), "headimg", author == null ? "" : author.headimg,
                            "lvl", 1, "news_id", id, "create_date", comment.time, "dianping_count", 0, "dianzan_count", comment.likes.size()));
                }
            }
            return ok("", map("dianping_count", commentCount(store, id), "create_time", news.get("create_time"), "id", id,
                    "title", news.get("title"), "contents", news.get("contents"), "isread", String.valueOf(list(news, "reads").size()),
                    "is_dianzan", list(news, "likes").contains(main(a).userId) ? 1 : 0, "dianzan_count", list(news, "likes").size(),
                    "newsdianping", comments));
        }));

        server.on("article/news_dianzan", auth(store, (r, a) -> {
            Integer user = main(a).userId;
            List<Integer> likes;
            if (r.getInt("type", 1) == 2) {
                Comment comment = null;
                for (Comment each : store.newsComments) {
                    if (String.valueOf(each.id).equals(r.get("dianping_id"))) comment = each;
                }
                if (comment == null) return fail("评论不存在");
                likes = comment.likes;
            } else {
                Map<String, Object> news = newsById(store, r.get("id"));
                if (news == null) return fail("文章不存在");
                likes = list(news, "likes");
            }
            boolean liked = likes.remove(user);
            if (!liked) likes.add(user);
            return reply(1, liked ? "已取消点赞" : "点赞成功");
        }));

        server.on("article/create_dianping", auth(store, (r, a) -> {
            String contents = nz(r.get("contents"), r.get("dianping_contents")).trim();
            if (contents.isEmpty()) {
                return fail("评论内容不能为空");
            }
            Comment comment = new Comment();
            comment.id = store.newId();
            comment.userId = main(a).userId;
            comment.nickname = a.nickname;
            comment.contents = contents;
            comment.time = Store.now();
            if (r.getInt("type", 1) == 2) {
                Comment parent = null;
                for (Comment each : store.newsComments) {
                    if (String.valueOf(each.id).equals(r.get("dianping_id"))) parent = each;
                }
                if (parent == null) return fail("评论不存在");
                comment.pid = parent.id;
                comment.newsId = parent.newsId;
            } else {
                Map<String, Object> news = newsById(store, r.get("id"));
                if (news == null) return fail("文章不存在");
                comment.newsId = (Integer) news.get("id");
            }
            store.newsComments.add(comment);
            return reply(1, comment.pid == 0 ? "评论成功" : "回复成功");
        }));

        server.on("article/evaluate_list", auth(store, (r, a) -> {
            List<Object> rows = new ArrayList<>();
            for (int i = store.newsComments.size() - 1; i >= 0; i--) {
                Comment comment = store.newsComments.get(i);
                boolean replies = r.getInt("type", 1) == 2;
                if (replies ? String.valueOf(comment.pid).equals(r.get("dianping_id"))
                        : comment.pid == 0 && String.valueOf(comment.newsId).equals(r.get("id"))) {
                    rows.add(commentRow(store, comment, !replies));
                }
            }
            return ok("", page(r, rows));
        }));

        // ---- customers' comments on the shop (made by Store.customerComment) and the shop's replies ----

        server.on("tuan/evaluate", auth(store, (r, a) -> {
            Shop shop = shop(a);
            List<Object> rows = new ArrayList<>();
            float scores = 0;
            int unreplied = 0;
            List<Map<String, Object>> comments = shop == null ? new ArrayList<Map<String, Object>>() : shop.comments;
            for (Map<String, Object> comment : comments) {
                scores += ((Number) comment.get("score")).floatValue();
                boolean open = String.valueOf(comment.get("reply")).isEmpty();
                if (open) unreplied++;
                if (r.getInt("type", 1) == 1 || open) rows.add(0, comment);
            }
            return ok("", map("user", page(r, rows), "count", comments.size(), "counts", unreplied, "number", comments.size() - unreplied,
                    "score", comments.isEmpty() ? 5f : scores / comments.size()));
        }));

        server.on("tuan/reply", auth(store, (r, a) -> {
            Shop shop = shop(a);
            for (Map<String, Object> comment : shop == null ? new ArrayList<Map<String, Object>>() : shop.comments) {
                if (String.valueOf(comment.get("comment_id")).equals(r.get("comment_id"))) {
                    if (!String.valueOf(comment.get("reply")).isEmpty()) return fail("该评价已回复");
                    if (r.get("reply").trim().isEmpty()) return fail("回复内容不能为空");
                    comment.put("reply", r.get("reply").trim());
                    return reply(1, "回复成功");
                }
            }
            return fail("评价不存在");
        }));

        // ---- recommended merchants and invites (accounts registered with this account as referrer) ----

        StandInServer.Handler invited = auth(store, (r, a) -> {
            Account m = main(a);
            String sign = Endpoints.sign(m);
            List<Object> rows = new ArrayList<>();
            for (Account other : store.accounts.values()) {
                if (!other.referrer.isEmpty() && (other.referrer.equals(m.phone) || other.referrer.equals(sign)
                        || other.referrer.equals(String.valueOf(m.userId)))) {
                    rows.add(map("userID", other.userId, "phone", other.phone, "nickname", other.nickname, "realname", other.realname,
                            "headimg", other.headimg, "account", other.phone, "PID", m.userId, "time", other.createTime,
                            "userid", String.valueOf(other.userId), "attestation", other.attestation));
                }
            }
            Map<String, Object> reply = ok("", page(r, rows));
            reply.put("total", rows.size());
            reply.put("count", rows.size());
            return reply;
        });
        server.on("shop_recommend/recommend_share", invited);
        server.on("shop_recommend/recommend_record", invited);
        server.on("shoprecommend/recommend_list", invited);
        server.on("api/share/invitelist", invited);

        server.on("shop_recommend/recommend_rank", auth(store, (r, a) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Account account : store.accounts.values()) {
                int count = invitedCount(store, account);
                rows.add(map("nickname", account.nickname, "userID", account.userId, "recommend_count", count, "realname", account.realname,
                        "phone", account.phone, "headimg", account.headimg, "PID", 0, "register_time", 0));
            }
            rows.sort((x, y) -> (Integer) y.get("recommend_count") - (Integer) x.get("recommend_count"));
            Map<String, Object> me = null;
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).get("userID").equals(main(a).userId)) {
                    me = new java.util.LinkedHashMap<>(rows.get(i));
                    me.put("rank", i + 1);
                }
            }
            return map("status", 1, "msg", "", "me", me, "list", page(r, rows));
        }));

        // ShareRankingFragment's raw GET (no session fields): merchants ranked by how many they invited.
        server.on("api/share/rankinglist", r -> {
            synchronized (store) {
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Account account : store.accounts.values()) {
                    int count = invitedCount(store, account);
                    rows.add(map("nickname", account.nickname, "rankingid", "", "number", String.valueOf(count), "time", account.createTime,
                            "userid", String.valueOf(account.userId)));
                }
                rows.sort((x, y) -> Integer.parseInt((String) y.get("number")) - Integer.parseInt((String) x.get("number")));
                for (int i = 0; i < rows.size(); i++) rows.get(i).put("rankingid", String.valueOf(i + 1));
                return ok("", rows);
            }
        });

        // ---- reference lists ----

        server.on("elementary/industry", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> kind : store.industries) {
                if (!"0".equals(kind.get("PID"))) continue;
                List<Object> children = new ArrayList<>();
                for (Map<String, Object> child : store.industries) {
                    if (kind.get("industryID").equals(child.get("PID"))) {
                        children.add(map("industryID", child.get("industryID"), "name", child.get("name"), "PID", child.get("PID"),
                                "switch", child.get("switch")));
                    }
                }
                list.add(map("industryID", kind.get("industryID"), "name", kind.get("name"), "PID", kind.get("PID"), "_child", children,
                        "switch", kind.get("switch")));
            }
            return ok("", list);
        });

        server.on("tuan/foodtwocatelist", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> kind : store.industries) {
                if (String.valueOf(kind.get("PID")).equals(r.get("industryID"))) {
                    list.add(map("icon", "", "industryID", kind.get("industryID"), "name", kind.get("name")));
                }
            }
            return list.isEmpty() ? fail("暂无分类") : ok("", list);
        });

        server.on("elementary/city", r -> ok("", store.cities));

        // ---- H5 pages the app's web views open: web/question and web/currency[_not]/viewname/<name>/<key>/<value>... ----

        server.on("web-page", r -> {
            String[] parts = r.path.split("/");
            String name = parts.length == 2 && parts[1].equals("question") ? "question"
                    : parts.length >= 4 && parts[1].matches("currency(_not)?") && parts[2].equals("viewname") ? parts[3] : "";
            Map<String, String> params = new java.util.HashMap<>(r.fields);
            for (int i = 4; i + 1 < parts.length; i += 2) params.put(parts[i], parts[i + 1]);
            Map<String, Object> news = newsById(store, nz(params.get("id"), ""));
            String title = name.matches("bus_details|article_details") && news != null ? (String) news.get("title") : (String) PAGES.get(name);
            if (title == null || parts.length % 2 != 0) return htmlPage(404, "页面不存在", r.path);
            Account a = optionalSession(store, r);
            // currency pages, and the FAQ asked for with a user id, are a user's own: they need the session.
            if (a == null && (parts[1].equals("currency") || r.fields.containsKey("userid"))) return htmlPage(403, "登录已失效", "请重新登录");
            return htmlPage(200, title, (a == null ? "" : "商户：" + nz(a.nickname, nz(a.account, a.phone)) + "<br>")
                    + (news == null ? "" : (String) news.get("contents")));
        });
    }

    /** Titles of the H5 pages by view name (bus_details and article_details take their article's title). */
    static final Map<String, Object> PAGES = map("question", "常见问题", "certifications", "商户开户第三方协议", "billexplain", "账单说明",
            "autonym", "实名认证", "autonym_img", "店铺照片", "add_meal", "添加套餐", "buy_nots", "购买须知");

    static StandInServer.Raw htmlPage(int code, String title, String body) {
        StandInServer.Raw raw = new StandInServer.Raw(code, ("<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        raw.headers.put("Content-Type", "text/html; charset=utf-8");
        return raw;
    }
}
