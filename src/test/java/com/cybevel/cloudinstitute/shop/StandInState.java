package com.cybevel.cloudinstitute.shop;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What the backend stand-in keeps for a user, asked through its own routes as the app asks them:
 * the coins (gold_activity) and the paid orders (user_order4).
 */
final class StandInState {

    private StandInState() {
    }

    static int coins(int uid) throws Exception {
        return ask("/api/gold/gold_activity", "uid=" + uid).get("userGold").getAsInt();
    }

    static int paidOrders(int uid) throws Exception {
        return ask("/api/user/user_order4", "uid=" + uid).getAsJsonObject("orderPage").getAsJsonArray("list").size();
    }

    private static JsonObject ask(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.a + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
