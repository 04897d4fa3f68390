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
import static com.cybevel.backend.BackendStandIn.reply;
import static com.cybevel.backend.BackendStandIn.wrap;
import static com.cybevel.backend.Store.num;
import static com.cybevel.backend.Store.str;

/**
 * The backend stand-in's orders. It takes no payment: an order is created and stays unpaid
 * (pay_status 0). Buying with coins answers code 0 ("kept unpaid"), so no purchase, unlock or VIP is
 * ever granted; starting a WeChat, Alipay or Huawei payment answers the order id, and the payment
 * SDK's stand-in then reports it unpaid. Only paid orders of the seed count as bought.
 */
class OrderHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("/api/order/confirm_order", OrderHandlers::confirmOrder);
        // path, the kind of thing bought, the param naming it
        String[][] coinOrders = {{"/api/order/submit_package", "package", "packageId"},
                {"/api/order/submit_packages", "package", "packageIds"}, {"/api/order/submit_testpaper", "testpaper", "testpaperId"},
                {"/api/order/submit_book", "book", "bookId"}, {"/api/order/submit_course", "course", "courseId"},
                {"/api/order/submit_remain", "remain", "orderId"}};
        for (String[] order : coinOrders) {
            routes.put(order[0], call -> {
                newOrder(call, order[1], call.num(order[2]));
                return reply(0, "order kept unpaid: the backend stand-in takes no payment");
            });
        }
        String[] payments = {"/api/wxpay/pay_group", "/api/wxpay/gotoWXPayOrder", "/api/wxpay/pay_defense",
                "/api/wxpay/common_pay", "/api/wxpay/pay_study_plan", "/api/aliopen/alipay/getCreatePayOrder",
                "/api/payment/alipay/pay", "/api/hwpay/recharge", "/api/hwpay/group_buying", "/api/hwpay/study_plan"};
        for (String payment : payments) {
            routes.put(payment, OrderHandlers::startPayment);
        }
        routes.put("/api/order/user_order", OrderHandlers::order);
        routes.put("/api/user/user_order3", OrderHandlers::purchases);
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
     * What the buy screen shows before an order: the chapter, its price and the user's coins.
     */
    private static JsonObject confirmOrder(Call call) {
        JsonObject user = call.store.find("users", call.uid());
        if (user == null) {
            return reply(0, "not logged in");
        }
        JsonObject chapter = chapter(call, call.num("packageId"));
        if (chapter == null) {
            return reply(20004, "nothing to buy");
        }
        JsonObject info = new JsonObject();
        info.addProperty("id", num(chapter, "id"));
        info.addProperty("title", str(chapter, "title"));
        info.addProperty("integral", num(chapter, "integral"));
        info.addProperty("testitemsCount", chapter.getAsJsonArray("testitems").size());
        JsonObject json = wrap("packageInfo", info);
        JsonObject unBuy = new JsonObject();
        unBuy.addProperty("integral", num(chapter, "integral"));
        json.add("unBuyInfo", unBuy);
        json.add("unBuyPackageList", new JsonArray());
        json.addProperty("userGold", num(user, "userGold"));
        json.addProperty("discount", "");
        json.addProperty("userLevels", str(user, "levels"));
        return json;
    }

    /**
     * Creates the order for a WeChat, Alipay or Huawei payment and answers its id under the names
     * those beans read; nothing here ever marks it paid.
     */
    private static JsonObject startPayment(Call call) {
        if (call.store.find("users", call.uid()) == null) {
            return reply(0, "not logged in");
        }
        JsonObject order = newOrder(call, call.path.substring(call.path.lastIndexOf('/') + 1),
                call.num("groupBuyingId", "goldActivityId", "activityId", "studyPlanId"));
        String orderId = String.valueOf(num(order, "id"));
        JsonObject json = reply(1, "order created, unpaid");
        json.addProperty("msg", "unpaid");
        json.addProperty("orderId", orderId);
        json.addProperty("outTradeNo", orderId);
        json.addProperty("signStr", "");
        JsonObject payment = new JsonObject();
        payment.addProperty("orderId", orderId);
        payment.addProperty("requestId", orderId);
        json.add("resultMap", payment);
        json.add("data", payment);
        return json;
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
     * The user's paid orders (those of the seed).
     */
    private static JsonObject purchases(Call call) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject order : call.store.list("orders")) {
            if (num(order, "user_id") == call.uid() && num(order, "pay_status") == 1) {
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
}
