package com.cybevel.backend;

import com.cybevel.backend.BackendStandIn.Call;
import com.cybevel.backend.BackendStandIn.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.cybevel.backend.BackendStandIn.array;
import static com.cybevel.backend.BackendStandIn.ok;
import static com.cybevel.backend.BackendStandIn.reply;
import static com.cybevel.backend.BackendStandIn.wrap;
import static com.cybevel.backend.Store.num;
import static com.cybevel.backend.Store.str;

/**
 * The backend stand-in's orders, coins, group-buys, study plans and courses. Study coins are the
 * app's own currency: a coin order (submit_*) checks the user's balance, takes the price, is kept
 * paid and so unlocks what was bought (CatalogHandlers.bought reads the paid orders). A short balance
 * answers 20003 and takes nothing. Money is never taken here: a WeChat, Alipay or Huawei payment
 * creates an unpaid order and answers its id, and the payment SDK's stand-in then reports it
 * cancelled, unless a test sets it paid; a test's call of BackendStandIn.paidByProvider then marks
 * the order paid (paid).
 */
class OrderHandlers {

    /** The price factor in tenths the stand-in grants every level: 10 is the full price. */
    private static final float DISCOUNT_GOLD = 10f;
    /** detail_type of each kind of order: 0 package, 1 paper, 2 book, 3 course. */
    private static final List<String> DETAIL_TYPES = Arrays.asList("package", "testpaper", "book", "course");
    /**
     * orderType of each kind of coin order as the purchase history reads it (BoughtOrderAdapter):
     * 1 points (a chapter), 2 a paper, 5 a book or course.
     */
    private static final int[] ORDER_TYPES = {1, 2, 5, 5};
    /** The times that Store.now() writes, as a study plan's end_time keeps them. */
    private static final DateTimeFormatter END_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String[] LEVEL_NAMES = {"新人", "学员", "学咖", "学霸", "达人", "顾问", "专家", "智库"};

    static void register(Map<String, Handler> routes) {
        routes.put("/api/order/confirm_order", OrderHandlers::confirmOrder);
        // path, the kind of thing bought, the param naming it
        String[][] coinOrders = {{"/api/order/submit_package", "package", "packageId"},
                {"/api/order/submit_packages", "package", "packageIds"}, {"/api/order/submit_testpaper", "testpaper", "testpaperId"},
                {"/api/order/submit_book", "book", "bookId"}, {"/api/order/submit_course", "course", "courseId"},
                {"/api/order/submit_remain", "remain", "orderId"}};
        for (String[] order : coinOrders) {
            routes.put(order[0], call -> coinOrder(call, order[1], call.str(order[2])));
        }
        String[] payments = {"/api/wxpay/pay_group", "/api/wxpay/gotoWXPayOrder", "/api/wxpay/pay_defense",
                "/api/wxpay/common_pay", "/api/wxpay/pay_study_plan", "/api/aliopen/alipay/getCreatePayOrder",
                "/api/payment/alipay/pay", "/api/hwpay/recharge", "/api/hwpay/group_buying", "/api/hwpay/study_plan"};
        for (String payment : payments) {
            routes.put(payment, OrderHandlers::startPayment);
        }
        routes.put("/api/order/user_order", OrderHandlers::order);
        routes.put("/api/user/user_order3", OrderHandlers::purchases);
        routes.put("/api/user/user_order4", OrderHandlers::purchases);
        routes.put("/api/gold/gold_activity", OrderHandlers::goldActivities);
        routes.put("/api/gold/study_plan_list", OrderHandlers::studyPlans);
        routes.put("/api/groupbuying/show_info1", OrderHandlers::groupBuying);
        routes.put("/api/groupbuying/bargain", OrderHandlers::bargain);
        routes.put("/api/groupbuying/call_vip", OrderHandlers::callVip);
        routes.put("/api/groupbuying/user_vip", OrderHandlers::userVip);
        routes.put("/api/buy/msg/msg_list1", OrderHandlers::buyerComments);
        routes.put("/api/buy/msg/msg_list", OrderHandlers::buyerComments);
        routes.put("/api/buy/msg/add_msg", OrderHandlers::addBuyerComment);
        routes.put("/api/buy/msg/del_msg", OrderHandlers::deleteBuyerComment);
        routes.put("/api/buy/msg/parise", call -> likeBuyerComment(call, true));
        routes.put("/api/buy/msg/cancel_parise", call -> likeBuyerComment(call, false));
        routes.put("/ios/course/course_video", OrderHandlers::courseVideo);
        routes.put("/ws/yidianApi/api/video/stsInfo", OrderHandlers::stsInfo);
    }

    private static JsonObject newOrder(Call call, String type, int keyId) {
        JsonObject order = call.store.add("orders", call.uid());
        order.addProperty("type", type);
        order.addProperty("key_id", keyId);
        order.addProperty("pay_status", 0);
        return order;
    }

    /**
     * A chapter (package) of a seeded book, or null.
     */
    private static JsonObject chapter(Call call, int id) {
        for (JsonObject book : call.store.list("books")) {
            for (JsonElement chapter : book.getAsJsonObject("packagePage").getAsJsonArray("list")) {
                if (num(chapter.getAsJsonObject(), "id") == id) {
                    return chapter.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The chapter that holds this exam point, or null.
     */
    private static JsonObject chapterOfPoint(Call call, int testitemsId) {
        for (JsonObject book : call.store.list("books")) {
            for (JsonElement chapter : book.getAsJsonObject("packagePage").getAsJsonArray("list")) {
                for (JsonElement point : chapter.getAsJsonObject().getAsJsonArray("testitems")) {
                    if (num(point.getAsJsonObject(), "id") == testitemsId) {
                        return chapter.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /**
     * What can be bought, as PackageInfo reads it (id, title, integral = price in coins), or null:
     * kind package, testpaper, book or course.
     */
    private static JsonObject goods(Call call, String kind, int id) {
        JsonObject info = new JsonObject();
        if (kind.equals("package")) {
            JsonObject chapter = chapter(call, id);
            if (chapter == null) {
                return null;
            }
            int elite = 0;
            for (JsonElement point : chapter.getAsJsonArray("testitems")) {
                elite += num(point.getAsJsonObject(), "is_elite") == 1 ? 1 : 0;
            }
            info.addProperty("title", str(chapter, "title"));
            info.addProperty("integral", num(chapter, "integral"));
            info.addProperty("testitemsCount", chapter.getAsJsonArray("testitems").size());
            info.addProperty("testitemsEssenceCount", elite);
        } else if (kind.equals("course")) {
            JsonObject course = null;
            for (JsonObject item : call.store.list("courses")) {
                course = num(item, "course_id") == id ? item : course;
            }
            if (course == null) {
                return null;
            }
            info.addProperty("title", str(course, "courseTitle"));
            info.addProperty("integral", num(course, "integral"));
            info.addProperty("video_cover_image", str(course, "courseImage"));
        } else {
            JsonObject item = call.store.find(kind.equals("book") ? "books" : "testPapers", id);
            if (item == null) {
                return null;
            }
            info.addProperty("title", str(item, kind.equals("book") ? "book_name" : "name"));
            info.addProperty("integral", num(item, "integral"));
        }
        info.addProperty("id", id);
        return info;
    }

    /**
     * The coins a user pays for a price: the full price at level 0, else the price times
     * DISCOUNT_GOLD tenths (as the buy screens compute it).
     */
    private static int price(JsonObject user, int integral) {
        return "0".equals(str(user, "levels")) ? integral : (int) (integral * DISCOUNT_GOLD / 10);
    }

    /**
     * What a buy screen shows before an order: the item (type 0 package, 1 paper, 2 book, 4 course,
     * 5 or 6 the package of an exam point), its price and the user's coins and level discount.
     */
    private static JsonObject confirmOrder(Call call) {
        JsonObject user = call.store.find("users", call.uid());
        if (user == null) {
            return reply(0, "not logged in");
        }
        JsonObject point = null;
        JsonObject info;
        if (call.num("testitemsId") > 0) {
            JsonObject chapter = chapterOfPoint(call, call.num("testitemsId"));
            info = chapter == null ? null : goods(call, "package", num(chapter, "id"));
            for (JsonElement item : chapter == null ? new JsonArray() : chapter.getAsJsonArray("testitems")) {
                point = num(item.getAsJsonObject(), "id") == call.num("testitemsId") ? item.getAsJsonObject() : point;
            }
        } else if (call.num("testpaperId") > 0) {
            info = goods(call, "testpaper", call.num("testpaperId"));
        } else if (call.num("bookId") > 0) {
            info = goods(call, "book", call.num("bookId"));
        } else if (call.num("courseId") > 0) {
            info = goods(call, "course", call.num("courseId"));
        } else {
            info = goods(call, "package", call.num("packageId"));
        }
        if (info == null) {
            return reply(20004, "nothing to buy");
        }
        JsonObject json = wrap("packageInfo", info);
        JsonObject unBuy = new JsonObject();
        unBuy.addProperty("integral", num(info, "integral"));
        json.add("unBuyInfo", unBuy);
        json.add("unBuyPackageList", new JsonArray());
        if (point != null) {
            JsonObject testitems = new JsonObject();
            testitems.addProperty("name", str(point, "name"));
            testitems.addProperty("rate", num(point, "rate"));
            json.add("testitems", testitems);
        }
        json.addProperty("userGold", num(user, "userGold"));
        json.addProperty("discountGold", DISCOUNT_GOLD);
        json.addProperty("discount", "");
        int level = Math.min(num(user, "levels"), LEVEL_NAMES.length - 1);
        json.addProperty("levelsName", LEVEL_NAMES[level]);
        json.addProperty("userLevels", str(user, "levels"));
        return json;
    }

    /**
     * Buys with coins: each item named (ids comma-separated for packages; for remain, the user's
     * unpaid order) is priced, the sum is taken from the user's coins and each order is kept paid.
     * A short balance answers 20003 and takes nothing; an item bought already is not sold again.
     */
    private static JsonObject coinOrder(Call call, String kind, String ids) {
        JsonObject user = call.store.find("users", call.uid());
        if (user == null) {
            return reply(0, "not logged in");
        }
        List<JsonObject> unpaid = new ArrayList<>();
        List<JsonObject> items = new ArrayList<>();
        int total = 0;
        for (String id : ids.split(",")) {
            int keyId = id.trim().matches("\\d+") ? Integer.parseInt(id.trim()) : 0;
            JsonObject order = kind.equals("remain") ? call.store.find("orders", keyId) : null;
            if (kind.equals("remain") && (order == null || num(order, "user_id") != call.uid() || num(order, "pay_status") == 1)) {
                return reply(20004, "no such unpaid order");
            }
            String type = order != null ? str(order, "type") : kind;
            keyId = order != null ? num(order, "key_id") : keyId;
            JsonObject item = goods(call, type, keyId);
            if (item == null) {
                return reply(20004, "nothing to buy");
            }
            if (CatalogHandlers.bought(call, type, keyId)) {
                return reply(20005, "bought already");
            }
            item.addProperty("type", type);
            total += price(user, num(item, "integral"));
            unpaid.add(order);
            items.add(item);
        }
        if (num(user, "userGold") < total) {
            return reply(20003, "学金币不足");
        }
        user.addProperty("userGold", num(user, "userGold") - total);
        JsonArray names = new JsonArray();
        JsonObject first = null;
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i);
            String type = str(item, "type");
            JsonObject order = unpaid.get(i) != null ? unpaid.get(i) : newOrder(call, type, num(item, "id"));
            first = first == null ? order : first;
            order.addProperty("integral", price(user, num(item, "integral")));
            order.addProperty("pay_status", 1);
            order.addProperty("pay_time", call.store.now());
            order.addProperty("orderType", ORDER_TYPES[DETAIL_TYPES.indexOf(type)]);
            JsonObject detail = new JsonObject();
            detail.addProperty("id", num(item, "id"));
            detail.addProperty("detail_name", str(item, "title"));
            detail.addProperty("detail_type", DETAIL_TYPES.indexOf(type));
            detail.addProperty(type.equals("testpaper") ? "testpaper_id" : "package_id", num(item, "id"));
            JsonArray details = new JsonArray();
            details.add(detail);
            order.add("orderDetailList", details);
            names.add(str(item, "title"));
        }
        JsonObject json = reply(1, "支付成功");
        json.addProperty("productName", names.get(0).getAsString());
        json.add("productNameList", names);
        json.addProperty("orderId", str(first, "id"));
        return json;
    }

    /**
     * Creates the order for a WeChat, Alipay or Huawei payment and answers its id under the names
     * those beans read, with aliStatus 1 (Alipay open) that AliPayUtils checks before it pays;
     * nothing here ever marks it paid.
     */
    private static JsonObject startPayment(Call call) {
        if (call.store.find("users", call.uid()) == null) {
            return reply(0, "not logged in");
        }
        // A study plan paid through Alipay takes the shared /api/payment/alipay/pay.
        JsonObject order = newOrder(call, call.str("studyPlanId").isEmpty() ? call.path.substring(call.path.lastIndexOf('/') + 1)
                : "study_plan", call.num("groupBuyingId", "goldActivityId", "activityId", "studyPlanId"));
        String orderId = String.valueOf(num(order, "id"));
        JsonObject json = reply(1, "order created, unpaid");
        json.addProperty("msg", "unpaid");
        json.addProperty("orderId", orderId);
        json.addProperty("outTradeNo", orderId);
        json.addProperty("signStr", "");
        json.addProperty("aliStatus", 1);
        JsonObject payment = new JsonObject();
        payment.addProperty("orderId", orderId);
        payment.addProperty("requestId", orderId);
        json.add("resultMap", payment);
        json.add("data", payment);
        return json;
    }

    /**
     * The payment provider's notice: the user's newest unpaid order is kept paid (a goods order is
     * GoodsHandlers'); a VIP group-buy makes the user VIP, a recharge adds its tier's coins.
     */
    static void paid(Store store, int uid) {
        if (GoodsHandlers.paid(store, uid)) {
            return;
        }
        JsonObject order = null;
        for (JsonObject item : store.list("orders")) {
            order = order == null && num(item, "user_id") == uid && num(item, "pay_status") == 0 ? item : order;
        }
        JsonObject user = store.find("users", uid);
        if (order == null || user == null) {
            return;
        }
        order.addProperty("pay_status", 1);
        order.addProperty("pay_time", store.now());
        JsonObject group = store.find("groupBuyings", num(order, "key_id"));
        if (isGroupOrder(order, num(order, "key_id")) && group != null) {
            // A paid group-buy is a bought thing of the purchase history (orderType 4).
            order.addProperty("orderType", 4);
            order.addProperty("is_vip_group", num(group, "is_vip"));
            order.addProperty("vip_group_url", store.url(CommunityHandlers.VIP_INTRODUCE));
            order.addProperty("price", group.get("selling_price").getAsDouble());
            order.addProperty("coverImg", str(group, "cover_img"));
            JsonObject detail = new JsonObject();
            detail.addProperty("detail_name", str(group, "group_name"));
            detail.addProperty("group_buying_id", num(group, "id"));
            JsonArray details = new JsonArray();
            details.add(detail);
            order.add("orderDetailList", details);
            if (num(group, "is_vip") == 1) {
                user.addProperty("isVip", 1);
            }
        }
        JsonObject tier = store.find("goldActivities", num(order, "key_id"));
        if (str(order, "type").matches("recharge|gotoWXPayOrder") && tier != null) {
            user.addProperty("userGold", num(user, "userGold") + num(tier, "gold") + num(tier, "give_gold"));
        }
        paidPlan(store, user, order);
    }

    /**
     * A paid study plan (a month card) adds the plan's give_gold, the coins that the app announces
     * (PlanceSuccesDialog), and keeps its end: a month after now, or after the end of the user's
     * card of that plan that still runs (a renewal).
     */
    private static void paidPlan(Store store, JsonObject user, JsonObject order) {
        JsonObject plan = store.find("studyPlans", num(order, "key_id"));
        if (!str(order, "type").contains("study_plan") || plan == null) {
            return;
        }
        user.addProperty("userGold", num(user, "userGold") + num(plan, "give_gold"));
        String end = store.now();
        for (JsonObject card : store.list("orders")) {
            if (num(card, "user_id") == num(order, "user_id") && str(card, "type").contains("study_plan")
                    && num(card, "key_id") == num(plan, "id") && str(card, "end_time").compareTo(end) > 0) {
                end = str(card, "end_time");
            }
        }
        order.addProperty("end_time", LocalDateTime.parse(end, END_TIME).plusMonths(1).format(END_TIME));
    }

    private static JsonObject order(Call call) {
        JsonObject order = call.store.find("orders", call.num("orderId"));
        if (order == null || num(order, "user_id") != call.num("userId", "uid")) {
            return reply(20004, "no such order");
        }
        JsonObject row = new JsonObject();
        row.addProperty("id", num(order, "id"));
        row.addProperty("detailName", str(order, "type"));
        row.addProperty("pay_status", num(order, "pay_status"));
        return wrap("order", row);
    }

    /**
     * The user's paid orders of things bought (not recharges or study plans), newest first.
     */
    private static JsonObject purchases(Call call) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject order : call.store.list("orders")) {
            if (num(order, "user_id") == call.uid() && num(order, "pay_status") == 1 && order.has("orderDetailList")) {
                paid.add(order);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", array(call.page(paid)));
        JsonObject json = wrap("orderPage", page);
        JsonObject user = call.store.find("users", call.uid());
        json.addProperty("userGold", user == null ? 0 : num(user, "userGold"));
        return json;
    }

    /**
     * The recharge tiers with the user's coins (BalanceGlod).
     */
    private static JsonObject goldActivities(Call call) {
        JsonObject user = call.store.find("users", call.uid());
        JsonObject page = new JsonObject();
        page.add("list", array(call.store.list("goldActivities")));
        JsonObject json = wrap("pageGoldActivity", page);
        json.addProperty("userGold", user == null ? 0 : num(user, "userGold"));
        json.addProperty("android_show", 1);
        return json;
    }

    /**
     * The study-plan cards; a card's order_end_time is the end of the user's newest paid
     * order of the plan (orders stand newest first), if any.
     */
    private static JsonObject studyPlans(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject plan : call.store.list("studyPlans")) {
            JsonObject card = plan.deepCopy();
            for (JsonObject order : call.store.list("orders")) {
                if (num(order, "user_id") == call.uid() && num(order, "pay_status") == 1 && !card.has("order_id")
                        && str(order, "type").contains("study_plan") && num(order, "key_id") == num(plan, "id")) {
                    card.addProperty("order_id", str(order, "id"));
                    card.addProperty("order_end_time", str(order, "end_time"));
                }
            }
            list.add(card);
        }
        return wrap("list", list);
    }

    /**
     * Whether the user holds a paid study plan (a study-plan order paid through its provider).
     */
    static boolean studyPlanPaid(Call call) {
        for (JsonObject order : call.store.list("orders")) {
            if (num(order, "user_id") == call.uid() && num(order, "pay_status") == 1
                    && str(order, "type").contains("study_plan")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The group-buy named by keyId, or else the first of the user's category (BulkPurchasing), with
     * its buyers, comments and the user's pay time; 20004 when there is none. Its groupUrl stays a
     * path: the 介绍 tab joins the app's own base to it (IntroductionFragment:140,154).
     */
    private static JsonObject groupBuying(Call call) {
        JsonObject group = groupBuying(call, call.num("keyId", "groupBuyingId"));
        if (group == null) {
            return reply(20004, "no group-buy");
        }
        JsonObject json = wrap("groupBuying", group);
        json.addProperty("nowTime", call.store.now());
        json.addProperty("aliStatus", 1);
        return json;
    }

    private static JsonObject groupBuying(Call call, int id) {
        for (JsonObject group : call.store.list("groupBuyings")) {
            if (id > 0 ? num(group, "id") == id : num(group, "category_id") == call.num("categoryId")) {
                JsonObject view = group.deepCopy();
                int buyers = 0;
                for (JsonObject order : call.store.list("orders")) {
                    if (isGroupOrder(order, num(group, "id")) && num(order, "pay_status") == 1) {
                        buyers++;
                        if (num(order, "user_id") == call.uid()) {
                            view.addProperty("pay_time", str(order, "pay_time"));
                        }
                    }
                }
                view.addProperty("sell_count", buyers);
                view.addProperty("total_comment", CommunityHandlers.msgCount(call.store, "buy", num(group, "id")));
                return view;
            }
        }
        return null;
    }

    private static boolean isGroupOrder(JsonObject order, int groupId) {
        return num(order, "key_id") == groupId && str(order, "type").matches("pay_group|getCreatePayOrder|group_buying");
    }

    /**
     * No bargain is offered: the group-buy's own price, with isBargain false.
     */
    private static JsonObject bargain(Call call) {
        JsonObject group = groupBuying(call, call.num("groupBuyingId"));
        if (group == null) {
            return reply(20004, "no group-buy");
        }
        JsonObject map = new JsonObject();
        map.addProperty("groupBuyingId", num(group, "id"));
        map.addProperty("groupType", num(group, "group_type"));
        map.addProperty("isHandouts", num(group, "is_handouts"));
        map.addProperty("sellingPrice", group.get("selling_price").getAsFloat());
        map.addProperty("totalPrice", group.get("selling_price").getAsFloat());
        map.addProperty("bargainPrice", 0);
        map.addProperty("supportPayStatus", 1);
        JsonObject json = wrap("groupBuyingMap", map);
        json.addProperty("isBargain", false);
        json.addProperty("subtract", 0);
        return json;
    }

    /**
     * The VIP group-buy of the user's category (CallVipBean).
     */
    private static JsonObject callVip(Call call) {
        for (JsonObject group : call.store.list("groupBuyings")) {
            if (num(group, "is_vip") == 1 && num(group, "category_id") == call.num("categoryId")) {
                JsonObject json = wrap("group_buying", groupBuying(call, num(group, "id")));
                json.addProperty("support_pay_status", 1);
                return json;
            }
        }
        return reply(20004, "no VIP group-buy");
    }

    /**
     * The user's VIP state (VipUserInfoData): as the user record says.
     */
    private static JsonObject userVip(Call call) {
        JsonObject user = call.store.find("users", call.uid());
        if (user == null) {
            return reply(0, "not logged in");
        }
        JsonObject view = new JsonObject();
        view.addProperty("id", num(user, "id"));
        view.addProperty("nick_name", str(user, "nick_name"));
        view.addProperty("avatar", str(user, "avatar"));
        JsonObject json = wrap("user", view);
        json.addProperty("isVip", num(user, "isVip"));
        json.addProperty("remainingDays", 0);
        json.addProperty("vipEndTime", "");
        return json;
    }

    /**
     * Buyers' comments on a group-buy (kind "buy") or a paper (kind "buyPaper"), in the shapes
     * both readers take: data.list (TimelineUpdatingCommentBean) and data.msg_list.list
     * (EvaluateDetailBean).
     */
    private static JsonObject buyerComments(Call call) {
        boolean paper = call.num("testpaper_id") > 0;
        String kind = paper ? "buyPaper" : "buy";
        int target = call.num("testpaper_id", "group_buying_id");
        List<JsonObject> msgs = new ArrayList<>();
        boolean commented = false;
        for (JsonObject msg : call.store.list("msgs")) {
            if (kind.equals(str(msg, "kind")) && num(msg, "target") == target) {
                JsonObject view = msg.deepCopy();
                call.store.author(view, num(msg, "user_id"));
                view.addProperty("top_count", call.store.likeCount("msg", num(msg, "id")));
                view.addProperty("is_top_count", call.store.liked("msg", num(msg, "id"), call.uid()) ? 1 : 0);
                msgs.add(view);
                commented |= num(msg, "user_id") == call.uid();
            }
        }
        List<JsonObject> shown = call.page(msgs);
        JsonObject data = new JsonObject();
        data.add("list", array(shown));
        JsonObject msgList = new JsonObject();
        msgList.add("list", array(shown));
        data.add("msg_list", msgList);
        data.addProperty("totalRow", msgs.size());
        data.addProperty("total_count", msgs.size());
        data.addProperty("lastPage", shown.size() < call.pageSize());
        data.addProperty("begin_time", shown.isEmpty() ? "" : str(shown.get(shown.size() - 1), "create_time"));
        data.addProperty("is_comment", commented ? 1 : 0);
        JsonObject group = paper ? null : groupBuying(call, target);
        if (group != null) {
            data.add("group_buying", group);
        }
        if (paper && call.store.find("testPapers", target) != null) {
            JsonObject testpaper = new JsonObject();
            testpaper.addProperty("id", target);
            testpaper.addProperty("name", str(call.store.find("testPapers", target), "name"));
            data.add("testpaper", testpaper);
        }
        return wrap("data", data);
    }

    /**
     * A buyer's comment: only who bought the group-buy or the paper may comment.
     */
    private static JsonObject addBuyerComment(Call call) {
        boolean paper = call.num("testpaper_id") > 0;
        int target = call.num("testpaper_id", "group_buying_id");
        if (call.store.find("users", call.uid()) == null) {
            return reply(0, "not logged in");
        }
        boolean bought = paper ? CatalogHandlers.bought(call, "testpaper", target) : false;
        for (JsonObject order : call.store.list("orders")) {
            bought |= !paper && num(order, "user_id") == call.uid() && isGroupOrder(order, target) && num(order, "pay_status") == 1;
        }
        if (!bought) {
            return reply(20004, "only buyers comment");
        }
        if (call.str("content").isEmpty()) {
            return reply(10001, "content missing");
        }
        JsonObject msg = call.store.add("msgs", call.uid());
        msg.addProperty("kind", paper ? "buyPaper" : "buy");
        msg.addProperty("target", target);
        msg.addProperty("content", call.str("content"));
        return ok();
    }

    private static JsonObject deleteBuyerComment(Call call) {
        JsonObject msg = call.store.find("msgs", call.num("msg_id", "msgId", "id"));
        if (msg == null || num(msg, "user_id") != call.uid() || !str(msg, "kind").startsWith("buy")) {
            return reply(0, "not yours");
        }
        call.store.list("msgs").remove(msg);
        return ok();
    }

    private static JsonObject likeBuyerComment(Call call, boolean on) {
        if (call.store.find("users", call.uid()) == null) {
            return reply(0, "not logged in");
        }
        String key = "msg:" + call.num("msg_id") + ":" + call.uid();
        if (on ? !call.store.likes.add(key) : !call.store.likes.remove(key)) {
            return reply(20003, on ? "liked already" : "not liked");
        }
        return ok();
    }

    /**
     * A course with its chapters and videos (CourseData). Whoever has not bought a paid course gets
     * its chapters without video paths; payStatus tells which.
     */
    private static JsonObject courseVideo(Call call) {
        int id = call.num("courseId");
        JsonObject course = null;
        for (JsonObject item : call.store.list("courses")) {
            course = num(item, "course_id") == id ? item : course;
        }
        if (course == null) {
            return reply(20004, "no such course");
        }
        boolean open = num(course, "integral") == 0 || CatalogHandlers.bought(call, "course", id);
        JsonObject view = new JsonObject();
        view.addProperty("id", id);
        view.addProperty("title", str(course, "courseTitle"));
        view.addProperty("intro", str(course, "intro"));
        view.addProperty("video_cover_image", str(course, "courseImage"));
        view.addProperty("price", num(course, "integral"));
        JsonArray chapters = new JsonArray();
        for (JsonElement element : course.getAsJsonArray("chapterList")) {
            JsonObject chapter = element.getAsJsonObject().deepCopy();
            for (JsonElement node : chapter.getAsJsonArray("nodeList")) {
                if (!open) {
                    node.getAsJsonObject().addProperty("videoPath", "");
                }
            }
            chapters.add(chapter);
        }
        view.add("chapterList", chapters);
        JsonObject json = wrap("course", view);
        json.addProperty("payStatus", open ? 1 : 0);
        json.addProperty("polyv_vid", "");
        return json;
    }

    /**
     * Short-lived credentials for the video player (VidStsData); the app sends no params.
     */
    private static JsonObject stsInfo(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("accessKeyId", "STS." + call.store.newToken());
        data.addProperty("accessKeySecret", call.store.newToken());
        data.addProperty("securityToken", call.store.newToken());
        return wrap("data", data);
    }
}
