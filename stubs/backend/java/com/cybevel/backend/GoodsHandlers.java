/*
 * Serves the second-hand market routes that register adds to the route map: every handler reads
 * its parameters from the Call and reads or changes the goods, goodsOrders, identities and users
 * lists in the shared Store, checking ownership by comparing user_id or seller_id with call.uid().
 * An order moves in a fixed order: newOrder adds it unpaid (status 0), paid turns it to status 1
 * and takes one off the stock, send needs status 1 and sets 2, expedite works only while it is 1,
 * and confirmReceipt needs 2 and sets 3.
 */
package com.cybevel.backend;

import com.cybevel.backend.BackendStandIn.Call;
import com.cybevel.backend.BackendStandIn.Handler;
import com.google.gson.JsonArray;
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
 * The backend stand-in's second-hand market: a seller's identity, goods (status 1 on sale, 0 taken
 * off), their orders ("goodsOrders": status 0 unpaid, 1 paid, 2 sent, 3 received) with shipping, and
 * the lists of schools, majors and couriers. An order is made when the buyer starts the Huawei
 * payment; like every real-money payment here it stays unpaid until a test's call stands for the
 * provider's notice (paid). Alipay's authorisation is the binding that alipay_auth_code keeps
 * (alipay_bound); the credit is a stand-in. The goods list and search are CatalogHandlers'.
 */
class GoodsHandlers {

    /**
     * How often a buyer may urge the seller to send a paid order.
     */
    private static final int EXPEDITE_MAX = 3;

    static void register(Map<String, Handler> routes) {
        routes.put("/api/goods/goods_item", GoodsHandlers::goodsItem);
        routes.put("/api/goods/order/confirm_order", GoodsHandlers::confirmOrder);
        routes.put("/api/hwpay/goods", GoodsHandlers::newOrder);
        routes.put("/api/goods/identity_info", GoodsHandlers::identity);
        routes.put("/api/goods/post_identity_info", GoodsHandlers::postIdentity);
        routes.put("/api/goods/alipay_is_authorize", call -> user(call) != null && num(user(call), "alipay_bound") == 1
                ? ok() : reply(20002, "not authorised with Alipay"));
        routes.put("/api/goods/zhima_credit_score", call -> {
            JsonObject json = ok();
            json.addProperty("result", 0);
            return json;
        });
        routes.put("/api/goods/goods_publish", GoodsHandlers::publish);
        routes.put("/api/goods/my_publish_goods", GoodsHandlers::myGoods);
        routes.put("/api/goods/no_pass_goods", GoodsHandlers::noPassReason);
        routes.put("/api/goods/under_goods", call -> setStatus(call, 0));
        routes.put("/api/goods/grounding_goods", call -> setStatus(call, 1));
        routes.put("/api/goods/refresh_goods", GoodsHandlers::refresh);
        routes.put("/api/goods/del_goods", GoodsHandlers::delete);
        routes.put("/api/goods/sale_goods_list", call -> orders(call, true));
        routes.put("/api/goods/buyed_goods_list", call -> orders(call, false));
        routes.put("/api/goods/order/order_item", GoodsHandlers::orderItem);
        routes.put("/api/goods/goods_send_info", GoodsHandlers::sendInfo);
        routes.put("/api/goods/send_goods", GoodsHandlers::send);
        routes.put("/api/goods/expedite", GoodsHandlers::expedite);
        routes.put("/api/goods/confirm_goods", GoodsHandlers::confirmReceipt);
        routes.put("/api/goods/logistics_list", call -> wrap("logistics_list", array(call.store.list("logistics"))));
        routes.put("/api/goods/college_list", call -> wrap("colleges", array(call.store.list("colleges"))));
        routes.put("/api/goods/major_list", GoodsHandlers::majors);
    }

    private static JsonObject user(Call call) {
        return call.store.find("users", call.uid());
    }

    /**
     * The user's own goods (not deleted), or null.
     */
    private static JsonObject ownGoods(Call call) {
        JsonObject goods = call.store.find("goods", call.num("goods_id"));
        return goods != null && num(goods, "user_id") == call.uid() ? goods : null;
    }

    /**
     * An order of the user as buyer (or with seller, as seller), or null.
     */
    private static JsonObject order(Call call, boolean seller) {
        JsonObject order = call.store.find("goodsOrders", call.num("order_id"));
        return order != null && num(order, seller ? "seller_id" : "user_id") == call.uid() ? order : null;
    }

    /**
     * Goods under the names the goods beans read, with the seller's name and picture.
     */
    private static JsonObject goodsView(Store store, JsonObject goods) {
        JsonObject view = goods.deepCopy();
        JsonObject seller = store.find("users", num(goods, "user_id"));
        view.addProperty("seller_name", seller == null ? "" : str(seller, "nick_name"));
        view.addProperty("seller_avatar", seller == null ? "" : str(seller, "avatar"));
        view.addProperty("goods_status", num(goods, "status"));
        // Goods in the store are not deleted (is_del 0); deleted goods are gone from the list.
        view.addProperty("is_del", 0);
        return view;
    }

    /**
     * The goods and, for the viewer, the paid order they have on them.
     */
    private static JsonObject goodsItem(Call call) {
        JsonObject goods = call.store.find("goods", call.num("goods_id"));
        if (goods == null) {
            return reply(20004, "deleted");
        }
        JsonObject json = wrap("goods", goodsView(call.store, goods));
        json.addProperty("hasBuy", 0);
        for (JsonObject order : call.store.list("goodsOrders")) {
            if (num(order, "goods_id") == num(goods, "id") && num(order, "user_id") == call.uid()
                    && num(order, "pay_status") == 1) {
                json.addProperty("hasBuy", 1);
                json.addProperty("order_status", num(order, "status"));
                json.addProperty("order_id", str(order, "id"));
            }
        }
        return json;
    }

    /**
     * The user's address: the default one, else the first.
     */
    private static JsonObject address(Call call) {
        JsonObject found = null;
        for (JsonObject address : call.store.list("addresses")) {
            if (num(address, "user_id") == call.uid() && (found == null || num(address, "is_default") == 1)) {
                found = address;
            }
        }
        return found;
    }

    /**
     * Goods a user may buy: on sale, in stock, someone else's.
     */
    private static JsonObject buyable(Call call) {
        JsonObject goods = call.store.find("goods", call.num("goods_id"));
        return goods == null || num(goods, "status") != 1 || num(goods, "stock") <= 0
                || num(goods, "user_id") == call.uid() ? null : goods;
    }

    private static JsonObject confirmOrder(Call call) {
        if (user(call) == null) {
            return reply(0, "not logged in");
        }
        JsonObject goods = buyable(call);
        if (goods == null) {
            return reply(20004, "not for sale");
        }
        JsonObject json = wrap("goods", goodsView(call.store, goods));
        JsonObject address = address(call);
        if (address != null) {
            json.add("user_address", address);
        }
        return json;
    }

    /**
     * The buyer's order for a Huawei payment, unpaid until the provider's notice (paid), and what
     * the payment is (HuWeiPay).
     */
    private static JsonObject newOrder(Call call) {
        if (user(call) == null) {
            return reply(0, "not logged in");
        }
        JsonObject goods = buyable(call);
        if (goods == null) {
            return reply(20004, "not for sale");
        }
        JsonObject order = call.store.add("goodsOrders", call.uid());
        order.addProperty("goods_id", num(goods, "id"));
        order.addProperty("seller_id", num(goods, "user_id"));
        order.addProperty("status", 0);
        order.addProperty("pay_status", 0);
        order.addProperty("pay_type", call.num("payType"));
        for (String key : new String[]{"receiver_name", "telephone", "area", "location", "note"}) {
            order.addProperty(key, call.str(key));
        }
        double amount = goods.get("sale_price").getAsDouble() + goods.get("transport_fee").getAsDouble();
        JsonObject data = new JsonObject();
        data.addProperty("amount", String.format("%.2f", amount));
        data.addProperty("productName", str(goods, "title"));
        data.addProperty("productDesc", str(goods, "title"));
        data.addProperty("requestId", str(order, "id"));
        data.addProperty("sdkChannel", 1);
        data.addProperty("sign", "");
        return wrap("data", data);
    }

    /**
     * The payment provider's notice (OrderHandlers.paid) when the user's newest unpaid payment is a
     * goods order: it is kept paid and waits for the seller to send it (status 1); the goods count
     * the sale. Answers whether it was one.
     */
    static boolean paid(Store store, int uid) {
        JsonObject order = null;
        for (JsonObject item : store.list("goodsOrders")) {
            order = order == null && num(item, "user_id") == uid && num(item, "pay_status") == 0 ? item : order;
        }
        for (JsonObject item : store.list("orders")) {
            if (order != null && num(item, "user_id") == uid && num(item, "pay_status") == 0
                    && num(item, "id") > num(order, "id")) {
                return false;
            }
        }
        JsonObject goods = order == null ? null : store.find("goods", num(order, "goods_id"));
        if (goods == null) {
            return false;
        }
        order.addProperty("pay_status", 1);
        order.addProperty("status", 1);
        order.addProperty("pay_time", store.now());
        goods.addProperty("stock", num(goods, "stock") - 1);
        goods.addProperty("sold_quantity", num(goods, "sold_quantity") + 1);
        return true;
    }

    private static JsonObject identity(Call call) {
        for (JsonObject identity : call.store.list("identities")) {
            if (num(identity, "user_id") == call.uid()) {
                return wrap("userAuthInfo", identity);
            }
        }
        return reply(20002, "not submitted");
    }

    /**
     * The seller's real name, phone, ID number and photo; it waits for review (status 0).
     */
    private static JsonObject postIdentity(Call call) {
        if (user(call) == null) {
            return reply(0, "not logged in");
        }
        if (call.str("real_name").isEmpty() || call.str("id_no").isEmpty() || call.str("imgs").isEmpty()) {
            return reply(10001, "missing");
        }
        call.store.list("identities").removeIf(identity -> num(identity, "user_id") == call.uid());
        JsonObject identity = call.store.add("identities", call.uid());
        identity.addProperty("status", 0);
        identity.addProperty("real_name", call.str("real_name"));
        identity.addProperty("mobile", call.str("mobile"));
        identity.addProperty("id_no", call.str("id_no"));
        identity.addProperty("id_img", call.str("imgs"));
        identity.addProperty("remark", "");
        return ok();
    }

    /**
     * New goods of a verified seller (or with id, the seller's change to them), on sale at once.
     */
    private static JsonObject publish(Call call) {
        boolean verified = false;
        for (JsonObject identity : call.store.list("identities")) {
            verified |= num(identity, "user_id") == call.uid() && num(identity, "status") == 1;
        }
        if (!verified) {
            return reply(10004, "not verified");
        }
        if (call.str("title").isEmpty() || call.str("cover_img").isEmpty() || call.str("sale_price").isEmpty()) {
            return reply(10003, "missing");
        }
        JsonObject goods = call.num("id") > 0 ? call.store.find("goods", call.num("id")) : call.store.add("goods", call.uid());
        if (goods == null || num(goods, "user_id") != call.uid()) {
            return reply(0, "not yours");
        }
        goods.addProperty("category_id", call.num("category_id"));
        for (String key : new String[]{"title", "desc", "cover_img", "img_ids", "college_name", "professional"}) {
            goods.addProperty(key, call.str(key));
        }
        for (String key : new String[]{"sale_price", "orig_price", "transport_fee"}) {
            try {
                goods.addProperty(key, Double.parseDouble(call.str(key)));
            } catch (NumberFormatException e) {
                goods.addProperty(key, 0.0);
            }
        }
        goods.addProperty("college_id", call.num("college_id"));
        goods.addProperty("label_type", call.num("label_type"));
        goods.addProperty("stock", Math.max(1, call.num("stock")));
        goods.addProperty("status", 1);
        if (!goods.has("sold_quantity")) {
            goods.addProperty("sold_quantity", 0);
        }
        JsonObject json = ok();
        json.addProperty("id", num(goods, "id"));
        return json;
    }

    /**
     * The seller's goods: status 0 all, 1 those on sale, 2 those taken off.
     */
    private static JsonObject myGoods(Call call) {
        int status = call.num("status");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject goods : call.store.list("goods")) {
            if (num(goods, "user_id") == call.uid()
                    && (status == 0 || status == 1 && num(goods, "status") == 1 || status == 2 && num(goods, "status") == 0)) {
                items.add(goodsView(call.store, goods));
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", array(call.page(items)));
        return wrap("goods", page);
    }

    private static JsonObject noPassReason(Call call) {
        JsonObject goods = call.store.find("goods", call.num("goods_id"));
        if (goods == null) {
            return reply(20004, "deleted");
        }
        JsonObject json = ok();
        json.addProperty("remark", str(goods, "remark"));
        return json;
    }

    private static JsonObject setStatus(Call call, int status) {
        JsonObject goods = ownGoods(call);
        if (goods == null) {
            return reply(0, "not yours");
        }
        goods.addProperty("status", status);
        return ok();
    }

    /**
     * Puts the seller's goods on top of the list again.
     */
    private static JsonObject refresh(Call call) {
        JsonObject goods = ownGoods(call);
        if (goods == null) {
            return reply(0, "not yours");
        }
        goods.addProperty("create_time", call.store.now());
        call.store.list("goods").remove(goods);
        call.store.list("goods").add(0, goods);
        return ok();
    }

    private static JsonObject delete(Call call) {
        JsonObject goods = ownGoods(call);
        if (goods == null) {
            return reply(0, "not yours");
        }
        call.store.list("goods").remove(goods);
        return ok();
    }

    /**
     * The paid orders of the seller's goods, or the orders the user made as buyer.
     */
    private static JsonObject orders(Call call, boolean sold) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject order : call.store.list("goodsOrders")) {
            JsonObject goods = call.store.find("goods", num(order, "goods_id"));
            boolean mine = sold ? num(order, "seller_id") == call.uid() && num(order, "pay_status") == 1
                    : num(order, "user_id") == call.uid();
            if (mine && goods != null) {
                JsonObject row = goodsView(call.store, goods);
                row.addProperty("order_id", str(order, "id"));
                row.addProperty("order_status", num(order, "status"));
                row.addProperty("logistics_num", str(order, "logistics_num"));
                items.add(row);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", array(call.page(items)));
        return wrap("goods", page);
    }

    /**
     * An order as its buyer or seller sees it.
     */
    private static JsonObject orderItem(Call call) {
        JsonObject order = order(call, false);
        order = order == null ? order(call, true) : order;
        JsonObject goods = order == null ? null : call.store.find("goods", num(order, "goods_id"));
        if (goods == null) {
            return reply(20004, "no such order");
        }
        JsonObject row = order.deepCopy();
        row.addProperty("expedite_max", EXPEDITE_MAX - num(order, "expedite_count"));
        JsonObject detail = new JsonObject();
        detail.addProperty("goods_id", num(goods, "id"));
        detail.addProperty("order_id", str(order, "id"));
        detail.addProperty("detail_name", str(goods, "title"));
        detail.addProperty("cover_img", str(goods, "cover_img"));
        detail.addProperty("sale_price", goods.get("sale_price").getAsDouble());
        detail.addProperty("orig_price", goods.get("orig_price").getAsDouble());
        detail.addProperty("college_name", str(goods, "college_name"));
        JsonObject seller = call.store.find("users", num(goods, "user_id"));
        detail.addProperty("goods_tel", seller == null ? "" : str(seller, "mobile"));
        JsonArray details = new JsonArray();
        details.add(detail);
        JsonObject json = wrap("goods_order", row);
        json.add("goods_order_detail", details);
        return json;
    }

    /**
     * What the seller sends and where, for a paid order.
     */
    private static JsonObject sendInfo(Call call) {
        JsonObject order = order(call, true);
        JsonObject goods = order == null ? null : call.store.find("goods", num(order, "goods_id"));
        if (goods == null || num(order, "pay_status") != 1) {
            return reply(20004, "nothing to send");
        }
        JsonObject row = new JsonObject();
        row.addProperty("title", str(goods, "title"));
        row.addProperty("cover_img", str(goods, "cover_img"));
        row.addProperty("sale_price", goods.get("sale_price").getAsDouble());
        for (String key : new String[]{"receiver_name", "telephone", "area", "location"}) {
            row.addProperty(key, str(order, key));
        }
        return wrap("order", row);
    }

    /**
     * The seller sends a paid order with a courier and tracking number.
     */
    private static JsonObject send(Call call) {
        JsonObject order = order(call, true);
        if (order == null || num(order, "pay_status") != 1 || num(order, "status") != 1) {
            return reply(0, "cannot send");
        }
        if (call.str("logist_no").isEmpty() || call.str("logist_name").isEmpty()) {
            return reply(10001, "missing");
        }
        order.addProperty("status", 2);
        order.addProperty("logistics_num", call.str("logist_no"));
        order.addProperty("logistics_company", call.str("logist_name"));
        order.addProperty("logistics_time", call.store.now());
        return ok();
    }

    /**
     * The buyer urges the seller to send a paid order, a few times at most.
     */
    private static JsonObject expedite(Call call) {
        JsonObject order = order(call, false);
        if (order == null || num(order, "pay_status") != 1 || num(order, "status") != 1
                || num(order, "expedite_count") >= EXPEDITE_MAX) {
            return reply(0, "cannot urge");
        }
        order.addProperty("expedite_count", num(order, "expedite_count") + 1);
        return ok();
    }

    /**
     * The buyer has the goods that were sent.
     */
    private static JsonObject confirmReceipt(Call call) {
        JsonObject order = order(call, false);
        if (order == null || num(order, "status") != 2) {
            return reply(0, "cannot confirm");
        }
        order.addProperty("status", 3);
        order.addProperty("receive_time", call.store.now());
        return ok();
    }

    private static JsonObject majors(Call call) {
        List<JsonObject> majors = new ArrayList<>();
        for (JsonObject major : call.store.list("majors")) {
            if (str(major, "college_name").equals(call.str("college_name"))) {
                majors.add(major);
            }
        }
        return wrap("majors", array(majors));
    }
}
