package com.cybevel.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.imageio.ImageIO;

/**
 * The backend stand-in's state, in memory: the records of backend-seed.json (users, categories, ads,
 * notices, books with chapters and exam points, past papers, courses, goods, questions, notes,
 * comments) and everything the app posts after, the SMS codes it "sent", likes, follows and uploads.
 * Records keep the field names of the app's beans, so most answers are records put in an envelope.
 */
class Store {

    /**
     * The picture served for every seeded image path (/images/..., goods' /api/images/...): one grey pixel.
     */
    static final byte[] PICTURE = picture();
    /**
     * The zone the app reads the server's times in (StringUtils2.formatRelativeTime).
     */
    static final TimeZone ZONE = TimeZone.getTimeZone("GMT+8");

    final JsonObject seed;
    final Map<String, String> smsCodes = new HashMap<>();
    /** Phones whose SMS code was checked for a password reset. */
    final Set<String> checkedPhones = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    /** "kind:id:uid" of each like (kind: ask, note, msg, announcement, advertisement, attention). */
    final Set<String> likes = new HashSet<>();
    /** "uid>followed uid" */
    final Set<String> follows = new HashSet<>();
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    /** The stand-in's own base (scheme, host and port), as start() knows it. */
    String base = "";
    private int nextId = 10000;
    private long lastTime;

    Store() {
        Reader reader = new InputStreamReader(Store.class.getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8);
        seed = new JsonParser().parse(reader).getAsJsonObject();
        for (JsonObject like : list("likes")) {
            likes.add(str(like, "kind") + ":" + num(like, "id") + ":" + num(like, "uid"));
        }
        for (JsonObject follow : list("follows")) {
            follows.add(num(follow, "uid") + ">" + num(follow, "follow"));
        }
    }

    /**
     * The records of one seed list, newest first, as one mutable list that posts are added to.
     */
    List<JsonObject> list(String name) {
        List<JsonObject> list = lists.get(name);
        if (list == null) {
            list = new ArrayList<>();
            JsonArray array = seed.has(name) ? seed.getAsJsonArray(name) : new JsonArray();
            for (JsonElement element : array) {
                list.add(element.getAsJsonObject().deepCopy());
            }
            lists.put(name, list);
        }
        return list;
    }

    /**
     * The HTML of a web page of the seed that the app opens in its WebView, or null.
     */
    String page(String path) {
        for (JsonObject page : list("pages")) {
            if (path.equals(str(page, "path"))) {
                return str(page, "html");
            }
        }
        // A shared item's link (add_share's shareUrl): the page names what was shared.
        JsonObject share = path.matches("/share/\\d+") ? find("shares", Integer.parseInt(path.substring(7))) : null;
        return share == null ? null : "<html><body><h1>" + str(share, "title") + "</h1></body></html>";
    }

    /**
     * A link of the seed as a whole URL on the stand-in's base; the app loads most links as given.
     */
    String url(String path) {
        return path.startsWith("/") ? base + path : path;
    }

    JsonObject find(String name, int id) {
        for (JsonObject item : list(name)) {
            if (num(item, "id") == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * A new record with a fresh id and create_time, added in front of the list.
     */
    JsonObject add(String name, int userId) {
        JsonObject item = new JsonObject();
        item.addProperty("id", nextId++);
        item.addProperty("user_id", userId);
        item.addProperty("create_time", now());
        list(name).add(0, item);
        return item;
    }

    /**
     * The time as the app shows it, in GMT+8 as the app reads it; each call is a second later than
     * the one before, so that lists paged by time never cut two posts of the same second apart.
     */
    String now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1000);
        return format("yyyy-MM-dd HH:mm:ss").format(new Date(lastTime));
    }

    /**
     * Today's date in GMT+8, the day of the times that now() writes.
     */
    static String today() {
        return format("yyyy-MM-dd").format(new Date());
    }

    static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setTimeZone(ZONE);
        return format;
    }

    String newToken() {
        return Long.toHexString(Double.doubleToLongBits(Math.random())) + Integer.toHexString(nextId++);
    }

    /**
     * The user with this phone; a user made by QQ or a Huawei ID has none, and no phone is "".
     */
    JsonObject userByMobile(String mobile) {
        for (JsonObject user : list("users")) {
            if (!mobile.isEmpty() && mobile.equals(str(user, "mobile"))) {
                return user;
            }
        }
        return null;
    }

    /**
     * The user as the beans read it (User): the record without its password, with its counts.
     */
    JsonObject userView(JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        int id = num(user, "id");
        int fans = 0;
        int following = 0;
        for (String follow : follows) {
            fans += follow.endsWith(">" + id) ? 1 : 0;
            following += follow.startsWith(id + ">") ? 1 : 0;
        }
        view.addProperty("fansCount", fans);
        view.addProperty("followerCount", following);
        view.addProperty("dynamicCount", count("asks", "user_id", id));
        // is_phd: a password is set; hasAddress: a (default) address is kept.
        view.addProperty("is_phd", !str(user, "password").isEmpty());
        view.addProperty("hasAddress", count("addresses", "user_id", id) > 0);
        return view;
    }

    /**
     * Puts the author's name, picture and badges into a post or comment under every name the beans
     * use for them.
     */
    void author(JsonObject item, int userId) {
        JsonObject user = find("users", userId);
        if (user == null) {
            return;
        }
        String name = str(user, "nick_name");
        String avatar = str(user, "avatar");
        item.addProperty("nick_name", name);
        item.addProperty("user_name", name);
        item.addProperty("nickname", name);
        item.addProperty("avatar", avatar);
        item.addProperty("user_img", avatar);
        item.addProperty("levels", str(user, "levels"));
        item.addProperty("level", num(user, "levels"));
        for (String key : new String[]{"isVip", "isCertifiedTeacher", "isAssistant", "identity_type"}) {
            item.addProperty(key, num(user, key));
        }
        for (String key : new String[]{"college_name", "major_name", "second_category"}) {
            item.addProperty(key, str(user, key));
        }
    }

    boolean liked(String kind, int id, int uid) {
        return likes.contains(kind + ":" + id + ":" + uid);
    }

    int likeCount(String kind, int id) {
        int count = 0;
        for (String like : likes) {
            count += like.startsWith(kind + ":" + id + ":") ? 1 : 0;
        }
        return count;
    }

    int count(String name, String key, int value) {
        int count = 0;
        for (JsonObject item : list(name)) {
            count += num(item, key) == value ? 1 : 0;
        }
        return count;
    }

    static int num(JsonObject item, String key) {
        try {
            return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsInt() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String str(JsonObject item, String key) {
        return item.has(key) && !item.get(key).isJsonNull() ? item.get(key).getAsString() : "";
    }

    private static byte[] picture() {
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0xdddddd);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
