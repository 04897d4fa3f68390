/*
 * Serves the address, home, message, settings, level, task, ranking, wallet and analytics routes,
 * all reading and changing lists of the shared Store for the user that call.uid() gives. Messages
 * are not stored: messages builds them again on each call from systemNotices, store.likes and
 * msgs, and their read state comes from readMessages rows, which the list route adds for each
 * unread message on the page it shows and which unread counts against. Gold goes through earn,
 * which raises userGold and adds an earnings row whose payTime is copied from that row's
 * create_time. Each once-a-day check then looks for an earnings row whose payTime starts with
 * Store.today(). The cash balance is cashProfits less withdrawals that are not status 2, and
 * withdraw takes a request only after bindAlipay has set alipay_bound.
 */
package com.cybevel.backend;

import com.cybevel.backend.BackendStandIn.Call;
import com.cybevel.backend.BackendStandIn.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.cybevel.backend.BackendStandIn.array;
import static com.cybevel.backend.BackendStandIn.ok;
import static com.cybevel.backend.BackendStandIn.reply;
import static com.cybevel.backend.BackendStandIn.wrap;
import static com.cybevel.backend.Store.num;
import static com.cybevel.backend.Store.str;

/**
 * The backend stand-in's home, messages, settings, membership, rankings, wallet and address routes:
 * the welfare banner and the lucky bag, the message centre made from what happened to the user
 * (likes, comments and answers on their posts, system notices), feedback, the app version, levels
 * and tasks, rankings, gold and cash logs, withdrawals, addresses and analytics records.
 */
class HomeHandlers {

    /** Gold of the lucky bag, once a day. */
    private static final int LUCKY_BAG_GOLD = 3;
    /** The least cash a withdrawal takes. */
    private static final int LEAST_WITHDRAW = 10;

    static void register(Map<String, Handler> routes) {
        routes.put("/api/userAddress/user_addr", HomeHandlers::addresses);
        routes.put("/api/userAddress/my_addr", HomeHandlers::addresses);
        routes.put("/api/userAddress/addr_item", HomeHandlers::address);
        routes.put("/api/userAddress/add_addr", HomeHandlers::addAddress);
        routes.put("/api/userAddress/update_addr", HomeHandlers::updateAddress);
        routes.put("/api/userAddress/del_addr", HomeHandlers::deleteAddress);
        routes.put("/api/welfare/api_data", HomeHandlers::welfare);
        routes.put("/api/user/signin/getting", HomeHandlers::luckyBag);
        routes.put("/api/notice/list", HomeHandlers::messages);
        routes.put("/api/feedback/add", HomeHandlers::feedback);
        routes.put("/api/version/update", HomeHandlers::version);
        routes.put("/api/user/level_info2", HomeHandlers::levelInfo);
        routes.put("/api/user/mission/list_v3", HomeHandlers::missions);
        routes.put("/api/user/mission/gold_get", HomeHandlers::missionGold);
        routes.put("/api/user/ranking/learning", HomeHandlers::learningRanking);
        routes.put("/api/user/ranking/know", HomeHandlers::knowRanking);
        routes.put("/api/user/ranking/packageReceive", HomeHandlers::receiveRankingBag);
        routes.put("/api/user/earnings_log", HomeHandlers::earnings);
        routes.put("/api/user/cash_profit_log", HomeHandlers::cashProfits);
        routes.put("/api/user/cash_withdraw_log", HomeHandlers::withdrawals);
        routes.put("/api/user/cash_withdraw_select", HomeHandlers::withdrawSelect);
        routes.put("/api/user/cash_withdraw_post", HomeHandlers::withdraw);
        routes.put("/api/payment/alipay/auth", HomeHandlers::alipayAuth);
        routes.put("/api/coupon/alipay_auth_code", HomeHandlers::bindAlipay);
        routes.put("/api/analytics/event", call -> keepAnalytics(call, "event"));
        routes.put("/api/analytics/pagemain", call -> keepAnalytics(call, "pagemain"));
    }

    private static JsonObject user(Call call) {
        return call.store.find("users", call.uid());
    }

    private static JsonObject notLoggedIn() {
        return reply(0, "not logged in");
    }

    private static List<JsonObject> ofUser(Call call, String name) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : call.store.list(name)) {
            if (num(item, "user_id") == call.uid()) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * {"code":1, list: {"list":[...]}}, one page of the items.
     */
    private static JsonObject page(Call call, String key, List<JsonObject> items) {
        JsonObject page = new JsonObject();
        page.add("list", array(call.page(items)));
        return wrap(key, page);
    }

    // ---------------------------------------------------------------- addresses

    private static JsonObject addresses(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        List<JsonObject> addresses = ofUser(call, "addresses");
        JsonObject json = wrap("address_list", array(addresses));
        if (!addresses.isEmpty()) {
            json.add("userAddress", addresses.get(0));
        }
        return json;
    }

    private static JsonObject ownAddress(Call call) {
        JsonObject address = call.store.find("addresses", call.num("address_id", "id"));
        return address != null && num(address, "user_id") == call.uid() ? address : null;
    }

    private static JsonObject address(Call call) {
        JsonObject address = ownAddress(call);
        return address == null ? reply(20002, "no such address") : wrap("userAddress", address);
    }

    private static final String[] ADDRESS_FIELDS = {"receiver", "telephone", "province", "city", "region", "location"};

    private static JsonObject addAddress(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        for (String field : ADDRESS_FIELDS) {
            if (call.str(field).isEmpty()) {
                return reply(10001, field + " missing");
            }
        }
        JsonObject address = call.store.add("addresses", call.uid());
        for (String field : ADDRESS_FIELDS) {
            address.addProperty(field, call.str(field));
        }
        return ok();
    }

    private static JsonObject updateAddress(Call call) {
        JsonObject address = ownAddress(call);
        if (address == null) {
            return reply(20002, "no such address");
        }
        for (String field : ADDRESS_FIELDS) {
            if (!call.str(field).isEmpty()) {
                address.addProperty(field, call.str(field));
            }
        }
        return ok();
    }

    private static JsonObject deleteAddress(Call call) {
        JsonObject address = ownAddress(call);
        if (address == null) {
            return reply(20002, "no such address");
        }
        call.store.list("addresses").remove(address);
        return ok();
    }

    // ---------------------------------------------------------------- home

    /**
     * The welfare banner of the category the app sends (status 0 when it has none).
     */
    private static JsonObject welfare(Call call) {
        JsonObject information = new JsonObject();
        information.addProperty("status", 0);
        for (JsonObject welfare : call.store.list("welfares")) {
            if (num(welfare, "category_id") == call.num("categoryId")) {
                information = welfare.deepCopy();
                information.addProperty("redirect_url", call.store.url(str(welfare, "redirect_url")));
            }
        }
        return wrap("information", information);
    }

    /**
     * Whether the user took today's lucky bag.
     */
    static boolean luckyBagTaken(Store store, int uid) {
        for (JsonObject earning : store.list("earnings")) {
            if (num(earning, "user_id") == uid && "每日福袋".equals(str(earning, "earningsName"))
                    && str(earning, "payTime").startsWith(Store.today())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The day's lucky bag: its gold once a day, 20003 after.
     */
    private static JsonObject luckyBag(Call call) {
        JsonObject user = user(call);
        if (user == null) {
            return notLoggedIn();
        }
        if (luckyBagTaken(call.store, call.uid())) {
            return reply(20003, "taken already today");
        }
        earn(call, user, "每日福袋", LUCKY_BAG_GOLD);
        JsonObject json = reply(1, "ok");
        json.addProperty("addGoldValue", LUCKY_BAG_GOLD);
        JsonObject msg = new JsonObject();
        msg.addProperty("message", "恭喜获得" + LUCKY_BAG_GOLD + "学金币");
        json.add("msg", msg);
        return json;
    }

    /**
     * Adds gold to the user and a line to their gold income log.
     */
    static void earn(Call call, JsonObject user, String name, int gold) {
        user.addProperty("userGold", num(user, "userGold") + gold);
        JsonObject earning = call.store.add("earnings", num(user, "id"));
        earning.addProperty("earningsName", name);
        earning.addProperty("getGold", gold);
        earning.addProperty("payTime", str(earning, "create_time"));
        earning.addProperty("fee", 0);
    }

    // ---------------------------------------------------------------- messages

    /**
     * The user's messages of one kind, made from what happened to them, newest first. type 0: system
     * notices; 1: likes of their posts; 2: comments on their posts and answers to their comments on
     * practice questions; 3: answers to their questions; 4: answers of teachers and VIP users to them.
     * status 0 until the list has been shown once.
     */
    static List<JsonObject> messages(Store store, int uid, int type) {
        List<JsonObject> messages = new ArrayList<>();
        if (type == 0) {
            for (JsonObject notice : store.list("systemNotices")) {
                if (num(notice, "to_user_id") == 0 || num(notice, "to_user_id") == uid) {
                    JsonObject message = notice.deepCopy();
                    message.addProperty("key_id", num(notice, "id"));
                    messages.add(message);
                }
            }
        } else if (type == 1) {
            for (String like : store.likes) {
                String[] parts = like.split(":");
                JsonObject post = post(store, parts[0], Integer.parseInt(parts[1]));
                int from = Integer.parseInt(parts[2]);
                if (post != null && num(post, "user_id") == uid && from != uid) {
                    JsonObject message = message(store, from, uid, post, "赞了你");
                    message.addProperty("id", like.hashCode());
                    messages.add(message);
                }
            }
        } else {
            for (JsonObject msg : store.list("msgs")) {
                // A comment on a practice question comes to the author of the comment it answers.
                JsonObject post = "question".equals(str(msg, "kind")) ? store.find("msgs", num(msg, "follow_id"))
                        : post(store, str(msg, "kind"), num(msg, "target"));
                int from = num(msg, "user_id");
                JsonObject author = store.find("users", from);
                if (post == null || num(post, "user_id") != uid || from == uid || author == null) {
                    continue;
                }
                boolean question = "ask".equals(str(msg, "kind")) && num(post, "type") == 1;
                boolean teacher = num(author, "isVip") == 1 || num(author, "isCertifiedTeacher") == 1;
                if (type == 2 && !question || type == 3 && question && !teacher || type == 4 && question && teacher) {
                    JsonObject message = message(store, from, uid, post, str(msg, "content"));
                    message.addProperty("id", num(msg, "id"));
                    message.addProperty("create_time", str(msg, "create_time"));
                    message.addProperty("key_id", num(msg, "target"));
                    // 2: a comment on a timeline post (its detail opens); 4: on a note, which the
                    // message centre opens no screen for; 0: on a practice question (its discussion
                    // opens; 1 is a mention).
                    String kind = str(msg, "kind");
                    message.addProperty("isDynamic", "note".equals(kind) ? 4 : "question".equals(kind) ? 0 : 2);
                    messages.add(message);
                }
            }
        }
        for (JsonObject message : messages) {
            message.addProperty("type", type);
            message.addProperty("to_user_id", uid);
            message.addProperty("status", read(store, uid, type, num(message, "id")) ? 1 : 0);
        }
        messages.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        return messages;
    }

    /**
     * The post a like or comment of this kind is on (ask or note), or null.
     */
    private static JsonObject post(Store store, String kind, int id) {
        return "ask".equals(kind) ? store.find("asks", id) : "note".equals(kind) ? store.find("notes", id) : null;
    }

    private static JsonObject message(Store store, int from, int to, JsonObject post, String content) {
        JsonObject message = new JsonObject();
        JsonObject author = new JsonObject();
        store.author(author, from);
        message.addProperty("from_user_id", from);
        message.addProperty("from_user_name", str(author, "nick_name"));
        message.addProperty("from_user_img", str(author, "avatar"));
        message.addProperty("isVip", num(author, "isVip"));
        message.addProperty("isCertifiedTeacher", num(author, "isCertifiedTeacher"));
        message.addProperty("key_id", num(post, "id"));
        message.addProperty("title", str(post, "content"));
        message.addProperty("content", content);
        message.addProperty("create_time", str(post, "create_time"));
        return message;
    }

    private static boolean read(Store store, int uid, int type, int id) {
        for (JsonObject read : store.list("readMessages")) {
            if (num(read, "user_id") == uid && num(read, "type") == type && num(read, "message_id") == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * One page of the user's messages of the type; the page shown counts as read after.
     */
    private static JsonObject messages(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        int type = call.num("type");
        List<JsonObject> messages = messages(call.store, call.uid(), type);
        List<JsonObject> page = call.page(messages);
        for (JsonObject message : page) {
            if (num(message, "status") == 0) {
                JsonObject read = call.store.add("readMessages", call.uid());
                read.addProperty("type", type);
                read.addProperty("message_id", num(message, "id"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", array(page));
        data.addProperty("pageSize", call.pageSize());
        data.addProperty("totalRow", messages.size());
        data.addProperty("totalPage", (messages.size() + call.pageSize() - 1) / call.pageSize());
        return wrap("data", data);
    }

    /**
     * The user's unread messages of the type.
     */
    static int unread(Store store, int uid, int type) {
        int count = 0;
        for (JsonObject message : messages(store, uid, type)) {
            count += num(message, "status") == 0 ? 1 : 0;
        }
        return count;
    }

    // ---------------------------------------------------------------- settings

    private static JsonObject feedback(Call call) {
        if (call.str("content").trim().isEmpty()) {
            return reply(10001, "content missing");
        }
        JsonObject feedback = call.store.add("feedbacks", call.uid());
        for (String field : new String[]{"contact", "content", "sys_version", "app_version", "device_type", "type"}) {
            feedback.addProperty(field, call.str(field));
        }
        return ok();
    }

    /**
     * The newest version of the seed with the switches it carries; its download link whole (the
     * download request takes only http(s) links).
     */
    private static JsonObject version(Call call) {
        JsonObject json = ok();
        for (Map.Entry<String, JsonElement> field : call.store.list("versions").get(0).entrySet()) {
            json.add(field.getKey(), field.getValue());
        }
        json.addProperty("downloadPath", call.store.url(str(json, "downloadPath")));
        return json;
    }

    // ---------------------------------------------------------------- membership

    /**
     * The levels of the seed, lowest first, with the experience each starts at.
     */
    private static List<JsonObject> levels(Call call) {
        return call.store.list("levels");
    }

    /**
     * The level the user's experience reaches.
     */
    static int level(Store store, JsonObject user) {
        int level = 0;
        for (JsonObject row : store.list("levels")) {
            if (num(user, "experience") >= num(row, "experience")) {
                level = num(row, "id");
            }
        }
        return level;
    }

    private static JsonObject levelInfo(Call call) {
        JsonObject user = user(call);
        if (user == null) {
            return notLoggedIn();
        }
        List<JsonObject> levels = levels(call);
        int level = level(call.store, user);
        JsonObject current = levels.get(level);
        boolean max = level == levels.size() - 1;
        JsonObject next = levels.get(max ? level : level + 1);
        int experience = num(user, "experience");
        int span = Math.max(1, num(next, "experience") - num(current, "experience"));
        int percent = max ? 100 : (experience - num(current, "experience")) * 100 / span;
        JsonObject json = ok();
        json.addProperty("isVip", num(user, "isVip"));
        json.addProperty("currentLevelId", level);
        json.addProperty("currentLevelName", str(current, "name"));
        json.addProperty("nextLevelName", str(next, "name"));
        json.addProperty("totalExperience", experience);
        json.addProperty("nextExperience", num(next, "experience"));
        json.addProperty("nextSurplusExperience", Math.max(0, num(next, "experience") - experience));
        json.addProperty("currentPercent", percent + "%");
        json.addProperty("currentPercentAndroid", percent);
        json.addProperty("isMaxLevel", max ? 1 : 0);
        json.addProperty("additionExperience", current.has("additionExperience") ? current.get("additionExperience").getAsFloat() : 1f);
        json.addProperty("discountGold", current.has("discountGold") ? current.get("discountGold").getAsFloat() : 1f);
        json.add("userLevels", array(levels));
        return json;
    }

    /**
     * How often the user did the task today: 1 sign in, 11 post on the timeline or ask.
     */
    private static int doneToday(Call call, int missionType) {
        String today = Store.today();
        int count = 0;
        if (missionType == 1) {
            for (JsonObject checkIn : ofUser(call, "checkins")) {
                count += today.equals(str(checkIn, "day")) ? 1 : 0;
            }
        } else if (missionType == 11) {
            for (JsonObject ask : ofUser(call, "asks")) {
                count += str(ask, "create_time").startsWith(today) ? 1 : 0;
            }
        }
        return count;
    }

    private static boolean missionGoldTaken(Call call, int missionType) {
        for (JsonObject earning : ofUser(call, "earnings")) {
            if (num(earning, "missionType") == missionType && str(earning, "payTime").startsWith(Store.today())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject missions(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        JsonArray missions = new JsonArray();
        for (JsonObject mission : call.store.list("missions")) {
            JsonObject row = mission.deepCopy();
            int type = num(mission, "missionType");
            row.addProperty("currentCount", Math.min(doneToday(call, type), num(mission, "totalCount")));
            // 0: not done, 1: done and not claimed, 2: claimed (the sign-in gives its gold itself).
            boolean taken = type == 1 ? doneToday(call, type) > 0 : missionGoldTaken(call, type);
            row.addProperty("isGet", taken ? 2 : doneToday(call, type) >= num(mission, "totalCount") ? 1 : 0);
            row.addProperty("checkInCount", AccountHandlers.checkInRun(call.store, call.uid()));
            missions.add(row);
        }
        return wrap("data", missions);
    }

    /**
     * The gold of a task done today, once a day.
     */
    private static JsonObject missionGold(Call call) {
        JsonObject user = user(call);
        if (user == null) {
            return notLoggedIn();
        }
        for (JsonObject mission : call.store.list("missions")) {
            int type = num(mission, "missionType");
            if (num(mission, "id") == call.num("mission_id")) {
                if (doneToday(call, type) < num(mission, "totalCount") || missionGoldTaken(call, type)) {
                    return reply(20003, "not done or taken");
                }
                earn(call, user, str(mission, "name"), num(mission, "addGoldValue"));
                call.store.list("earnings").get(0).addProperty("missionType", type);
                user.addProperty("experience", num(user, "experience") + num(mission, "addExperienceValue"));
                JsonObject json = ok();
                json.addProperty("addGoldValue", num(mission, "addGoldValue"));
                json.addProperty("addExperienceValue", num(mission, "addExperienceValue"));
                json.addProperty("currentLevel", level(call.store, user));
                return json;
            }
        }
        return reply(20002, "no such mission");
    }

    // ---------------------------------------------------------------- rankings

    /**
     * The users ranked by a count, highest first, as RankingBean rows (nickname, image, testing,
     * ranking); the row of the asking user is put under mine.
     */
    private static JsonObject ranking(Call call, String listKey, String mineKey, java.util.function.ToIntFunction<JsonObject> count) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : call.store.list("users")) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", num(user, "id"));
            row.addProperty("nickname", str(user, "nick_name"));
            row.addProperty("image", str(user, "avatar"));
            row.addProperty("testing", count.applyAsInt(user));
            rows.add(row);
        }
        rows.sort((a, b) -> num(b, "testing") - num(a, "testing"));
        JsonObject json = ok();
        JsonArray list = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("ranking", i + 1);
            list.add(rows.get(i));
            if (num(rows.get(i), "userId") == call.uid()) {
                json.add(mineKey, rows.get(i));
            }
        }
        json.add(listKey, list);
        json.add("rule", call.store.seed.get("rankingRules"));
        return json;
    }

    /**
     * The learning ranking: days signed in.
     */
    private static JsonObject learningRanking(Call call) {
        JsonObject json = ranking(call, "learningList", "myLearning",
                user -> call.store.count("checkins", "user_id", num(user, "id")));
        String today = Store.today();
        json.addProperty("startTime", today + " 00:00:00");
        json.addProperty("endTime", today + " 23:59:59");
        JsonArray bags = new JsonArray();
        int mine = json.has("myLearning") ? num(json.getAsJsonObject("myLearning"), "ranking") : 0;
        for (int position = 0; position < 3; position++) {
            JsonObject bag = new JsonObject();
            bag.addProperty("receive", mine > 0 && mine <= position + 1 ? 1 : 0);
            bag.addProperty("get", rankingBagTaken(call, position) ? 1 : 0);
            bags.add(bag);
        }
        json.add("package", bags);
        return json;
    }

    /**
     * The knowledge ranking: answers given.
     */
    private static JsonObject knowRanking(Call call) {
        return ranking(call, "knowList", "myKnow", user -> {
            int answers = 0;
            for (JsonObject msg : call.store.list("msgs")) {
                answers += "ask".equals(str(msg, "kind")) && num(msg, "user_id") == num(user, "id") ? 1 : 0;
            }
            return answers;
        });
    }

    private static boolean rankingBagTaken(Call call, int position) {
        for (JsonObject earning : ofUser(call, "earnings")) {
            if (str(earning, "earningsName").equals("学习榜福袋" + (position + 1)) && str(earning, "payTime").startsWith(Store.today())) {
                return true;
            }
        }
        return false;
    }

    /**
     * The lucky bag of a place in the learning ranking (type 0-2): for a user ranked at that place
     * or above, once a day.
     */
    private static JsonObject receiveRankingBag(Call call) {
        JsonObject user = user(call);
        if (user == null) {
            return notLoggedIn();
        }
        int position = call.num("type");
        JsonObject ranking = learningRanking(call);
        JsonElement bags = ranking.get("package");
        if (position < 0 || position > 2 || bags.getAsJsonArray().get(position).getAsJsonObject().get("receive").getAsInt() == 0
                || rankingBagTaken(call, position)) {
            return reply(20003, "not to be had");
        }
        earn(call, user, "学习榜福袋" + (position + 1), LUCKY_BAG_GOLD * (3 - position));
        JsonObject json = ok();
        json.addProperty("addGoldValue", LUCKY_BAG_GOLD * (3 - position));
        return json;
    }

    // ---------------------------------------------------------------- wallet

    private static JsonObject earnings(Call call) {
        return user(call) == null ? notLoggedIn() : page(call, "earningsLogPage", ofUser(call, "earnings"));
    }

    /**
     * The user's cash: what they earned less what they asked to withdraw (refused requests give it
     * back).
     */
    private static double balance(Call call) {
        double balance = 0;
        for (JsonObject profit : ofUser(call, "cashProfits")) {
            balance += profit.get("money").getAsDouble();
        }
        for (JsonObject withdrawal : ofUser(call, "withdrawals")) {
            balance -= num(withdrawal, "status") == 2 ? 0 : withdrawal.get("amount").getAsDouble();
        }
        return balance;
    }

    private static boolean alipayBound(Call call) {
        return num(user(call), "alipay_bound") == 1;
    }

    private static JsonObject cashProfits(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        JsonObject json = page(call, "earningsLogPage", ofUser(call, "cashProfits"));
        json.addProperty("balance", balance(call));
        json.addProperty("balanceFrozen", 0);
        json.addProperty("has_authorization_binding", alipayBound(call));
        return json;
    }

    private static JsonObject withdrawals(Call call) {
        return user(call) == null ? notLoggedIn() : page(call, "withdraw", ofUser(call, "withdrawals"));
    }

    private static JsonObject withdrawSelect(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        JsonObject json = ok();
        json.addProperty("balance", balance(call));
        json.addProperty("rate", "0");
        json.addProperty("has_authorization_binding", alipayBound(call));
        JsonArray tips = new JsonArray();
        tips.add("提现金额须为" + LEAST_WITHDRAW + "元以上的整数");
        tips.add("提现将转入绑定的支付宝账户");
        json.add("warm_t", tips);
        return json;
    }

    /**
     * Keeps a withdrawal request of a user with a bound Alipay account and the cash for it.
     */
    private static JsonObject withdraw(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        double amount;
        try {
            amount = Double.parseDouble(call.str("amount_in_cash"));
        } catch (NumberFormatException e) {
            return reply(10001, "amount missing");
        }
        String refused = !alipayBound(call) ? "支付宝未绑定"
                : amount < LEAST_WITHDRAW || amount > balance(call) ? "提现金额不正确" : null;
        if (refused != null) {
            // WithdrawActivity shows msg of a code 0 answer.
            JsonObject json = reply(0, refused);
            json.addProperty("msg", refused);
            return json;
        }
        JsonObject withdrawal = call.store.add("withdrawals", call.uid());
        withdrawal.addProperty("amount", amount);
        withdrawal.addProperty("status", 0);
        withdrawal.addProperty("withdraw_name", "提现" + amount + "元");
        withdrawal.addProperty("out_biz_no", "W" + num(withdrawal, "id"));
        withdrawal.addProperty("reason", "");
        JsonObject json = ok();
        json.addProperty("msg", "提现申请已提交");
        return json;
    }

    /**
     * The authorisation string the app hands to the Alipay SDK to bind the user's account; the
     * request is kept under its target_id (the SDK stand-in answers not authorised unless a test
     * grants it).
     */
    private static JsonObject alipayAuth(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        JsonObject auth = call.store.add("alipayAuths", call.uid());
        JsonObject json = ok();
        json.addProperty("signStr", "apiname=com.alipay.account.auth&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice"
                + "&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=A" + num(auth, "id"));
        return json;
    }

    /**
     * Binds the Alipay account of the auth code that the SDK handed the app to the user: the cash
     * routes then answer has_authorization_binding and a withdrawal is taken.
     */
    private static JsonObject bindAlipay(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        if (call.str("authCode").isEmpty()) {
            return reply(10001, "authCode missing");
        }
        user(call).addProperty("alipay_bound", 1);
        return ok();
    }

    // ---------------------------------------------------------------- analytics

    private static JsonObject keepAnalytics(Call call, String kind) {
        JsonObject record = call.store.add("analytics", call.uid());
        record.addProperty("kind", kind);
        for (Map.Entry<String, String> param : call.params.entrySet()) {
            record.addProperty(param.getKey(), param.getValue());
        }
        return ok();
    }
}
