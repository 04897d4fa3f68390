/*
 * Fills a route map with one handler per API path. Each handler reads the parameters of a Call,
 * looks up or changes JSON records and side collections (SMS codes, checked phones, follows,
 * check-ins) in the shared Store, and answers with JSON built by reply, ok or wrap. SMS codes are
 * single-use, since every handler that accepts one removes it. The reset step at
 * retrieve_password1 works only once per successful retrieve_password1_check_valid_code, because
 * it removes the phone from checkedPhones again.
 */
package com.cybevel.backend;

import com.cybevel.backend.BackendStandIn.Call;
import com.cybevel.backend.BackendStandIn.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static com.cybevel.backend.BackendStandIn.ok;
import static com.cybevel.backend.BackendStandIn.reply;
import static com.cybevel.backend.BackendStandIn.wrap;
import static com.cybevel.backend.Store.num;
import static com.cybevel.backend.Store.str;

/**
 * The backend stand-in's accounts: SMS codes (kept, never sent), registration, login with a phone and
 * its password, sign-in with QQ or a Huawei ID, password reset, profile, daily sign-in and coins,
 * follows. Server codes as the app's screens read them: 10002 phone registered, 30003 wrong
 * password, 30004 no such account, 30006 wrong SMS code, 30011 phone taken, 30014 wrong old
 * password, 20003 already done, 401 token refused.
 */
class AccountHandlers {

    /** Coins for a day's sign-in. */
    private static final int SIGN_IN_GOLD = 5;
    /** Points and experience for a day's sign-in. */
    private static final int SIGN_IN_INTEGRAL = 2;
    private static final int SIGN_IN_EXPERIENCE = 2;
    private static final Random RANDOM = new Random();

    static void register(Map<String, Handler> routes) {
        routes.put("/api/user/register/check_account", AccountHandlers::checkAccount);
        routes.put("/api/user/sendMessage/send", AccountHandlers::sendMessage);
        routes.put("/api/user/register/reg_m", AccountHandlers::registerMobile);
        routes.put("/api/user/signin", AccountHandlers::signIn);
        routes.put("/api/user/fast_login_mobile", AccountHandlers::fastLogin);
        routes.put("/api/user/signin/fast_login_QQ", call -> accountLogin(call, "qq_token", call.str("access_token")));
        routes.put("/api/hwpay/verification", call -> accountLogin(call, "hw_open_id", call.str("openId")));
        routes.put("/api/user/retrieve_password1_check_valid_code", AccountHandlers::checkValidCode);
        routes.put("/api/user/retrieve_password1", AccountHandlers::retrievePasswordChecked);
        routes.put("/api/user/retrieve_password", AccountHandlers::retrievePassword);
        routes.put("/api/user/update_password", AccountHandlers::updatePassword);
        routes.put("/api/user/bind_mobile", AccountHandlers::bindMobile);
        routes.put("/api/user/user_info", AccountHandlers::userInfo);
        routes.put("/api/user/update_user", AccountHandlers::updateUser);
        routes.put("/api/user/update_category", call -> ok());
        routes.put("/api/user/signin/app_open", call -> ok());
        routes.put("/api/user/signin/app_signout", AccountHandlers::signOut);
        routes.put("/api/user/check_in", AccountHandlers::checkIn);
        routes.put("/api/checkin/dayCheck", AccountHandlers::dayCheck);
        routes.put("/api/user/rest_integral", AccountHandlers::restGold);
        routes.put("/api/user/signin/is_get", AccountHandlers::bigPackageIsGet);
        routes.put("/api/user/attention", AccountHandlers::follow);
        routes.put("/api/user/attention_list", AccountHandlers::followList);
        routes.put("/api/notice/totalCount", AccountHandlers::unreadCount);
        routes.put("/api/user/showInviteCode", call -> reply(switchOn(call, "showInviteCode") ? 1 : 0, "invite code entry"));
        routes.put("/api/user/signin/check_extend_invite_code", AccountHandlers::checkInviteCode);
    }

    /**
     * 1: the phone is free, 10002: registered; both with the key the SMS request signs.
     */
    private static JsonObject checkAccount(Call call) {
        String mobile = call.str("mobile");
        if (mobile.isEmpty()) {
            return reply(10001, "mobile missing");
        }
        if (!mobile.matches("1\\d{10}")) {
            return reply(10003, "not a phone number");
        }
        JsonObject json = call.store.userByMobile(mobile) == null ? reply(1, "free") : reply(10002, "registered");
        json.addProperty("key", call.store.newToken());
        return json;
    }

    /**
     * Sends nothing: keeps a five-digit code for the phone, which BackendStandIn.sentCode shows.
     */
    private static JsonObject sendMessage(Call call) {
        String mobile = call.str("mobile");
        if (mobile.isEmpty()) {
            return reply(10001, "mobile missing");
        }
        call.store.smsCodes.put(mobile, String.valueOf(10000 + RANDOM.nextInt(90000)));
        return reply(1, "sent");
    }

    private static boolean codeMatches(Call call, String mobile, String... codeParams) {
        String sent = call.store.smsCodes.get(mobile);
        return sent != null && sent.equals(call.str(codeParams));
    }

    private static JsonObject registerMobile(Call call) {
        String mobile = call.str("mobile");
        if (!codeMatches(call, mobile, "regCode", "validCode")) {
            return reply(30006, "wrong SMS code");
        }
        if (call.store.userByMobile(mobile) != null) {
            return reply(30011, "phone already registered");
        }
        if (call.str("password").isEmpty()) {
            return reply(10001, "password missing");
        }
        call.store.smsCodes.remove(mobile);
        return loggedIn(call, newUser(call, mobile, call.str("password")), true);
    }

    private static JsonObject newUser(Call call, String mobile, String password) {
        JsonObject user = call.store.add("users", 0);
        user.remove("user_id");
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nick_name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        user.addProperty("avatar", "");
        user.addProperty("levels", "1");
        user.addProperty("sex", 0);
        user.addProperty("birthday", "");
        user.addProperty("userGold", 0);
        user.addProperty("isVip", 0);
        return user;
    }

    /**
     * A new cybevel_token for the user, and {"code":1,"user":{...}}.
     */
    private static JsonObject loggedIn(Call call, JsonObject user, boolean newAccount) {
        user.addProperty("cybevel_token", call.store.newToken());
        JsonObject json = reply(1, "ok");
        JsonObject view = call.store.userView(user);
        view.addProperty("newAccount", newAccount);
        json.add("user", view);
        return json;
    }

    /**
     * The password is compared as the app sends it, the way it was registered.
     */
    private static JsonObject signIn(Call call) {
        JsonObject user = call.store.userByMobile(call.str("account", "mobile"));
        if (user == null) {
            return reply(30004, "no such account");
        }
        if (!str(user, "password").equals(call.str("password"))) {
            return reply(30003, "wrong account or password");
        }
        return loggedIn(call, user, false);
    }

    private static JsonObject fastLogin(Call call) {
        String mobile = call.str("mobile");
        if (!codeMatches(call, mobile, "validCode")) {
            return reply(30006, "wrong SMS code");
        }
        call.store.smsCodes.remove(mobile);
        JsonObject user = call.store.userByMobile(mobile);
        boolean newAccount = user == null;
        if (newAccount) {
            user = newUser(call, mobile, "");
            for (JsonObject inviter : call.store.list("users")) {
                if (!call.str("extend_invite_code").isEmpty() && call.str("extend_invite_code").equals(str(inviter, "invite_code"))) {
                    user.addProperty("invited_by", num(inviter, "id"));
                }
            }
        }
        return loggedIn(call, user, newAccount);
    }

    /**
     * Sign-in with a QQ account (its access token, which the QQ stand-in keeps the same) or a Huawei
     * ID (its openId): the user who signed in with it before, else a new one, as fastLogin makes one
     * for a new phone; hw_type 1 marks a Huawei ID's user, whose sign-out signs out of HMS too.
     */
    private static JsonObject accountLogin(Call call, String field, String account) {
        if (account.isEmpty()) {
            return reply(10001, field + " missing");
        }
        for (JsonObject user : call.store.list("users")) {
            if (account.equals(str(user, field))) {
                return loggedIn(call, user, false);
            }
        }
        JsonObject user = newUser(call, "", "");
        user.addProperty(field, account);
        user.addProperty("hw_type", field.equals("hw_open_id") ? 1 : 0);
        return loggedIn(call, user, true);
    }

    private static JsonObject checkValidCode(Call call) {
        String mobile = call.str("mobile");
        if (!codeMatches(call, mobile, "validCode")) {
            return reply(30006, "wrong SMS code");
        }
        call.store.smsCodes.remove(mobile);
        call.store.checkedPhones.add(mobile);
        return ok();
    }

    /**
     * The second step of a reset: only for a phone whose code was checked just before.
     */
    private static JsonObject retrievePasswordChecked(Call call) {
        String mobile = call.str("mobile");
        JsonObject user = call.store.userByMobile(mobile);
        if (user == null) {
            return reply(30004, "no such account");
        }
        if (!call.store.checkedPhones.remove(mobile)) {
            return reply(30006, "SMS code not checked");
        }
        user.addProperty("password", call.str("password"));
        return loggedIn(call, user, false);
    }

    private static JsonObject retrievePassword(Call call) {
        String mobile = call.str("mobile");
        JsonObject user = call.store.userByMobile(mobile);
        if (!codeMatches(call, mobile, "validCode")) {
            return reply(30006, "wrong SMS code");
        }
        if (user == null) {
            return reply(30004, "no such account");
        }
        call.store.smsCodes.remove(mobile);
        user.addProperty("password", call.str("password"));
        return ok();
    }

    private static JsonObject updatePassword(Call call) {
        JsonObject user = call.store.find("users", call.uid());
        if (user == null || call.str("pwd").isEmpty() || !call.str("pwd").equals(call.str("rpwd"))) {
            return reply(0, "not changed");
        }
        if (!str(user, "password").equals(call.str("oldpwd"))) {
            return reply(30014, "wrong old password");
        }
        user.addProperty("password", call.str("pwd"));
        return ok();
    }

    private static JsonObject bindMobile(Call call) {
        String mobile = call.str("mobile");
        JsonObject user = call.store.find("users", call.uid());
        if (!codeMatches(call, mobile, "validCode")) {
            return reply(30006, "wrong SMS code");
        }
        JsonObject owner = call.store.userByMobile(mobile);
        if (user == null || owner != null && owner != user) {
            return reply(30011, "phone already bound");
        }
        call.store.smsCodes.remove(mobile);
        user.addProperty("mobile", mobile);
        return ok();
    }

    private static JsonObject userInfo(Call call) {
        JsonObject user = call.store.find("users", call.uid());
        if (user == null) {
            return reply(0, "no such user");
        }
        return wrap("user", call.store.userView(user));
    }

    private static JsonObject updateUser(Call call) {
        JsonObject user = call.store.find("users", call.uid());
        if (user == null) {
            return reply(0, "no such user");
        }
        String[][] fields = {{"nickname", "nick_name"}, {"avatar", "avatar"}, {"collegeName", "college_name"},
                {"majorName", "major_name"}, {"birthday", "birthday"}, {"introduce", "introduce"},
                {"identityType", "identity_type"}, {"sex", "sex"}};
        for (String[] field : fields) {
            if (call.params.containsKey(field[0])) {
                user.addProperty(field[1], call.params.get(field[0]));
            }
        }
        return ok();
    }

    /**
     * 401 when the token is not the one of the user's last login (signed in elsewhere).
     */
    private static JsonObject signOut(Call call) {
        JsonObject user = call.store.find("users", call.uid());
        if (user != null && !call.str("cybevel_token").equals(str(user, "cybevel_token"))) {
            return reply(401, "token refused");
        }
        return ok();
    }

    /**
     * Signs the user in for today (coins once a day; 20003 on a second call) and tells the run of days.
     */
    private static JsonObject checkIn(Call call) {
        int uid = call.uid();
        JsonObject user = call.store.find("users", uid);
        if (user == null) {
            return reply(0, "not logged in");
        }
        String today = Store.today();
        boolean signed = false;
        for (JsonObject checkIn : call.store.list("checkins")) {
            signed |= num(checkIn, "user_id") == uid && today.equals(str(checkIn, "day"));
        }
        JsonObject json;
        int level = HomeHandlers.level(call.store, user);
        if (signed) {
            json = reply(20003, "signed in already today");
        } else {
            call.store.add("checkins", uid).addProperty("day", today);
            HomeHandlers.earn(call, user, "每日签到", SIGN_IN_GOLD);
            user.addProperty("integral", num(user, "integral") + SIGN_IN_INTEGRAL);
            user.addProperty("experience", num(user, "experience") + SIGN_IN_EXPERIENCE);
            json = reply(1, "signed in");
        }
        // A second call of the day tells what the day's sign-in gave, as the first did.
        int newLevel = HomeHandlers.level(call.store, user);
        json.addProperty("addGoldValue", SIGN_IN_GOLD);
        json.addProperty("check_in_gold", SIGN_IN_GOLD);
        json.addProperty("addIntegralValue", SIGN_IN_INTEGRAL);
        json.addProperty("addExperienceValue", SIGN_IN_EXPERIENCE);
        json.addProperty("currentLevel", newLevel);
        json.addProperty("isUpgrade", !signed && newLevel > level ? 1 : 0);
        int run = checkInRun(call.store, uid);
        json.addProperty("checkInCount", run);
        json.addProperty("check_in_day", run);
        json.addProperty("everyday_gold", SIGN_IN_GOLD);
        json.addProperty("check_in_lastday", 0);
        json.addProperty("android_show", 1);
        return json;
    }

    /**
     * The days the user signed in without a gap, up to today (GMT+8 days).
     */
    static int checkInRun(Store store, int uid) {
        SimpleDateFormat day = Store.format("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance(Store.ZONE);
        int run = 0;
        boolean found = true;
        while (found) {
            found = false;
            String date = day.format(calendar.getTime());
            for (JsonObject checkIn : store.list("checkins")) {
                found |= num(checkIn, "user_id") == uid && date.equals(str(checkIn, "day"));
            }
            run += found ? 1 : 0;
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        return run;
    }

    private static JsonObject dayCheck(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("id", 1);
        data.addProperty("checkInDays", call.store.count("checkins", "user_id", call.uid()));
        data.addProperty("imgs", "/images/sign-in.png");
        data.addProperty("shareImgs", "/images/sign-in.png");
        return wrap("data", data);
    }

    private static JsonObject restGold(Call call) {
        JsonObject user = call.store.find("users", call.uid());
        JsonObject json = ok();
        json.addProperty("userGold", user == null ? 0 : num(user, "userGold"));
        json.addProperty("android_show", 1);
        JsonObject page = new JsonObject();
        page.add("list", call.store.seed.getAsJsonArray("goldActivities"));
        json.add("pageGoldActivity", page);
        return json;
    }

    /**
     * isGet 1 when the user took today's lucky bag.
     */
    private static JsonObject bigPackageIsGet(Call call) {
        JsonObject json = ok();
        json.addProperty("isGet", HomeHandlers.luckyBagTaken(call.store, call.uid()) ? 1 : 0);
        json.addProperty("isFirst", call.store.count("checkins", "user_id", call.uid()) == 0 ? 1 : 0);
        return json;
    }

    /**
     * type 1 follows attentionUserId, 2 unfollows.
     */
    private static JsonObject follow(Call call) {
        int uid = call.uid();
        int other = call.num("attentionUserId");
        if (call.store.find("users", uid) == null || call.store.find("users", other) == null || uid == other) {
            return reply(0, "cannot follow");
        }
        boolean follow = call.num("type") == 1;
        if (follow) {
            call.store.follows.add(uid + ">" + other);
        } else {
            call.store.follows.remove(uid + ">" + other);
        }
        JsonObject json = ok();
        json.addProperty("attentionStatus", follow ? 1 : 0);
        return json;
    }

    /**
     * type 1: uid's fans, 2: whom uid follows; status tells whether the viewer follows each.
     */
    private static JsonObject followList(Call call) {
        int uid = call.uid();
        int viewer = call.num("watchUid") > 0 ? call.num("watchUid") : uid;
        boolean following = call.num("type") == 2;
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : call.store.list("users")) {
            int id = num(user, "id");
            if (call.store.follows.contains(following ? uid + ">" + id : id + ">" + uid)) {
                users.add(user);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject user : call.page(users)) {
            JsonObject row = new JsonObject();
            call.store.author(row, num(user, "id"));
            row.addProperty("userId", num(user, "id"));
            row.addProperty("status", call.store.follows.contains(viewer + ">" + num(user, "id")) ? 1 : 0);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("firstPage", Math.max(1, call.num("page")) == 1);
        data.addProperty("lastPage", list.size() < call.pageSize());
        return wrap("data", data);
    }

    /**
     * The user's unread messages of each kind (see HomeHandlers.messages): system notices, likes,
     * comments, answers, teachers' answers.
     */
    private static JsonObject unreadCount(Call call) {
        JsonObject json = ok();
        String[] keys = {"sysMsgCount", "askAttentionCount", "testpaperMsgCount", "askMsgCount", "vipAskMsgCount"};
        for (int type = 0; type < keys.length; type++) {
            json.addProperty(keys[type], call.store.find("users", call.uid()) == null ? 0
                    : HomeHandlers.unread(call.store, call.uid(), type));
        }
        return json;
    }

    /**
     * Whether a switch of the seed is on.
     */
    private static boolean switchOn(Call call, String name) {
        for (JsonObject option : call.store.list("switches")) {
            if (name.equals(str(option, "name"))) {
                return num(option, "value") == 1;
            }
        }
        return false;
    }

    /**
     * 1 when the invite code is one of a user's.
     */
    private static JsonObject checkInviteCode(Call call) {
        for (JsonObject user : call.store.list("users")) {
            if (!call.str("extend_invite_code").isEmpty() && call.str("extend_invite_code").equals(str(user, "invite_code"))) {
                return ok();
            }
        }
        return reply(30012, "no such invite code");
    }
}
