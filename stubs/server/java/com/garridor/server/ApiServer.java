// Local replacement of the remote API (http://api.example), for tests and the start only.
package com.garridor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Local replacement of the remote API (http://api.example), which can't be had here. It answers
 * every {@code /api/<module>?method=<name>} the app calls with the JSON its parser expects, from
 * the seed data in {@code seed.json} (class path root) and the writes it has been sent since it
 * started. Lists honour start/limit, order_condition and their type and filter parameters; writes
 * are kept in memory; ranks are computed from the data; a request that needs a user carries its
 * token as the {@code access_token} parameter. Errors come back as {@code error_no}:
 * {@link #E_TOKEN}, {@link #E_NO_ITEM}, {@link #E_EMPTY}, {@link #E_OVER_LIMIT}, {@link #E_NO_UPGRADE}
 * and -30 for an empty personal list. For tests and the start only: 127.0.0.1, a free port.
 */
public final class ApiServer {
    public static final int E_TOKEN = 1001, E_NO_ITEM = 1002, E_EMPTY = 1003, E_OVER_LIMIT = 1200,
            E_NO_UPGRADE = 1300, E_EMPTY_LIST = -30;
    /** Favourites and holdings one user may keep. */
    static final int MAX_PER_USER = 20;
    /** Methods whose result is one object, and those that send none; every other result is a list. */
    private static final Set<String> OBJECT_RESULT = Set.of("ifinance.getDetailDataBySid",
            "ifinance.getDetailData", "monetary.getDetailBySid", "equity.getDetailBySid",
            "p2ploan.getDetailBySid", "userFav.add", "journal.getCommentCount",
            "comment.addJournalComments", "userprofile.addProfile", "account.bindAndGetWeiboAccount",
            "account.bindAndGetQQAccount", "journal.addJournal", "manager.getFundByManagerId",
            "manager.getManagerByFundCode", "quora.addQuora");
    private static final Set<String> NO_RESULT = Set.of("userFav.delete", "userprofile.delProfile",
            "account.bindPushUid", "version.checkVersion", "pushfilter.addPushFilter",
            "bid.praiseBid", "answer.addAnswer");
    /** order_columns 0..3 of each list, as JSON keys. */
    private static final Map<String, List<String>> ORDER_COLUMNS = Map.of(
            "monetary", List.of("seven_day_income", "million_income", "from_year_on_profile"),
            "equity", List.of("daily_profile", "from_year_on_profile", "avg_profile"),
            "p2ploan", List.of("profile", "credit_rating", "deadline"),
            "ifinance", List.of("annu_rate", "million_income", "from_year_on_profile", "from_year_on_profile"),
            "bankfinance", List.of("profile", "entrust_period_std", "risk_level"));
    /** Ranked value for time_type 0..5 of each kind; an ifinance product ranks by its fund's value. */
    private static final Map<String, List<String>> RANK_COLUMNS = Map.of(
            "monetary", List.of("seven_day_income", "weekly_profile", "monthly_profile", "three_month_profile", "six_month_profile", "one_year_profile"),
            "equity", List.of("daily_profile", "weekly_profile", "monthly_profile", "three_month_profile", "six_month_profile", "one_year_profile"));

    private final Map<String, JsonArray> db = new HashMap<String, JsonArray>();
    private final HttpServer http;
    private long nextId = 100000;

    private ApiServer(JsonObject seed) throws IOException {
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            db.put(e.getKey(), e.getValue().isJsonArray() ? e.getValue().getAsJsonArray() : new JsonArray());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/api/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 at a free port, holding a fresh copy of seed.json. */
    public static ApiServer start() throws IOException {
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            return new ApiServer(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        }
    }

    /** What replaces http://api.example, e.g. http://127.0.0.1:40123. */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<String, String>();
        parseQuery(ex.getRequestURI().getRawQuery(), p);
        parseQuery(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
        String key = ex.getRequestURI().getPath().substring("/api/".length()) + "." + p.get("method");
        JsonObject body = new JsonObject();
        int status = 200;
        try {
            JsonElement result = dispatch(key, p);
            body.addProperty("error_no", 0);
            if (result instanceof JsonObject && NO_RESULT.contains(key)) {
                body = result.getAsJsonObject(); // flat answers (addAnswer) or {} for "done"
                body.addProperty("error_no", 0);
            } else if (result != null && !result.isJsonNull()) {
                body.add("result", result);
            }
        } catch (Fail f) {
            body.addProperty("error_no", f.code);
            if (OBJECT_RESULT.contains(key)) {
                body.add("result", new JsonObject());
            } else if (!NO_RESULT.contains(key)) {
                body.add("result", new JsonArray());
            }
        } catch (UnknownMethod u) {
            status = 404;
        } catch (RuntimeException e) { // a malformed parameter
            status = 400;
            body.addProperty("error_no", status);
        }
        byte[] out = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            into.putIfAbsent(k, v);
        }
    }

    private static final class UnknownMethod extends RuntimeException {
    }

    // ---------------------------------------------------------------- endpoints

    private JsonElement dispatch(String key, Map<String, String> p) {
        switch (key) {
            // funds and products
            case "monetary.getMonetaryFund":
                return page(sorted(filter("monetary", over(p, "one_year_profile")), "monetary", p), p);
            case "equity.getEquityFund":
                return page(sorted(filter("equity", eq("fund_category", p.get("fund_category")).and(over(p, "one_year_profile"))), "equity", p), p);
            case "p2ploan.getP2PLoanInfo": {
                long today = now() - now() % 86400;
                Predicate<JsonObject> f = "1".equals(p.get("is_daily_p2p")) ? o -> num(o, "publish_time") >= today : over(p, "profile");
                return page(sorted(filter("p2ploan", f), "p2ploan", p), p);
            }
            case "ifinance.getIFinanceData":
                return page(sorted(filter("ifinance", over(p, "annu_rate")), "ifinance", p), p);
            case "ifinance.getDetailDataBySid":
                return byId("ifinance", p.get("sid"));
            case "ifinance.getDetailData":
                return ifinanceDetail(byId("ifinance", p.get("sid")), (int) lng(p, "category"));
            case "monetary.getDetailBySid":
                return byId("monetary", p.get("sid"));
            case "equity.getDetailBySid":
                return byId("equity", p.get("sid"));
            case "p2ploan.getDetailBySid":
                return byId("p2ploan", p.get("sid"));
            case "bankfinance.getBankFinanceInfo":
                return page(sorted(filter("bankfinance", over(p, "profile")
                        .and(eq("return_get_mode", p.get("return_get_mode")))
                        .and(eq("entrust_period_std", p.get("entrust_period_std")))
                        .and(eq("bank_name", p.get("bank_name")))), "bankfinance", p), p);
            case "panic.listProject": {
                String c = p.get("condition");
                return page(newest(filter("panic", "0".equals(c) ? o -> true : eq("category", c)), "data_time"), p);
            }
            case "panic.listProjectByPlatform":
                return page(newest(filter("panic", eq("platform", need(p, "platform"))), "data_time"), p);
            case "feedifinance.listFeedIfinance": {
                int state = (int) lng(p, "sell_state");
                String type = p.get("type");
                return page(filter("recmoney", eq("type", type).and(o -> sellState(o) == state)), p);
            }
            case "recmoney.listProfolioMoney":
                return page(filter("recmoney", o -> true), p);
            case "recmoney.getRecMoneyDetail":
                return arr(byId("recmoney", p.get("id")).getAsJsonArray("details"));
            case "recmoney.getRecMoneyJournal":
                return recMoneyJournals(byId("recmoney", p.get("id")));
            case "recmoney.addRecJournal": {
                JsonObject rec = byId("recmoney", p.get("rec_id"));
                JsonObject j = newJournal(user(p), p);
                j.addProperty("rec_id", num(rec, "id"));
                return recMoneyJournals(rec);
            }
            case "bond.listBonds": {
                JsonArray list = page(filter("bond", o -> true), p);
                list.forEach(b -> b.getAsJsonObject().remove("detail"));
                return list;
            }
            case "bond.getBondsDetail": {
                JsonObject bond = first("bond", eq("symbol", need(p, "symbol"))).deepCopy();
                long begin = lng(p, "begin_time");
                JsonArray detail = new JsonArray();
                arr(bond.getAsJsonArray("detail")).forEach(d -> {
                    if (num(d.getAsJsonObject(), "data_time") >= begin) {
                        detail.add(d);
                    }
                });
                bond.add("detail", detail);
                return arr(bond);
            }
            case "manager.listManagerByType": {
                List<JsonObject> rows = new ArrayList<JsonObject>();
                long career = lng(p, "career_time");
                for (JsonObject m : filter("manager", eq("type", p.get("type")))) {
                    if (num(m, "career_time") >= career) {
                        for (JsonObject f : managerFunds(m)) {
                            rows.add(managerRow(m, f));
                        }
                    }
                }
                rows.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "pavg")).reversed());
                return page(rows, p);
            }
            case "manager.getFundByManagerId":
                return managerDetail(byId("manager", p.get("id")));
            case "manager.getManagerByFundCode": {
                String code = need(p, "code");
                for (JsonObject m : filter("manager", o -> true)) {
                    for (JsonObject f : managerFunds(m)) {
                        if (code.equals(str(f, "fund_code"))) {
                            return managerDetail(m);
                        }
                    }
                }
                return null; // no manager: no result, which the app reads as "none"
            }
            case "rank.getRankListByTime":
                return rank((int) lng(p, "money_type"), (int) lng(p, "time_type"));
            case "news.getNews":
                return page(newest(filter("news", o -> true), "pubtime"), p);
            case "version.checkVersion":
                if (lng(p, "version_code") >= num(db.get("version").get(0).getAsJsonObject(), "latest_code")) {
                    throw new Fail(E_NO_UPGRADE);
                }
                return new JsonObject();

            // journals and comments
            case "journal.getRecJournals":
                return page(newest(filter("journal", o -> num(o, "is_recommend") == 1 && num(o, "is_course") != 1), "smtime"), p);
            case "journal.getCourseJournal":
                return page(newest(filter("journal", eq("category", p.get("category")).and(o -> num(o, "is_course") == 1)), "smtime"), p);
            case "journal.getCommentCount":
                return one(byId("journal", p.get("sid")));
            case "journal.addJournal":
                return one(newJournal(user(p), p));
            case "comment.getJournalComments":
                return page(newest(filter("jcomment", eq("jid", p.get("jid"))), "smtime"), p);
            case "comment.addJournalComments": {
                JsonObject u = user(p);
                JsonObject journal = byId("journal", p.get("jid"));
                JsonObject c = authored(u, need(p, "content"), "smtime", "sctime");
                c.addProperty("jid", num(journal, "id"));
                c.addProperty("reply_uid", lng(p, "reply_uid"));
                JsonObject to = first("user", eq("id", p.get("reply_uid")), null);
                c.addProperty("reply_username", to == null ? null : str(to, "screen_name"));
                journal.addProperty("comment_count", num(journal, "comment_count") + 1);
                return one(insert("jcomment", c));
            }
            case "recommend.getRecommend":
                return nonEmpty(newest(filter("recommend", o -> true), "sctime"));
            case "recommend.getRecommendByType":
                return nonEmpty(newest(filter("recommend", eq("recommend_type", p.get("type"))), "sctime"));
            case "recommend.getRecommendList":
                return nonEmpty(filter("recommend_list", o -> true));

            // the signed-in user's own data
            case "userFav.getList": {
                long uid = (long) num(user(p), "id");
                return nonEmpty(newest(filter("collection", o -> num(o, "uid") == uid), "fav_time"));
            }
            case "userFav.add": {
                long uid = (long) num(user(p), "id");
                int type = (int) lng(p, "product_type");
                JsonObject product = product(type, p.get("product_id"));
                Predicate<JsonObject> same = o -> num(o, "uid") == uid && num(o, "category") == type
                        && num(o, "sid") == num(product, "id");
                if (first("collection", same, null) == null && filter("collection", o -> num(o, "uid") == uid).size() >= MAX_PER_USER) {
                    throw new Fail(E_OVER_LIMIT);
                }
                remove("collection", same);
                JsonObject c = new JsonObject();
                c.addProperty("uid", uid);
                c.addProperty("sid", num(product, "id"));
                c.addProperty("category", type);
                c.addProperty("name", productName(product));
                double sub = p.containsKey("ifinance_category") ? lng(p, "ifinance_category") : num(product, "fund_category");
                String[] data = productData(type, (int) sub);
                for (int i = 0; i < 3; i++) {
                    c.addProperty("data" + (i + 1), i < 2 ? num(product, data[i]) : 10000 * (1 + num(product, data[i]) / 100));
                }
                c.addProperty("fav_time", now());
                c.addProperty("ifinance_category", sub);
                return one(insert("collection", c));
            }
            case "userFav.delete": {
                long uid = (long) num(user(p), "id");
                int removed = remove("collection", o -> num(o, "uid") == uid && num(o, "sid") == lng(p, "product_id")
                        && num(o, "category") == lng(p, "product_type"));
                return result(removed > 0 ? 0 : 1);
            }
            case "userprofile.listUserProfile": {
                long uid = (long) num(user(p), "id");
                return nonEmpty(filter("profile", o -> num(o, "uid") == uid));
            }
            case "userprofile.addProfile": {
                long uid = (long) num(user(p), "id");
                int type = (int) lng(p, "category");
                JsonObject product = product(type, p.get("product_id"));
                double buy = Double.parseDouble(p.getOrDefault("buy_money", "0"));
                if (buy <= 0) {
                    throw new Fail(E_EMPTY);
                }
                Predicate<JsonObject> same = o -> num(o, "uid") == uid && num(o, "product_category") == type
                        && num(o, "product_id") == num(product, "id");
                if (first("profile", same, null) == null && filter("profile", o -> num(o, "uid") == uid).size() >= MAX_PER_USER) {
                    throw new Fail(E_OVER_LIMIT);
                }
                remove("profile", same);
                String[] data = productData(type, (int) num(product, "fund_category"));
                double rate = num(product, data[2]);
                // a loan is held to its due date (is_hold 1, cancel_time, its term in data2); a fund is not
                boolean due = type == 2;
                JsonObject h = new JsonObject();
                h.addProperty("uid", uid);
                h.addProperty("product_id", num(product, "id"));
                h.addProperty("name", productName(product));
                h.addProperty("product_category", type);
                h.addProperty("ifinance_category", num(product, "fund_category"));
                h.addProperty("add_time", now());
                h.addProperty("cal_time", now());
                h.addProperty("buy_money", buy);
                h.addProperty("profile", buy); // the holding's value now
                h.addProperty("profile_rate", rate / 100);
                h.addProperty("daily_income", buy * rate / 100 / 365);
                h.addProperty("buy_money_rate", num(product, data[0])); // the product's rate when bought
                h.addProperty("data1", 0); // what the holding has earned, as a share of buy_money
                h.addProperty("data2", due ? num(product, "deadline") : 0);
                h.addProperty("cancel_time", due ? now() + 86400 * (long) num(product, "deadline") : 0);
                h.addProperty("is_hold", due ? 1 : 0);
                return one(insert("profile", h));
            }
            case "userprofile.delProfile": {
                long uid = (long) num(user(p), "id");
                if (remove("profile", o -> num(o, "uid") == uid && num(o, "product_id") == lng(p, "product_id")
                        && num(o, "product_category") == lng(p, "category")) == 0) {
                    throw new Fail(E_NO_ITEM);
                }
                return new JsonObject();
            }
            case "profile.getAsserts":
                return page(assetRank(), p);
            case "profile.getUserAsserts": {
                long uid = (long) num(byId("user", p.get("uid")), "id");
                return page(filter("profile", o -> num(o, "uid") == uid), p);
            }

            // accounts and push
            case "account.bindAndGetWeiboAccount":
                return bind(p, "weibo_uid", need(p, "uid"));
            case "account.bindAndGetQQAccount":
                return bind(p, "qq_open_id", need(p, "open_id"));
            case "account.bindPushUid":
                user(p).addProperty("push_uid", need(p, "push_uid"));
                return result(0);
            case "pushfilter.addPushFilter": {
                String pushUid = need(p, "push_uid");
                remove("push_filter", o -> pushUid.equals(str(o, "push_uid")) && num(o, "type") == lng(p, "type"));
                JsonObject f = new JsonObject();
                f.addProperty("push_uid", pushUid);
                f.addProperty("type", lng(p, "type"));
                f.addProperty("bank_name", p.get("bank_name"));
                f.addProperty("rate", Double.parseDouble(p.getOrDefault("rate", "0")));
                insert("push_filter", f);
                return result(0);
            }

            // questions, answers, bids
            case "quora.listQuora":
                return page(newest(filter("quora", o -> true), "smtime"), p);
            case "quora.addQuora": {
                JsonObject q = authored(user(p), need(p, "title"), "smtime");
                q.add("title", q.remove("content"));
                q.addProperty("desc", "");
                q.addProperty("up_count", 0);
                q.addProperty("answer_count", 0);
                q.addProperty("view_count", 0);
                return one(insert("quora", q));
            }
            case "answer.getAnswers":
                return page(filter("answer", eq("qid", need(p, "qid"))), p);
            case "answer.addAnswer": {
                JsonObject u = user(p);
                JsonObject q = byId("quora", p.get("qid"));
                JsonObject a = authored(u, need(p, "content"), "smtime");
                a.addProperty("qid", num(q, "id"));
                a.addProperty("reply_uid", lng(p, "reply_uid"));
                JsonObject to = first("user", eq("id", p.get("reply_uid")), null);
                a.addProperty("reply_username", to == null ? null : str(to, "screen_name"));
                q.addProperty("answer_count", num(q, "answer_count") + 1);
                return one(insert("answer", a));
            }
            case "bid.listBids":
                return page(newest(filter("bid", o -> true), "sctime"), p);
            case "bid.addBid": {
                JsonObject b = authored(user(p), need(p, "content"), "sctime");
                b.addProperty("platform", p.getOrDefault("platform", ""));
                b.addProperty("praise_cnt", 0);
                b.addProperty("comment_cnt", 0);
                return arr(one(insert("bid", b)));
            }
            case "bid.praiseBid": {
                user(p);
                JsonObject b = byId("bid", p.get("id"));
                b.addProperty("praise_cnt", num(b, "praise_cnt") + 1);
                return new JsonObject();
            }
            case "bid.addComment": {
                JsonObject u = user(p);
                JsonObject b = byId("bid", p.get("bid_id"));
                JsonObject c = authored(u, need(p, "content"), "sctime", "smtime");
                c.addProperty("bid_id", num(b, "id"));
                c.addProperty("parent_cid", lng(p, "parent_cid"));
                JsonObject parent = first("bid_comment", eq("id", p.get("parent_cid")), null);
                c.addProperty("p_screen_name", parent == null ? null : str(parent, "screen_name"));
                b.addProperty("comment_cnt", num(b, "comment_cnt") + 1);
                return arr(one(insert("bid_comment", c)));
            }
            case "bid.listComments":
                return page(newest(filter("bid_comment", eq("bid_id", need(p, "bid_id"))), "sctime"), p);
            default:
                throw new UnknownMethod();
        }
    }

    // ---------------------------------------------------------------- the work behind them

    /** The user the access_token names; binding calls send the sign-in SDK's token instead. */
    private JsonObject user(Map<String, String> p) {
        String token = p.get("access_token");
        JsonObject u = token == null ? null : first("user", eq("access_token", token), null);
        if (u == null) {
            throw new Fail(E_TOKEN);
        }
        return u;
    }

    /** Finds or creates the user behind a Weibo uid or QQ open id; answers with our own token. */
    private JsonObject bind(Map<String, String> p, String idKey, String id) {
        need(p, "access_token");
        JsonObject u = first("user", eq(idKey, id), null);
        if (u == null) {
            u = new JsonObject();
            u.addProperty(idKey, id);
            u.addProperty("screen_name", id);
            u.addProperty("avatar_url", "http://img.example/avatar/" + id + ".png");
            u.addProperty("description", "");
            u.addProperty("gender", 0);
            insert("user", u);
            u.addProperty("access_token", "tok-" + (long) num(u, "id"));
        }
        if (p.containsKey("push_uid")) {
            u.addProperty("push_uid", p.get("push_uid"));
        }
        JsonObject info = new JsonObject();
        for (String k : new String[] {"id", "access_token", "screen_name", "avatar_url", "description", "gender"}) {
            info.add(k, u.get(k));
        }
        info.addProperty("expire_time", now() + 30 * 86400L);
        return info;
    }

    private JsonObject newJournal(JsonObject u, Map<String, String> p) {
        JsonObject j = authored(u, need(p, "content"), "smtime", "sctime");
        j.addProperty("title", need(p, "title"));
        j.addProperty("category", lng(p, "category"));
        j.addProperty("is_recommend", lng(p, "is_recommend"));
        j.add("publish_uid", j.remove("uid"));
        j.add("publish_username", j.remove("screen_name"));
        j.remove("avatar_url");
        j.addProperty("view_count", 0);
        j.addProperty("comment_count", 0);
        j.addProperty("is_sticky", 0);
        j.addProperty("is_course", 0);
        return insert("journal", j);
    }

    /** A new item written by u: uid, screen_name, avatar_url, content and the given times set to now. */
    private JsonObject authored(JsonObject u, String content, String... times) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", num(u, "id"));
        o.addProperty("screen_name", str(u, "screen_name"));
        o.addProperty("avatar_url", str(u, "avatar_url"));
        o.addProperty("content", content);
        for (String t : times) {
            o.addProperty(t, now());
        }
        return o;
    }

    private JsonArray recMoneyJournals(JsonObject rec) {
        JsonArray out = new JsonArray();
        for (JsonObject j : newest(filter("journal", o -> num(o, "rec_id") == num(rec, "id")), "sctime")) {
            JsonObject r = new JsonObject();
            r.addProperty("jid", num(j, "id"));
            r.addProperty("sctime", num(j, "sctime"));
            r.add("title", j.get("title"));
            r.add("screen_name", j.get("publish_username"));
            r.addProperty("comment_count", num(j, "comment_count"));
            r.addProperty("view_count", num(j, "view_count"));
            out.add(r);
        }
        return out;
    }

    /** 0 on sale, 1 not yet on sale (sell_time ahead), 2 sold out. */
    private static int sellState(JsonObject rec) {
        if (num(rec, "sell_time") > now()) {
            return 1;
        }
        return num(rec, "progress") >= 100 || num(rec, "enableBuy") == 0 ? 2 : 0;
    }

    /** An ifinance product joined with its monetary (category 0) or open fund by fund_code. */
    private JsonObject ifinanceDetail(JsonObject item, int category) {
        JsonObject fund = first(category == 0 ? "monetary" : "equity", eq("fund_code", str(item, "fund_code")));
        JsonObject d = fund.deepCopy();
        d.addProperty("fund_id", num(fund, "id"));
        for (String k : new String[] {"id", "money_name", "annu_rate", "million_income", "radiers_link", "buy_link"}) {
            d.add(k, item.get(k));
        }
        return d;
    }

    private JsonArray rank(int moneyType, int timeType) {
        String kind = moneyType == 0 ? "monetary" : moneyType == 3 ? "ifinance" : "equity";
        List<JsonObject> items = filter(kind, moneyType == 0 || moneyType == 3 ? o -> true : eq("fund_category", String.valueOf(moneyType)));
        int period = Math.max(0, Math.min(5, timeType));
        List<JsonObject> ranked = new ArrayList<JsonObject>();
        for (JsonObject item : items) {
            JsonObject o = item.deepCopy();
            JsonObject source = o;
            String sourceKind = kind;
            if (moneyType == 3) {
                String code = str(o, "fund_code");
                source = first("monetary", eq("fund_code", code), null);
                sourceKind = source != null ? "monetary" : "equity";
                source = source != null ? source : first("equity", eq("fund_code", code), null);
            }
            double value = source == null ? 0 : num(source, RANK_COLUMNS.get(sourceKind).get(period));
            if (value != 0) {
                o.addProperty("query_data", value);
                ranked.add(o);
            }
        }
        ranked.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "query_data")).reversed());
        return arr(ranked);
    }

    /** Each user's holdings-weighted yearly return, as a ratio, best first. */
    private List<JsonObject> assetRank() {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject u : filter("user", o -> true)) {
            double money = 0, earned = 0, since = now();
            for (JsonObject h : filter("profile", o -> num(o, "uid") == num(u, "id"))) {
                money += num(h, "buy_money");
                earned += num(h, "profile") - num(h, "buy_money");
                since = Math.min(since, num(h, "add_time"));
            }
            if (money > 0) {
                JsonObject a = new JsonObject();
                a.addProperty("user_id", num(u, "id"));
                a.addProperty("total_profile", earned / money);
                a.addProperty("data_time", (long) since);
                out.add(a);
            }
        }
        out.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "total_profile")).reversed());
        return out;
    }

    private List<JsonObject> managerFunds(JsonObject m) {
        List<JsonObject> funds = new ArrayList<JsonObject>();
        arr(m.getAsJsonArray("funds")).forEach(f -> funds.add(f.getAsJsonObject()));
        return funds;
    }

    /** Days served on a fund; a fund still managed (end_time 0) counts up to now. */
    private static long serviceDays(JsonObject f) {
        long end = num(f, "end_time") == 0 ? now() : (long) num(f, "end_time");
        return Math.max(1, (end - (long) num(f, "start_time")) / 86400);
    }

    /** 365 times the mean of payback per day served, over the manager's funds. */
    private double pavg(JsonObject m) {
        return managerFunds(m).stream().mapToDouble(f -> num(f, "payback") / serviceDays(f)).average().orElse(0) * 365;
    }

    private JsonObject managerRow(JsonObject m, JsonObject f) {
        JsonObject fund = first("equity", eq("fund_code", str(f, "fund_code")));
        JsonObject r = managerInfo(m);
        r.add("fund_code", fund.get("fund_code"));
        r.add("fundName", fund.get("fund_name"));
        r.add("fundCategory", fund.get("fund_category"));
        r.add("fundId", fund.get("id"));
        r.add("profile", f.get("payback"));
        r.addProperty("pavg", pavg(m));
        r.addProperty("serving_time", serviceDays(f));
        r.add("start_time", f.get("start_time"));
        r.add("end_time", f.get("end_time"));
        r.addProperty("is_owner", num(f, "end_time") == 0 ? 1 : 0);
        return r;
    }

    private JsonObject managerDetail(JsonObject m) {
        JsonArray funds = new JsonArray();
        for (JsonObject f : managerFunds(m)) {
            JsonObject fund = first("equity", eq("fund_code", str(f, "fund_code")));
            JsonObject r = managerInfo(m);
            r.add("id", fund.get("id"));
            r.add("manager_id", m.get("id"));
            r.add("fund_category", fund.get("fund_category"));
            r.add("fund_code", fund.get("fund_code"));
            r.add("fund_name", fund.get("fund_name"));
            r.addProperty("service_time", serviceDays(f));
            r.add("start_time", f.get("start_time"));
            r.add("end_time", f.get("end_time"));
            r.addProperty("is_owner", num(f, "end_time") == 0 ? 1 : 0);
            r.add("payback", f.get("payback"));
            r.addProperty("pavg", pavg(m));
            funds.add(r);
        }
        JsonObject d = new JsonObject();
        d.add("manager_info", arr(List.of(managerInfo(m))));
        d.add("fund_info", funds);
        return d;
    }

    private static JsonObject managerInfo(JsonObject m) {
        JsonObject r = new JsonObject();
        for (String k : new String[] {"id", "avatar", "type", "corp", "name", "career_time", "career_start_time", "intro"}) {
            r.add(k, m.get(k));
        }
        return r;
    }

    /** Product types as the app numbers them: 0 monetary, 2 p2p loan, 3 ifinance, others open funds. */
    private JsonObject product(int type, String id) {
        return byId(type == 0 ? "monetary" : type == 2 ? "p2ploan" : type == 3 ? "ifinance" : "equity", id);
    }

    private static String productName(JsonObject product) {
        for (String k : new String[] {"fund_name", "project_name", "money_name"}) {
            if (product.has(k)) {
                return str(product, k);
            }
        }
        return "";
    }

    /**
     * The three figures a favourite shows (data1..3) under UserFavAdapter's labels, by type and, for an ifinance
     * product, by its fund's category (sub); the third, a yearly rate, becomes what 10000 grows to at it. The first
     * is also a holding's rate when bought (buy_money_rate), under UserProfileAdapter's same labels.
     */
    private static String[] productData(int type, int sub) {
        switch (type) {
            case 0:
                return new String[] {"seven_day_income", "million_income", "one_year_profile"};
            case 2:
                return new String[] {"profile", "progress", "profile"};
            case 3:
                return sub == 0 ? new String[] {"annu_rate", "million_income", "annu_rate"}
                        : new String[] {"daily_change", "from_year_on_profile", "annu_rate"};
            default:
                return new String[] {"daily_profile", "from_year_on_profile", "one_year_profile"};
        }
    }

    // ---------------------------------------------------------------- table helpers

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private JsonObject insert(String kind, JsonObject o) {
        if (!o.has("id")) {
            o.addProperty("id", nextId++);
        }
        db.computeIfAbsent(kind, k -> new JsonArray()).add(o);
        return o;
    }

    private int remove(String kind, Predicate<JsonObject> which) {
        JsonArray rows = db.computeIfAbsent(kind, k -> new JsonArray());
        int before = rows.size();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (which.test(rows.get(i).getAsJsonObject())) {
                rows.remove(i);
            }
        }
        return before - rows.size();
    }

    /** The stored rows that match (not copies: answers copy them in page/arr/one). */
    private List<JsonObject> filter(String kind, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : db.computeIfAbsent(kind, k -> new JsonArray())) {
            if (which.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private JsonObject first(String kind, Predicate<JsonObject> which) {
        JsonObject o = first(kind, which, null);
        if (o == null) {
            throw new Fail(E_NO_ITEM);
        }
        return o;
    }

    private JsonObject first(String kind, Predicate<JsonObject> which, JsonObject otherwise) {
        List<JsonObject> found = filter(kind, which);
        return found.isEmpty() ? otherwise : found.get(0);
    }

    private JsonObject byId(String kind, String id) {
        return first(kind, eq("id", id));
    }

    /** True when the parameter is absent, else when the row's value equals it. */
    private static Predicate<JsonObject> eq(String key, String value) {
        return o -> value == null || (o.has(key) && o.get(key).isJsonPrimitive() && (o.get(key).getAsString().equals(value)
                || (o.get(key).getAsJsonPrimitive().isNumber() && isNumber(value) && o.get(key).getAsDouble() == Double.parseDouble(value))));
    }

    /** The profile filter: rows whose key is above the "profile" parameter, if one was sent. */
    private static Predicate<JsonObject> over(Map<String, String> p, String key) {
        String min = p.get("profile");
        return o -> min == null || num(o, key) > Double.parseDouble(min);
    }

    private static boolean isNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private List<JsonObject> sorted(List<JsonObject> rows, String kind, Map<String, String> p) {
        String cond = p.get("order_condition");
        if (cond != null && !cond.isEmpty()) {
            JsonArray conds = JsonParser.parseString(cond).getAsJsonArray();
            if (conds.size() > 0) {
                JsonObject c = conds.get(0).getAsJsonObject();
                List<String> cols = ORDER_COLUMNS.get(kind);
                int col = (int) num(c, "order_columns");
                if (col >= 0 && col < cols.size()) {
                    String key = cols.get(col);
                    Comparator<JsonObject> by = Comparator.comparingDouble(o -> num(o, key));
                    rows.sort(num(c, "order_type") == 1 ? by.reversed() : by);
                }
            }
        }
        return rows;
    }

    private static List<JsonObject> newest(List<JsonObject> rows, String timeKey) {
        rows.sort(Comparator.comparingDouble((JsonObject o) -> num(o, timeKey)).reversed());
        return rows;
    }

    /** The start/limit window, as copies; a limit of 0 or less means the rest. */
    private static JsonArray page(List<JsonObject> rows, Map<String, String> p) {
        int start = (int) lng(p, "start");
        int limit = (int) lng(p, "limit");
        int end = limit <= 0 ? rows.size() : Math.min(rows.size(), start + limit);
        return arr(start >= end ? List.of() : rows.subList(start, end));
    }

    /** A personal or recommendation list: -30 with an empty result when there is nothing. */
    private static JsonArray nonEmpty(List<JsonObject> rows) {
        if (rows.isEmpty()) {
            throw new Fail(E_EMPTY_LIST);
        }
        return arr(rows);
    }

    private static JsonArray arr(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(o -> a.add(o.deepCopy()));
        return a;
    }

    private static JsonArray arr(JsonArray a) {
        return a == null ? new JsonArray() : a.deepCopy();
    }

    private static JsonArray arr(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static JsonObject one(JsonObject o) {
        return o.deepCopy();
    }

    private static JsonObject result(int value) {
        JsonObject o = new JsonObject();
        o.addProperty("result", value);
        return o;
    }

    private static String need(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Fail(E_EMPTY);
        }
        return v;
    }

    private static long lng(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null || v.isEmpty() ? 0 : (long) Double.parseDouble(v);
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonPrimitive() || !e.getAsJsonPrimitive().isNumber() ? 0 : e.getAsDouble();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
