/*
 * Maps request paths to handlers that read a call's params and read or change the lists of one
 * shared Store: asks, notes, comments (msgs), topics, essentials, shares and uploaded files, plus
 * the likes ("kind:id:uid") and follows ("viewer>author") string sets. The view builders copy a
 * stored record and add counts and viewer flags from those same lists and sets, so a post, comment
 * or like shows up in later list and detail replies. Nothing is routed until register has filled
 * the route map.
 */
package com.cybevel.backend;

import com.cybevel.backend.BackendStandIn.Call;
import com.cybevel.backend.BackendStandIn.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
 * The backend stand-in's community: questions and timeline posts ("asks", type 1 and 2), their answers
 * and comments, notes, comments on paper questions, notices and ads, likes, follows of a question, the
 * timeline, a user's home page, topics and uploads. What is posted shows in the lists after. Comments
 * of every kind are one record shape ("msgs": kind, target, user_id, content, follow_id), put out under
 * the field names each bean reads.
 */
class CommunityHandlers {

    /**
     * The param that names what a comment of each kind is on, and the field the comment beans read it
     * from.
     */
    private static final Map<String, String> TARGETS = Map.of("ask", "ask_id", "note", "note_id",
            "question", "question_id", "announcement", "announ_id", "advertisement", "adver_id", "essential", "essential_id",
            "goods", "goods_id");
    /** The VIP page (a page of the seed) that 成为VIP and 开通VIP open. */
    static final String VIP_INTRODUCE = "/api/groupbuying/vip_introduce";

    static void register(Map<String, Handler> routes) {
        routes.put("/api/ask/add_ask", CommunityHandlers::addAsk);
        routes.put("/api/topic/add", CommunityHandlers::addDynamicOrTopic);
        routes.put("/api/ask/ask_index1", CommunityHandlers::askIndex);
        routes.put("/api/ask/ask_item", CommunityHandlers::askItem);
        routes.put("/api/ask/detail", CommunityHandlers::askDetail);
        routes.put("/api/ask/del_ask", call -> deleteAsk(call, "askId"));
        routes.put("/api/ask/del_dynamic", call -> deleteAsk(call, "id", "askId"));
        routes.put("/api/ask/ask_top_count", call -> like(call, "ask", call.num("askId"), call.num("status") == 1));
        routes.put("/api/ask/attention/add_attention", call -> like(call, "attention", call.num("askId"), true));
        routes.put("/api/ask/attention/del_attention", call -> like(call, "attention", call.num("askId"), false));
        routes.put("/api/ask/accept_msg", CommunityHandlers::acceptAnswer);
        routes.put("/api/ask/edit_ask", CommunityHandlers::editAsk);
        routes.put("/api/ask/askByTypeList", CommunityHandlers::myAsks);
        routes.put("/api/ask/askMsgList", CommunityHandlers::myAnswers);
        routes.put("/api/ask/askAttentionList", CommunityHandlers::followedAsks);
        routes.put("/api/ask/top_list", call -> likers(call, "ask", call.num("askId")));
        routes.put("/api/note/top_list", call -> likers(call, "note", call.num("note_id")));
        routes.put("/api/questionmsg/total_count", CommunityHandlers::questionMsgCount);
        routes.put("/api/vipAsk/vip_ask_index", call -> vipAsks(call, false));
        routes.put("/api/vipAsk/vip_my_msg_list", call -> vipAsks(call, true));
        routes.put("/api/vipAsk/vip_add_ask", CommunityHandlers::addVipAsk);
        routes.put("/api/vipAsk/vip_ask_list", CommunityHandlers::vipAsksOnExamPoint);
        routes.put("/api/ask/user_list", CommunityHandlers::users);
        routes.put("/api/topic/list_by_name", CommunityHandlers::topicsByName);
        routes.put("/api/shareLog/add_share", CommunityHandlers::addShare);
        routes.put("/api/shareLog/share_callback", CommunityHandlers::shared);
        routes.put("/api/groupbuying/bargain_share_callback", CommunityHandlers::shared);
        routes.put("/api/shareLog/topic", CommunityHandlers::shareTopic);
        routes.put("/api/share/log/share_log", CommunityHandlers::shareLog);
        routes.put("/api/advertisement/share_img", CommunityHandlers::shareImage);
        routes.put("/api/essential/exist_essential", CommunityHandlers::hasEssentials);
        routes.put("/api/essential/list", call -> essentials(call, false));
        routes.put("/api/essential/rank_list", call -> essentials(call, true));
        routes.put("/api/essential/drysaltery_detail", CommunityHandlers::essentialDetail);
        routes.put("/api/essential/drysaltery_detail_h5", CommunityHandlers::essentialDetail);
        routes.put("/api/essential/drysaltery_give", call -> like(call, "essential", call.num("essential_id", "id"), true));
        routes.put("/api/essential/publish_essential", CommunityHandlers::publishEssential);
        routes.put("/api/friends/circle/index_list1", CommunityHandlers::timeline);
        routes.put("/api/friends/circle/personal_homepage", CommunityHandlers::homePage);
        routes.put("/api/topic/detail", CommunityHandlers::topicDetail);
        routes.put("/api/note/add_note", CommunityHandlers::addNote);
        routes.put("/api/note/update_note", CommunityHandlers::updateNote);
        routes.put("/api/note/del_note", CommunityHandlers::deleteNote);
        routes.put("/api/note/show_note", CommunityHandlers::showNote);
        routes.put("/api/note/note_item", CommunityHandlers::noteItem);
        routes.put("/api/note/user_note", CommunityHandlers::userNotes);
        routes.put("/api/note/top_count", call -> like(call, "note", call.num("note_id"), call.num("status") != 0));
        routes.put("/api/note/del_top_count", call -> like(call, "note", call.num("note_id"), false));
        routes.put("/api/questionmsg/topmsg", call -> toggleMsgLike(call, call.num("id")));
        routes.put("/api/ask/top_count", call -> toggleMsgLike(call, call.num("msgId")));
        routes.put("/api/buy/msg/top_count", call -> toggleMsgLike(call, call.num("msg_id")));
        commentRoutes(routes, "ask", "/api/ask/add_msg", "/api/ask/del_msg", "/api/ask/msg/parise",
                "/api/ask/msg_list", "/api/ask/msg_list1");
        commentRoutes(routes, "note", "/api/note/add_msg", "/api/note/msg/del_msg", "/api/note/msg/parise",
                "/api/note/msg_list", "/api/note/msg_list1");
        commentRoutes(routes, "question", "/api/questionmsg/addmsg", "/api/questionmsg/del_msg",
                "/api/questionmsg/parise", "/api/questionmsg/list", "/api/questionmsg/list1");
        commentRoutes(routes, "announcement", "/api/announcement/msg/add_msg", "/api/announcement/msg/del_msg",
                "/api/announcement/msg/parise", "/api/announcement/msg/msg_list", "/api/announcement/msg/msg_list1");
        routes.put("/api/essential/drysaltery_addmsg", call -> addComment(call, "essential"));
        routes.put("/api/essential/drysaltery_delmsg", CommunityHandlers::deleteComment);
        routes.put("/api/essential/drysaltery_msg_give", call -> like(call, "msg", call.num("msg_id"), true));
        routes.put("/api/essential/drysaltery_detail_comment", call -> comments(call, "essential", target(call, "essential")));
        routes.put("/api/goods/msg", call -> addComment(call, "goods"));
        routes.put("/api/goods/msg_list", call -> comments(call, "goods", target(call, "goods")));
        commentRoutes(routes, "advertisement", "/api/advertisement/msg/add_msg", "/api/advertisement/msg/del_msg",
                "/api/advertisement/msg/praise", "/api/advertisement/msg/msg_list");
        routes.put("/api/announcement/parise", call -> like(call, "announcement", call.num("announ_id"), true));
        routes.put("/api/announcement/cancel_parise", call -> like(call, "announcement", call.num("announ_id"), false));
        routes.put("/api/advertisement/praise", call -> like(call, "advertisement", call.num("adver_id"), true));
        routes.put("/api/advertisement/cancel_praise", call -> like(call, "advertisement", call.num("adver_id"), false));
        for (String upload : new String[]{"/api/web/upload_pic", "/wx/web/upload_pic", "/wx/web/uploadPic_P",
                "/api/web/multiple_upload_pic", "/api/web/upload_video"}) {
            routes.put(upload, CommunityHandlers::upload);
        }
    }

    /**
     * The routes of one kind of comment: add, delete, like and take back the like ("cancel_" before
     * the last part of the like path), and its lists.
     */
    private static void commentRoutes(Map<String, Handler> routes, String kind, String add, String delete,
                                      String praise, String... lists) {
        routes.put(add, call -> addComment(call, kind));
        routes.put(delete, CommunityHandlers::deleteComment);
        int cut = praise.lastIndexOf('/') + 1;
        routes.put(praise, call -> like(call, "msg", call.num("msg_id"), true));
        routes.put(praise.substring(0, cut) + "cancel_" + praise.substring(cut), call -> like(call, "msg", call.num("msg_id"), false));
        for (String list : lists) {
            routes.put(list, call -> comments(call, kind, target(call, kind)));
        }
    }

    /**
     * The id of what a comment is on, as the app sends it (askId for answers).
     */
    private static int target(Call call, String kind) {
        return call.num(TARGETS.get(kind), kind.equals("ask") ? "askId" : kind.equals("essential") ? "id" : TARGETS.get(kind));
    }

    static int msgCount(Store store, String kind, int target) {
        int count = 0;
        for (JsonObject msg : store.list("msgs")) {
            count += kind.equals(str(msg, "kind")) && num(msg, "target") == target ? 1 : 0;
        }
        return count;
    }

    private static JsonObject user(Call call) {
        return call.store.find("users", call.uid());
    }

    private static JsonObject notLoggedIn() {
        return reply(0, "not logged in");
    }

    // ---------------------------------------------------------------- views

    /**
     * A copy of a post (ask or note) with its author, its comment and like counts and the viewer's
     * like and follow, under every name the beans read them.
     */
    private static JsonObject post(Store store, JsonObject post, String kind, int viewer) {
        JsonObject view = post.deepCopy();
        int id = num(post, "id");
        int author = num(post, "user_id");
        store.author(view, author);
        int msgs = msgCount(store, kind, id);
        int likes = store.likeCount(kind, id);
        view.addProperty("ask_title", str(post, "content"));
        view.addProperty("msg_count", msgs);
        view.addProperty("commentCount", String.valueOf(msgs));
        view.addProperty("praiseCount", likes);
        view.addProperty("top_count", likes);
        view.addProperty("top_status", store.liked(kind, id, viewer) ? 1 : 0);
        view.addProperty("is_follow", store.follows.contains(viewer + ">" + author) ? 1 : 0);
        view.addProperty("begin_time", str(post, "create_time"));
        return view;
    }

    /**
     * An ask as the lists and details read it, with the viewer's like, follow and attention.
     */
    static JsonObject askView(Store store, JsonObject ask, int viewer) {
        JsonObject view = post(store, ask, "ask", viewer);
        int id = num(ask, "id");
        view.addProperty("ask_count", num(view, "msg_count"));
        // The asker's own question is neither followed nor not (0 or 1): the header's 编辑 then only edits.
        view.addProperty("isAttention", num(ask, "user_id") == viewer ? 2 : store.liked("attention", id, viewer) ? 1 : 0);
        // No smaller copy of a picture is made: the small image is the picture itself.
        view.addProperty("small_img", str(ask, "img"));
        // The asker may edit a question until it has an answer.
        view.addProperty("editStatus", num(ask, "user_id") == viewer && num(view, "msg_count") == 0 ? 1 : 0);
        // The asker may delete a question (the detail's 更多 → 删除).
        view.addProperty("delStatus", num(ask, "user_id") == viewer ? 1 : 0);
        if (num(ask, "shareId") > 0) {
            view.add("shareInfo", shareInfo(store, ask, viewer));
        }
        view.addProperty("note_type", -1);
        view.addProperty("dtype", num(ask, "type"));
        JsonArray topics = new JsonArray();
        for (int topicId : topicIds(ask)) {
            JsonObject topic = store.find("topics", topicId);
            if (topic != null) {
                JsonObject row = new JsonObject();
                row.addProperty("topicId", num(topic, "id"));
                row.addProperty("topicName", str(topic, "name"));
                topics.add(row);
            }
        }
        view.add("topic_list", topics);
        // Those named with @ (the app sends their ids), as the "[@id]" in the text reads them.
        JsonArray ats = new JsonArray();
        for (String at : str(ask, "at").split("\\D+")) {
            JsonObject user = at.isEmpty() ? null : store.find("users", Integer.parseInt(at));
            if (user != null) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(user, "id"));
                row.addProperty("nick_name", str(user, "nick_name"));
                ats.add(row);
            }
        }
        view.add("atsUserList", ats);
        return view;
    }

    /**
     * The topics of a post: the app sends them as a JSON list of {topicName, topicId}; the seed
     * names them by id, comma-separated.
     */
    private static List<Integer> topicIds(JsonObject ask) {
        List<Integer> ids = new ArrayList<>();
        String topics = str(ask, "topicIds");
        if (topics.startsWith("[")) {
            for (JsonElement topic : new JsonParser().parse(topics).getAsJsonArray()) {
                ids.add(num(topic.getAsJsonObject(), "topicId"));
            }
        } else {
            for (String id : topics.split(",")) {
                if (id.matches("\\d+")) {
                    ids.add(Integer.parseInt(id));
                }
            }
        }
        return ids;
    }

    /**
     * A note as the lists and details read it; note_type 1 (not -1) makes the timeline open it as a
     * note.
     */
    private static JsonObject noteView(Store store, JsonObject note, int viewer) {
        JsonObject view = post(store, note, "note", viewer);
        int id = num(note, "id");
        view.addProperty("note_type", 1);
        view.addProperty("dtype", 3);
        view.addProperty("noteId", id);
        view.addProperty("note_id", id);
        view.addProperty("showStatus", num(note, "show_status"));
        JsonArray likers = new JsonArray();
        for (JsonObject user : store.list("users")) {
            if (store.liked("note", id, num(user, "id"))) {
                JsonObject row = new JsonObject();
                store.author(row, num(user, "id"));
                row.addProperty("user_id", num(user, "id"));
                row.addProperty("note_id", id);
                likers.add(row);
            }
        }
        view.add("top_count_list", likers);
        return view;
    }

    /**
     * A comment under every name the comment beans read: who wrote it, whom it answers, its likes.
     */
    private static JsonObject msgView(Store store, JsonObject msg, int viewer) {
        JsonObject view = msg.deepCopy();
        int id = num(msg, "id");
        store.author(view, num(msg, "user_id"));
        view.addProperty("f_id", num(msg, "user_id"));
        view.addProperty("f_avatar", str(view, "avatar"));
        view.addProperty(TARGETS.get(str(msg, "kind")), num(msg, "target"));
        JsonObject answered = store.find("msgs", num(msg, "follow_id"));
        if (answered != null && num(msg, "to_user_id") == 0) {
            view.addProperty("to_user_id", num(answered, "user_id"));
            view.addProperty("to_content", str(answered, "content"));
        }
        JsonObject toUser = store.find("users", num(view, "to_user_id"));
        view.addProperty("to_user_name", toUser == null ? "" : str(toUser, "nick_name"));
        int likes = store.likeCount("msg", id);
        view.addProperty("top_count", likes);
        view.addProperty("is_zan", store.liked("msg", id, viewer));
        view.addProperty("parise_status", store.liked("msg", id, viewer) ? 1 : 0);
        view.addProperty("status", 1);
        return view;
    }

    private static List<JsonObject> asks(Call call, int type) {
        List<JsonObject> asks = new ArrayList<>();
        for (JsonObject ask : CatalogHandlers.inCategory(call, "asks")) {
            if ((type == 0 || num(ask, "type") == type) && num(ask, "vip") == 0) {
                asks.add(askView(call.store, ask, call.uid()));
            }
        }
        return asks;
    }

    // ---------------------------------------------------------------- asks

    /**
     * A question, with a reward in coins taken from the asker.
     */
    private static JsonObject addAsk(Call call) {
        JsonObject user = user(call);
        if (user == null) {
            return notLoggedIn();
        }
        int reward = call.num("rewardGold");
        if (call.str("content").isEmpty() && call.str("img").isEmpty() || reward < 0) {
            return reply(10001, "content missing");
        }
        if (reward > num(user, "userGold")) {
            return reply(0, "not enough coins");
        }
        user.addProperty("userGold", num(user, "userGold") - reward);
        JsonObject ask = call.store.add("asks", call.uid());
        ask.addProperty("type", 1);
        ask.addProperty("category_id", call.num("categoryId", "category_id"));
        ask.addProperty("testitems_id", call.num("testitemsId"));
        ask.addProperty("content", call.str("content"));
        ask.addProperty("img", call.str("img"));
        ask.addProperty("reward_gold", reward);
        JsonObject json = ok();
        json.addProperty("askId", num(ask, "id"));
        return json;
    }

    /**
     * With content or pictures: a timeline post (type 2). With only a name: a new topic.
     */
    private static JsonObject addDynamicOrTopic(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        if (call.str("content", "img", "videoInfo").isEmpty()) {
            if (call.str("name").isEmpty()) {
                return reply(10001, "content missing");
            }
            JsonObject topic = call.store.add("topics", call.uid());
            // Kept without the # marks the app sends it with (#name#), as the seed's topics are.
            topic.addProperty("name", call.str("name").replaceAll("^#|#$", ""));
            topic.addProperty("category_id", call.num("category_id"));
            JsonObject data = new JsonObject();
            data.addProperty("topicId", num(topic, "id"));
            // The name as the app shows a topic: between # marks.
            data.addProperty("topicName", "#" + str(topic, "name") + "#");
            return wrap("data", data);
        }
        JsonObject ask = call.store.add("asks", call.uid());
        ask.addProperty("type", 2);
        ask.addProperty("category_id", call.num("category_id", "categoryId"));
        ask.addProperty("content", call.str("content"));
        ask.addProperty("title", call.str("title"));
        ask.addProperty("img_info", call.str("img"));
        ask.addProperty("video_info", call.str("videoInfo"));
        ask.addProperty("at", call.str("at"));
        ask.addProperty("topicIds", call.str("topicIds"));
        ask.addProperty("shareId", call.num("shareId"));
        ask.addProperty("shareType", call.num("shareType"));
        ask.addProperty("shareTitle", call.str("shareTitle"));
        return ok();
    }

    private static JsonObject askIndex(Call call) {
        JsonObject page = new JsonObject();
        page.add("list", array(call.page(asks(call, 1))));
        JsonObject json = wrap("askPage", page);
        JsonObject user = user(call);
        json.addProperty("myIsVip", user == null ? 0 : num(user, "isVip"));
        return json;
    }

    private static JsonObject askItem(Call call) {
        JsonObject ask = call.store.find("asks", call.num("askId", "ask_id"));
        if (ask == null) {
            return reply(20004, "deleted");
        }
        JsonObject view = askView(call.store, ask, call.uid());
        view.addProperty("vipIntroducePath", call.store.url(VIP_INTRODUCE));
        viewerRoles(call, view);
        List<JsonObject> msgs = msgs(call, "ask", num(ask, "id"));
        // Here beginTime is the time of a first page (sent back with the later ones), not a cursor.
        call.params.remove("beginTime");
        JsonObject page = new JsonObject();
        List<JsonObject> shown = call.page(msgs);
        page.add("list", array(shown));
        page.addProperty("pageSize", shown.size());
        page.addProperty("totalRow", msgs.size());
        page.addProperty("lastPage", shown.size() < call.pageSize());
        JsonObject json = wrap("askInfo", view);
        json.add("askMsgPage", page);
        json.addProperty("isAttention", num(view, "isAttention"));
        json.addProperty("msgTotalCount", msgs.size());
        json.addProperty("testitemsId", num(ask, "testitems_id"));
        json.addProperty("user_id", num(ask, "user_id"));
        viewerRoles(call, json);
        for (JsonObject msg : msgs) {
            if (num(msg, "is_accept") == 1) {
                json.add("acceptMsg", msg);
            }
        }
        return json;
    }

    /**
     * A timeline post with its likers, for its detail screen.
     */
    private static JsonObject askDetail(Call call) {
        JsonObject ask = call.store.find("asks", call.num("askId", "ask_id"));
        if (ask == null) {
            return reply(20002, "deleted");
        }
        JsonObject view = askView(call.store, ask, call.uid());
        JsonArray likers = new JsonArray();
        for (JsonObject user : call.store.list("users")) {
            if (call.store.liked("ask", num(ask, "id"), num(user, "id"))) {
                JsonObject row = new JsonObject();
                call.store.author(row, num(user, "id"));
                row.addProperty("userId", num(user, "id"));
                likers.add(row);
            }
        }
        JsonObject json = wrap("ask", view);
        json.addProperty("msgSum", num(view, "msg_count"));
        json.addProperty("commentSum", num(view, "msg_count"));
        json.addProperty("topSum", num(view, "top_count"));
        json.addProperty("topState", num(view, "top_status"));
        json.add("topPage", likers);
        json.add("msgPage", new JsonArray());
        return json;
    }

    private static JsonObject deleteAsk(Call call, String... idParams) {
        JsonObject ask = call.store.find("asks", call.num(idParams));
        if (ask == null || num(ask, "user_id") != call.uid()) {
            return reply(0, "not yours");
        }
        call.store.list("asks").remove(ask);
        return ok();
    }

    /**
     * The asker takes an answer; the answerer gets the question's reward.
     */
    private static JsonObject acceptAnswer(Call call) {
        JsonObject msg = call.store.find("msgs", call.num("msgId"));
        JsonObject ask = msg == null ? null : call.store.find("asks", num(msg, "target"));
        if (ask == null || num(ask, "user_id") != call.uid() || num(ask, "reward_status") == 1) {
            return reply(0, "cannot accept");
        }
        msg.addProperty("is_accept", 1);
        ask.addProperty("reward_status", 1);
        JsonObject answerer = call.store.find("users", num(msg, "user_id"));
        answerer.addProperty("userGold", num(answerer, "userGold") + num(ask, "reward_gold"));
        return ok();
    }

    /**
     * Asks and public notes, newest first; sel_type 1 keeps those of users the viewer follows.
     */
    private static JsonObject timeline(Call call) {
        // The app sends its last item's time as beginTime with every request, page 1 (a refresh)
        // too: it is the cursor of the next pages only.
        if (call.num("page") <= 1) {
            call.params.remove("beginTime");
        }
        List<JsonObject> items = new ArrayList<>(asks(call, 0));
        for (JsonObject note : CatalogHandlers.inCategory(call, "notes")) {
            if (num(note, "show_status") == 1) {
                items.add(noteView(call.store, note, call.uid()));
            }
        }
        boolean following = call.num("sel_type") == 1;
        items.removeIf(item -> following && num(item, "is_follow") == 0);
        items.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        JsonObject data = new JsonObject();
        data.add("list", array(call.page(items)));
        JsonObject json = wrap("data", data);
        boolean hasFollowed = false;
        for (String follow : call.store.follows) {
            hasFollowed |= follow.startsWith(call.uid() + ">");
        }
        json.addProperty("hasAttentionUser", hasFollowed);
        return json;
    }

    /**
     * uid's page as the viewer suid sees it: the user, counts, and their posts and public notes.
     */
    private static JsonObject homePage(Call call) {
        int owner = call.uid();
        int viewer = call.num("suid");
        JsonObject user = call.store.find("users", owner);
        if (user == null) {
            return reply(0, "no such user");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ask : call.store.list("asks")) {
            if (num(ask, "user_id") == owner) {
                items.add(askView(call.store, ask, viewer));
            }
        }
        for (JsonObject note : call.store.list("notes")) {
            if (num(note, "user_id") == owner && (num(note, "show_status") == 1 || owner == viewer)) {
                items.add(noteView(call.store, note, viewer));
            }
        }
        items.sort((a, b) -> str(b, "create_time").compareTo(str(a, "create_time")));
        JsonObject view = call.store.userView(user);
        view.remove("cybevel_token");
        view.remove("mobile");
        JsonObject page = new JsonObject();
        page.add("list", array(call.page(items)));
        JsonObject json = wrap("user", view);
        json.add("msgPage", page);
        json.addProperty("attStatus", owner == viewer ? -1 : call.store.follows.contains(viewer + ">" + owner) ? 1 : 0);
        json.addProperty("askCount", items.size());
        json.addProperty("dynamicCount", items.size());
        json.addProperty("attsCount", num(view, "followerCount"));
        json.addProperty("fansCount", num(view, "fansCount"));
        return json;
    }

    private static JsonObject topicDetail(Call call) {
        JsonObject topic = call.store.find("topics", call.num("topicId", "id"));
        if (topic == null) {
            return reply(20004, "no such topic");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ask : call.store.list("asks")) {
            if (topicIds(ask).contains(num(topic, "id"))) {
                items.add(askView(call.store, ask, call.uid()));
            }
        }
        JsonObject msg = new JsonObject();
        msg.add("list", array(call.page(items)));
        JsonObject row = topic.deepCopy();
        row.addProperty("msg_count", items.size());
        // The name as the app shows a topic: between # marks.
        row.addProperty("name", "#" + str(topic, "name") + "#");
        JsonObject json = wrap("topic", row);
        json.add("msg", msg);
        return json;
    }

    // ---------------------------------------------------------------- notes

    private static JsonObject addNote(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        if (call.str("content", "img_info").isEmpty()) {
            return reply(10001, "content missing");
        }
        JsonObject note = call.store.add("notes", call.uid());
        note.addProperty("category_id", call.num("categoryId", "category_id"));
        note.addProperty("testitems_id", call.num("testitems_id"));
        note.addProperty("question_id", call.num("question_id"));
        note.addProperty("content", call.str("content"));
        note.addProperty("img_info", call.str("img_info"));
        note.addProperty("show_status", call.num("show_status"));
        return ok();
    }

    private static JsonObject ownNote(Call call) {
        JsonObject note = call.store.find("notes", call.num("note_id"));
        return note != null && num(note, "user_id") == call.uid() ? note : null;
    }

    private static JsonObject updateNote(Call call) {
        JsonObject note = ownNote(call);
        if (note == null) {
            return reply(0, "not yours");
        }
        note.addProperty("show_status", call.num("show_status"));
        for (String key : new String[]{"content", "img_info"}) {
            if (call.params.containsKey(key)) {
                note.addProperty(key, call.params.get(key));
            }
        }
        return ok();
    }

    private static JsonObject deleteNote(Call call) {
        JsonObject note = ownNote(call);
        if (note == null) {
            return reply(0, "not yours");
        }
        call.store.list("notes").remove(note);
        return ok();
    }

    /**
     * The notes on one exam point (testitems_id) or question (question_id) that the viewer may see.
     */
    private static List<JsonObject> notesOn(Call call, String key, int value) {
        List<JsonObject> notes = new ArrayList<>();
        for (JsonObject note : call.store.list("notes")) {
            boolean visible = num(note, "show_status") == 1 || num(note, "user_id") == call.uid();
            if (visible && num(note, key) == value) {
                notes.add(noteView(call.store, note, call.uid()));
            }
        }
        return notes;
    }

    private static JsonObject showNote(Call call) {
        List<JsonObject> notes = call.num("testitems_id") > 0 ? notesOn(call, "testitems_id", call.num("testitems_id"))
                : notesOn(call, "question_id", call.num("question_id"));
        JsonObject data = new JsonObject();
        if (!notes.isEmpty()) {
            data.add("show_note", notes.get(0));
        }
        data.addProperty("note_count", notes.size());
        return wrap("data", data);
    }

    private static JsonObject noteItem(Call call) {
        JsonObject note = call.store.find("notes", call.num("note_id"));
        if (note == null || num(note, "show_status") != 1 && num(note, "user_id") != call.uid()) {
            return reply(20004, "deleted");
        }
        JsonObject data = new JsonObject();
        data.add("note", noteView(call.store, note, call.uid()));
        return wrap("data", data);
    }

    /**
     * note_list_type 0: the user's own notes, 1: the notes on an exam point, 2: on a question.
     */
    private static JsonObject userNotes(Call call) {
        int type = call.num("note_list_type");
        List<JsonObject> notes = type == 1 ? notesOn(call, "testitems_id", call.num("testitems_id"))
                : type == 2 ? notesOn(call, "question_id", call.num("question_id")) : notesOn(call, "user_id", call.uid());
        List<JsonObject> shown = call.page(notes);
        JsonObject data = new JsonObject();
        data.add("user_note_list", array(shown));
        data.addProperty("begin_time", lastTime(shown));
        return wrap("data", data);
    }

    /**
     * The create_time of the last item of a page, the cursor the app sends back for the next one.
     */
    private static String lastTime(List<JsonObject> page) {
        return page.isEmpty() ? "" : str(page.get(page.size() - 1), "create_time");
    }

    // ---------------------------------------------------------------- comments and likes

    private static List<JsonObject> msgs(Call call, String kind, int target) {
        List<JsonObject> msgs = new ArrayList<>();
        for (JsonObject msg : call.store.list("msgs")) {
            if (kind.equals(str(msg, "kind")) && num(msg, "target") == target) {
                msgs.add(msgView(call.store, msg, call.uid()));
            }
        }
        return msgs;
    }

    /**
     * One page of comments; "data" for the comment lists, with the likes of what they are on.
     */
    private static JsonObject comments(Call call, String kind, int target) {
        List<JsonObject> msgs = msgs(call, kind, target);
        List<JsonObject> shown = call.page(msgs);
        JsonObject data = new JsonObject();
        data.add("list", array(shown));
        data.addProperty("totalRow", msgs.size());
        data.addProperty("pageSize", shown.size());
        data.addProperty("lastPage", shown.size() < call.pageSize());
        data.addProperty("begin_time", lastTime(shown));
        data.addProperty("is_comment", 1);
        data.addProperty("pariseCount", call.store.likeCount(kind, target));
        JsonArray likers = new JsonArray();
        for (JsonObject user : call.store.list("users")) {
            if (call.store.liked(kind, target, num(user, "id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(user, "id"));
                row.addProperty("avatar", str(user, "avatar"));
                likers.add(row);
            }
        }
        data.add("pariseList", likers);
        int liked = call.store.liked(kind, target, call.uid()) ? 1 : 0;
        data.addProperty("announ_parise_status", liked);
        data.addProperty("adver_parise_status", liked);
        JsonObject json = wrap("data", data);
        if (kind.equals("question")) {
            // The header shows the question's type and title; tapping it opens its statistics.
            JsonObject seeded = StudyHandlers.question(call.store, target);
            JsonObject question = new JsonObject();
            question.addProperty("id", target);
            question.addProperty("title", seeded == null ? "" : str(seeded, "pic_title"));
            question.addProperty("type", seeded == null ? 0 : num(seeded, "type"));
            json.add("question", question);
        }
        return json;
    }

    /**
     * A comment or answer; follow_id/msg_id names the comment it answers.
     */
    private static JsonObject addComment(Call call, String kind) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        int target = target(call, kind);
        if (call.str("content", "img").isEmpty() || target <= 0) {
            return reply(10001, "content missing");
        }
        if (kind.equals("ask") && call.store.find("asks", target) == null
                || kind.equals("note") && call.store.find("notes", target) == null
                || kind.equals("essential") && call.store.find("essentials", target) == null
                || kind.equals("goods") && call.store.find("goods", target) == null) {
            return reply(20004, "deleted");
        }
        JsonObject msg = call.store.add("msgs", call.uid());
        msg.addProperty("kind", kind);
        msg.addProperty("target", target);
        msg.addProperty("content", call.str("content"));
        msg.addProperty("img", call.str("img"));
        msg.addProperty("follow_id", call.num("followId", "follow_id", "msg_id", "parent_id"));
        msg.addProperty("first_id", call.num("first_id"));
        msg.addProperty("to_user_id", call.num("to_user_id", "at_user_id"));
        JsonObject json = ok();
        if (kind.equals("ask")) {
            json.addProperty("askId", target);
        }
        return json;
    }

    private static JsonObject deleteComment(Call call) {
        JsonObject msg = call.store.find("msgs", call.num("msgId", "msg_id", "id"));
        if (msg == null || num(msg, "user_id") != call.uid()) {
            return reply(0, "not yours");
        }
        call.store.list("msgs").remove(msg);
        return ok();
    }

    /**
     * Likes (or with on false takes back the like of) one item; 20003 when liked already.
     */
    private static JsonObject like(Call call, String kind, int id, boolean on) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        String key = kind + ":" + id + ":" + call.uid();
        if (on && !call.store.likes.add(key)) {
            return reply(20003, "liked already");
        }
        if (!on) {
            call.store.likes.remove(key);
        }
        return ok();
    }

    private static JsonObject toggleMsgLike(Call call, int msgId) {
        return like(call, "msg", msgId, !call.store.liked("msg", msgId, call.uid()));
    }

    /**
     * The asker changes the text of a question that has no answer yet.
     */
    private static JsonObject editAsk(Call call) {
        JsonObject ask = call.store.find("asks", call.num("askId"));
        if (ask == null || num(askView(call.store, ask, call.uid()), "editStatus") != 1) {
            return reply(0, "cannot edit");
        }
        if (call.str("content").isEmpty()) {
            return reply(10001, "content missing");
        }
        ask.addProperty("content", call.str("content"));
        return ok();
    }

    /**
     * {"code":1, "data": {"items": [...]}}, the shape of the my-Q&A lists.
     */
    private static JsonObject items(Call call, List<JsonObject> items) {
        JsonObject data = new JsonObject();
        data.add("items", array(call.page(items)));
        return wrap("data", data);
    }

    /**
     * The user's questions of one type.
     */
    private static JsonObject myAsks(Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ask : call.store.list("asks")) {
            if (num(ask, "user_id") == call.uid() && num(ask, "type") == call.num("type")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(ask, "id"));
                row.addProperty("type", num(ask, "type"));
                row.addProperty("content", str(ask, "content"));
                row.addProperty("createTime", str(ask, "create_time"));
                row.addProperty("auditStatus", 1);
                items.add(row);
            }
        }
        return items(call, items);
    }

    /**
     * The user's answers, each with its question.
     */
    private static JsonObject myAnswers(Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject msg : call.store.list("msgs")) {
            JsonObject ask = call.store.find("asks", num(msg, "target"));
            if ("ask".equals(str(msg, "kind")) && num(msg, "user_id") == call.uid() && ask != null) {
                JsonObject row = new JsonObject();
                row.addProperty("askId", num(ask, "id"));
                row.addProperty("content", str(msg, "content"));
                row.addProperty("createTime", str(msg, "create_time"));
                row.addProperty("topCount", call.store.likeCount("msg", num(msg, "id")));
                JsonObject question = new JsonObject();
                question.addProperty("type", num(ask, "type"));
                question.addProperty("content", str(ask, "content"));
                row.add("bAsk", question);
                items.add(row);
            }
        }
        return items(call, items);
    }

    /**
     * The questions the user follows.
     */
    private static JsonObject followedAsks(Call call) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ask : call.store.list("asks")) {
            if (call.store.liked("attention", num(ask, "id"), call.uid())) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(ask, "id"));
                row.addProperty("content", str(ask, "content"));
                row.addProperty("createTime", str(ask, "create_time"));
                row.addProperty("askMsgCount", msgCount(call.store, "ask", num(ask, "id")));
                items.add(row);
            }
        }
        return items(call, items);
    }

    /**
     * The users who like a post (kind ask or note), with whether the viewer follows each.
     */
    private static JsonObject likers(Call call, String kind, int id) {
        int viewer = call.num("watchUid") > 0 ? call.num("watchUid") : call.uid();
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : call.store.list("users")) {
            if (call.store.liked(kind, id, num(user, "id"))) {
                JsonObject row = new JsonObject();
                call.store.author(row, num(user, "id"));
                row.addProperty("userId", num(user, "id"));
                row.addProperty("status", call.store.follows.contains(viewer + ">" + num(user, "id")) ? 1 : 0);
                users.add(row);
            }
        }
        List<JsonObject> shown = call.page(users);
        JsonObject data = new JsonObject();
        data.add("list", array(shown));
        data.addProperty("firstPage", Math.max(1, call.num("page")) == 1);
        data.addProperty("lastPage", shown.size() < call.pageSize());
        return wrap("data", data);
    }

    private static JsonObject questionMsgCount(Call call) {
        JsonObject json = ok();
        json.addProperty("data", msgCount(call.store, "question", call.num("questionId")));
        return json;
    }

    // ---------------------------------------------------------------- VIP questions

    /**
     * A VIP question as its lists read it, with the best answer: the accepted one, else the first
     * of a certified teacher or assistant.
     */
    private static JsonObject vipAskView(Call call, JsonObject ask) {
        JsonObject view = askView(call.store, ask, call.uid());
        JsonObject best = null;
        for (JsonObject msg : msgs(call, "ask", num(ask, "id"))) {
            boolean teacher = num(msg, "isCertifiedTeacher") == 1 || num(msg, "isAssistant") == 1;
            if (num(msg, "is_accept") == 1 || best == null && teacher) {
                best = msg;
            }
        }
        if (best != null) {
            view.add("bestAskMsg", best);
        }
        view.addProperty("testitemsId", num(ask, "testitems_id"));
        return view;
    }

    /**
     * The VIP questions of the category (or with mine, those the user asked), as AskIndexData.
     */
    private static JsonObject vipAsks(Call call, boolean mine) {
        List<JsonObject> asks = new ArrayList<>();
        for (JsonObject ask : CatalogHandlers.inCategory(call, "asks")) {
            if (num(ask, "vip") == 1 && (!mine || num(ask, "user_id") == call.uid())) {
                asks.add(vipAskView(call, ask));
            }
        }
        if (call.num("page") <= 1) {
            call.params.remove("beginTime");
        }
        List<JsonObject> shown = call.page(asks);
        JsonObject page = new JsonObject();
        page.add("list", array(shown));
        JsonObject json = wrap("askPage", page);
        json.addProperty("beginTime", lastTime(shown));
        json.addProperty("vipIntroducePath", call.store.url(VIP_INTRODUCE));
        viewerRoles(call, json);
        return json;
    }

    /**
     * Whether the viewer is VIP, a certified teacher or an assistant, under the names the VIP beans
     * read.
     */
    private static void viewerRoles(Call call, JsonObject json) {
        JsonObject user = user(call);
        json.addProperty("myIsVip", user == null ? 0 : num(user, "isVip"));
        json.addProperty("myIsCertifiedTeacher", user == null ? 0 : num(user, "isCertifiedTeacher"));
        json.addProperty("ismyIsCertifiedTeacher", user == null ? 0 : num(user, "isCertifiedTeacher"));
        json.addProperty("myIsAssistant", user == null ? 0 : num(user, "isAssistant"));
    }

    /**
     * A question to the teachers: VIP users only.
     */
    private static JsonObject addVipAsk(Call call) {
        JsonObject user = user(call);
        if (user == null) {
            return notLoggedIn();
        }
        if (num(user, "isVip") != 1) {
            return reply(20005, "VIP only");
        }
        if (call.str("content", "img").isEmpty()) {
            return reply(10001, "content missing");
        }
        JsonObject ask = call.store.add("asks", call.uid());
        ask.addProperty("type", 1);
        ask.addProperty("vip", 1);
        ask.addProperty("category_id", call.num("categoryId", "category_id"));
        ask.addProperty("testitems_id", call.num("testitemsId"));
        ask.addProperty("question_id", call.num("questionId"));
        ask.addProperty("content", call.str("content"));
        ask.addProperty("img", call.str("img"));
        JsonObject json = ok();
        json.addProperty("askId", num(ask, "id"));
        return json;
    }

    /**
     * The VIP questions on one exam point, as TestitemsAskBean.
     */
    private static JsonObject vipAsksOnExamPoint(Call call) {
        int testitemsId = call.num("testitemsId");
        List<JsonObject> asks = new ArrayList<>();
        for (JsonObject ask : call.store.list("asks")) {
            if (num(ask, "vip") == 1 && num(ask, "testitems_id") == testitemsId) {
                asks.add(vipAskView(call, ask));
            }
        }
        if (call.num("page") <= 1) {
            call.params.remove("beginTime");
        }
        List<JsonObject> shown = call.page(asks);
        JsonObject page = new JsonObject();
        page.add("list", array(shown));
        page.addProperty("pageSize", shown.size());
        page.addProperty("totalRow", asks.size());
        page.addProperty("lastPage", shown.size() < call.pageSize());
        JsonObject json = wrap("testitemsAskPage", page);
        json.addProperty("testitemsId", testitemsId);
        String name = "";
        for (JsonObject book : call.store.list("books")) {
            for (JsonElement chapter : book.getAsJsonObject("packagePage").getAsJsonArray("list")) {
                for (JsonElement examPoint : chapter.getAsJsonObject().getAsJsonArray("testitems")) {
                    name = num(examPoint.getAsJsonObject(), "id") == testitemsId ? str(examPoint.getAsJsonObject(), "name") : name;
                }
            }
        }
        json.addProperty("testitemsName", name);
        json.addProperty("askTotalCount", asks.size());
        json.addProperty("beginTime", lastTime(shown));
        json.addProperty("vipIntroducePath", call.store.url(VIP_INTRODUCE));
        viewerRoles(call, json);
        return json;
    }

    // ---------------------------------------------------------------- pickers

    /**
     * The @ picker: the users whose name holds the text, those the user follows apart.
     */
    private static JsonObject users(Call call) {
        JsonArray following = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonObject user : call.store.list("users")) {
            int id = num(user, "id");
            if (id == call.uid() || !str(user, "nick_name").contains(call.str("nickname"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("uid", id);
            row.addProperty("name", str(user, "nick_name"));
            row.addProperty("avatar", str(user, "avatar"));
            (call.store.follows.contains(call.uid() + ">" + id) ? following : others).add(row);
        }
        JsonObject json = ok();
        json.add("attentionUser", following);
        json.add("noAttentionUser", others);
        return json;
    }

    /**
     * The # picker: the topics whose name holds the text; show when none has exactly that name (the
     * user may then add it).
     */
    private static JsonObject topicsByName(Call call) {
        String name = call.str("name");
        JsonArray topics = new JsonArray();
        boolean exact = false;
        for (JsonObject topic : call.store.list("topics")) {
            if (str(topic, "name").contains(name)) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(topic, "id"));
                // The name as the app shows a topic: between # marks.
                row.addProperty("name", "#" + str(topic, "name") + "#");
                topics.add(row);
                exact |= str(topic, "name").equals(name);
            }
        }
        JsonObject json = wrap("data", topics);
        json.addProperty("show", !name.isEmpty() && !exact);
        return json;
    }

    // ---------------------------------------------------------------- sharing

    /**
     * What a shared item is: its title, and whether the viewer may open it (types 2 chapter and 4
     * paper are open when free or bought).
     */
    private static JsonObject shareInfo(Store store, JsonObject ask, int viewer) {
        int type = num(ask, "shareType");
        int keyId = num(ask, "shareId");
        JsonObject info = new JsonObject();
        info.addProperty("key_id", keyId);
        info.addProperty("type", type);
        info.addProperty("title", str(ask, "shareTitle"));
        info.addProperty("msg", str(ask, "content"));
        boolean unlock = true;
        if (type == 2) {
            JsonObject chapter = null;
            for (JsonObject book : store.list("books")) {
                for (JsonElement element : book.getAsJsonObject("packagePage").getAsJsonArray("list")) {
                    chapter = num(element.getAsJsonObject(), "id") == keyId ? element.getAsJsonObject() : chapter;
                }
            }
            unlock = chapter == null || num(chapter, "integral") == 0 || paid(store, viewer, "package", keyId);
        } else if (type == 4) {
            JsonObject paper = store.find("testPapers", keyId);
            unlock = paper == null || num(paper, "integral") == 0 || paid(store, viewer, "testpaper", keyId);
        }
        info.addProperty("unlock", unlock);
        return info;
    }

    private static boolean paid(Store store, int uid, String type, int id) {
        for (JsonObject order : store.list("orders")) {
            if (num(order, "user_id") == uid && type.equals(str(order, "type")) && num(order, "key_id") == id
                    && num(order, "pay_status") == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The days from today (GMT+8) to the exam date of the category (sub-category, else its parent),
     * 0 when it has none or it has passed.
     */
    private static int examCountdown(Call call, int categoryId) {
        String date = "";
        for (JsonObject category : call.store.list("categories")) {
            for (JsonElement element : category.getAsJsonArray("childList")) {
                if (num(element.getAsJsonObject(), "id") == categoryId) {
                    date = str(element.getAsJsonObject(), "exam_date");
                    date = date.isEmpty() ? str(category, "exam_date") : date;
                }
            }
        }
        if (date.isEmpty()) {
            return 0;
        }
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(Store.today()), java.time.LocalDate.parse(date));
        return (int) Math.max(0, days);
    }

    /**
     * Keeps a share of one item (type and keyId) and answers its id, its link (a page of the
     * stand-in that names the item) and the item's name as the share shows it; for the home
     * countdown (type 11, keyId the user's category) also the days left to its exam.
     */
    private static JsonObject addShare(Call call) {
        JsonObject share = call.store.add("shares", call.uid());
        share.addProperty("type", call.num("type"));
        share.addProperty("key_id", call.num("keyId"));
        share.addProperty("platform", "");
        String title = shareTitle(call.store, call.num("type"), call.num("keyId"));
        share.addProperty("title", title);
        String url = call.store.url("/share/" + num(share, "id"));
        JsonObject json = ok();
        json.addProperty("shareId", String.valueOf(num(share, "id")));
        json.addProperty("shareUrl", url);
        json.addProperty("linkShowTitle", url);
        json.addProperty("showTitle", title);
        json.addProperty("showSubtitle", title);
        json.addProperty("wxTimelineTitle", title);
        json.addProperty("examCountdown", call.num("type") == 11 ? examCountdown(call, call.num("keyId")) : 0);
        return json;
    }

    /**
     * The name of a shared item: a post (type 2), a book (9), a category (11 and 13); else empty.
     */
    private static String shareTitle(Store store, int type, int keyId) {
        JsonObject item = type == 2 ? store.find("asks", keyId) : type == 9 ? store.find("books", keyId) : null;
        if (item != null) {
            return type == 2 ? str(item, "content") : str(item, "book_name");
        }
        for (JsonObject category : type == 11 || type == 13 ? store.list("categories") : new ArrayList<JsonObject>()) {
            for (JsonElement child : category.getAsJsonArray("childList")) {
                if (num(child.getAsJsonObject(), "id") == keyId) {
                    return str(child.getAsJsonObject(), "name");
                }
            }
        }
        return "";
    }

    /**
     * The share was made on a platform (platformCode) or its bargain link was opened (callbackId).
     */
    private static JsonObject shared(Call call) {
        JsonObject share = call.store.find("shares", call.num("shareId", "callbackId"));
        if (share == null || num(share, "user_id") != call.uid()) {
            return reply(20004, "no such share");
        }
        share.addProperty("platform", call.str("platformCode", "callbackId"));
        return ok();
    }

    /**
     * The topic that a shared item of this type belongs to (a topic's share_type).
     */
    private static JsonObject shareTopic(Call call) {
        for (JsonObject topic : call.store.list("topics")) {
            if (num(topic, "share_type") == call.num("shareType")) {
                JsonObject row = new JsonObject();
                row.addProperty("id", num(topic, "id"));
                row.addProperty("name", str(topic, "name"));
                return wrap("topic", row);
            }
        }
        return reply(20004, "no topic");
    }

    /**
     * The timeline posts that share one exam point.
     */
    private static JsonObject shareLog(Call call) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject ask : call.store.list("asks")) {
            if (num(ask, "shareId") > 0 && num(ask, "shareId") == call.num("testitemId")) {
                posts.add(askView(call.store, ask, call.uid()));
            }
        }
        JsonObject list = new JsonObject();
        list.add("list", array(call.page(posts)));
        return wrap("list", list);
    }

    /**
     * The picture shown with a shared result (one per tag).
     */
    private static JsonObject shareImage(Call call) {
        for (JsonObject image : call.store.list("shareImgs")) {
            if (num(image, "tag") == call.num("tag")) {
                return wrap("shareImg", image);
            }
        }
        return reply(20004, "no picture");
    }

    // ---------------------------------------------------------------- essentials

    private static JsonObject hasEssentials(Call call) {
        return CatalogHandlers.inCategory(call, "essentials").isEmpty() ? reply(20004, "no essentials") : ok();
    }

    private static JsonObject essentialView(Call call, JsonObject essential) {
        JsonObject view = essential.deepCopy();
        int id = num(essential, "id");
        call.store.author(view, num(essential, "user_id"));
        view.addProperty("praise_count", call.store.likeCount("essential", id));
        view.addProperty("msg_count", msgCount(call.store, "essential", id));
        return view;
    }

    /**
     * The passed essentials of the category and the user's own, newest first, or with ranked by
     * likes.
     */
    private static JsonObject essentials(Call call, boolean ranked) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject essential : CatalogHandlers.inCategory(call, "essentials")) {
            if (num(essential, "audit_status") == 1 || num(essential, "user_id") == call.uid()) {
                items.add(essentialView(call, essential));
            }
        }
        if (ranked) {
            items.sort((a, b) -> num(b, "praise_count") - num(a, "praise_count"));
            for (int i = 0; i < items.size(); i++) {
                items.get(i).addProperty("ranking", i + 1);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", array(call.page(items)));
        return wrap("data", data);
    }

    private static JsonObject essentialDetail(Call call) {
        JsonObject essential = call.store.find("essentials", call.num("id"));
        if (essential == null) {
            return reply(20004, "deleted");
        }
        JsonObject data = essentialView(call, essential);
        data.addProperty("introduce", str(essential, "content"));
        data.addProperty("isParise", call.store.liked("essential", num(essential, "id"), call.uid()) ? 1 : 0);
        JsonArray likers = new JsonArray();
        for (JsonObject user : call.store.list("users")) {
            if (call.store.liked("essential", num(essential, "id"), num(user, "id"))) {
                JsonObject row = new JsonObject();
                row.addProperty("user_id", num(user, "id"));
                row.addProperty("user_img", str(user, "avatar"));
                likers.add(row);
            }
        }
        data.add("essential_praise", likers);
        return wrap("data", data);
    }

    /**
     * A new essential (or with id, the author's change to one); it waits for review (audit_status
     * 0), and till then only its author's lists show it.
     */
    private static JsonObject publishEssential(Call call) {
        if (user(call) == null) {
            return notLoggedIn();
        }
        if (call.str("title").isEmpty() || call.str("content", "img_info").isEmpty()) {
            return reply(10001, "content missing");
        }
        JsonObject essential = call.num("id") > 0 ? call.store.find("essentials", call.num("id"))
                : call.store.add("essentials", call.uid());
        if (essential == null || num(essential, "user_id") != call.uid()) {
            return reply(0, "not yours");
        }
        essential.addProperty("category_id", call.num("category_id"));
        essential.addProperty("title", call.str("title"));
        essential.addProperty("content", call.str("content"));
        essential.addProperty("img_info", call.str("img_info"));
        essential.addProperty("audit_status", 0);
        return ok();
    }

    // ---------------------------------------------------------------- uploads

    /**
     * Keeps each file under /api/upload/... (served back on GET; the app joins its host to /api paths) and tells its path: picPath for one
     * picture, data for an avatar, img_info / video_info (as the app's JSON list) for several.
     */
    private static JsonObject upload(Call call) {
        if (call.files.isEmpty()) {
            return reply(10001, "no file");
        }
        JsonObject sizes = new JsonObject();
        try {
            sizes = new JsonParser().parse(call.str("img_size_info")).getAsJsonObject();
        } catch (RuntimeException ignored) {
            // no sizes sent
        }
        JsonArray info = new JsonArray();
        String first = null;
        for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
            String path = "/api/upload/" + call.store.newToken() + ".png";
            call.store.files.put(path, file.getValue());
            first = first == null ? path : first;
            JsonObject size;
            try {
                size = new JsonParser().parse(sizes.get(file.getKey()).getAsString()).getAsJsonObject();
            } catch (RuntimeException e) {
                size = new JsonObject();
                size.addProperty("index", info.size());
            }
            size.addProperty("path", path);
            info.add(size);
        }
        JsonObject json = ok();
        json.addProperty("picPath", first);
        json.addProperty("data", first);
        json.addProperty(call.path.endsWith("video") ? "video_info" : "img_info", info.toString());
        return json;
    }
}
