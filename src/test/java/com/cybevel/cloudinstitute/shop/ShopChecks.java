/*
 * Queries the backend directly over HTTP for a user's coins and paid orders, and finds taps and
 * toast texts on screen for PaymentJobsTest. ask posts a form to ApiUrls.baseUrl plus a route and
 * parses the JSON answer. coins and paidOrders each pick one value out of that answer.
 */
package com.cybevel.cloudinstitute.shop;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.cybevel.cloudinstitute.AppDriver;
import com.cybevel.cloudinstitute.AppStart;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * What the shop tests check besides the screens: what the backend stand-in keeps for a user, asked
 * through its own routes as the app asks them (the coins: gold_activity; the paid orders:
 * user_order4), the window shown last, taps on a list row and on a dialog, and the text of the
 * last toast (the app's toasts are custom views).
 */
final class ShopChecks {

    private ShopChecks() {
    }

    static int coins(int uid) throws Exception {
        // Reads userGold from gold_activity; coins(2), for example, posts the form "uid=2".
        return ask("/api/gold/gold_activity", "uid=" + uid).get("userGold").getAsInt();
    }

    static int paidOrders(int uid) throws Exception {
        // Counts the entries of orderPage.list; an empty list gives 0.
        return ask("/api/user/user_order4", "uid=" + uid).getAsJsonObject("orderPage").getAsJsonArray("list").size();
    }

    /**
     * The window shown last (a dialog's or a pop-up's decor view).
     */
    @SuppressWarnings("unchecked")
    static View topWindow() throws Exception {
        Object windows = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        Field views = windows.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> shown = (List<View>) views.get(windows);
        return shown.get(shown.size() - 1);
    }

    /**
     * Taps the list row that shows this text (AppDriver.tapRow).
     */
    static void tapRow(View root, String text) throws Exception {
        AppDriver.tapRow(root, text);
    }

    /**
     * Taps what shows this text in a window (the text view, or the nearest parent that takes the
     * tap), as AppDriver.tap does on a screen.
     */
    static void tap(View window, String text) throws Exception {
        View view = AppDriver.withText(window, text);
        assertNotNull("nothing shows " + text + " on the window", view);
        // Climbs to the first ancestor that has a click listener, as QuestionJobsTest.tapInDialog
        // does.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        AppStart.run(0.5);
    }

    /**
     * The text of the last toast (the app's own toast views: tv_toast, tvNewCommonToast), or null.
     */
    static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // With no toast, or a toast without a custom view, falls back to Robolectric's recorded
        // text of the latest toast.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // tv_toast is tried before tvNewCommonToast; the result is null when neither is in the
        // view.
        for (int id : new int[]{R.id.tv_toast, R.id.tvNewCommonToast}) {
            TextView text = toast.getView().findViewById(id);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return null;
    }

    static JsonObject ask(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.baseUrl + path).openConnection();
        // Asking for output makes HttpURLConnection send a POST, with the form as its UTF-8 body.
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an error status, so a failing route fails the test.
        try (InputStreamReader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }
}
