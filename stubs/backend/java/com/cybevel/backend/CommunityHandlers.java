package com.cybevel.backend;

import com.cybevel.backend.BackendStandIn.Call;
import com.cybevel.backend.BackendStandIn.Handler;
import com.google.gson.JsonArray;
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
            "question", "question_id", "announcement", "announ_id", "advertisement", "adver_id");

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
        return call.num(TARGETS.get(kind), kind.equals("ask") ? "askId" : TARGETS.get(kind));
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
    private static JsonObject askView(Store store, JsonObject ask, int viewer) {
        JsonObject view = post(store, ask, "ask", viewer);
        int id = num(ask, "id");
        view.addProperty("ask_count", num(view, "msg_count"));
        view.addProperty("isAttention", store.liked("attention", id, viewer) ? 1 : 0);
        view.addProperty("note_type", -1);
        view.addProperty("dtype", num(ask, "type"));
        JsonArray topics = new JsonArray();
        for (String topicId : str(ask, "topicIds").split(",")) {
            JsonObject topic = topicId.matches("\\d+") ? store.find("topics", Integer.parseInt(topicId)) : null;
            if (topic != null) {
                JsonObject row = new JsonObject();
                row.addProperty("topicId", num(topic, "id"));
                row.addProperty("topicName", str(topic, "name"));
                topics.add(row);
            }
        }
        view.add("topic_list", topics);
        return view;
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
            if (type == 0 || num(ask, "type") == type) {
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
            topic.addProperty("name", call.str("name"));
            topic.addProperty("category_id", call.num("category_id"));
            JsonObject data = new JsonObject();
            data.addProperty("topicId", num(topic, "id"));
            data.addProperty("topicName", call.str("name"));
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
        JsonObject user = user(call);
        view.addProperty("myIsVip", user == null ? 0 : num(user, "isVip"));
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
            return reply(20004, "deleted");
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
        json.addProperty("attStatus", call.store.follows.contains(viewer + ">" + owner) ? 1 : 0);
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
            if (("," + str(ask, "topicIds") + ",").contains("," + num(topic, "id") + ",")) {
                items.add(askView(call.store, ask, call.uid()));
            }
        }
        JsonObject msg = new JsonObject();
        msg.add("list", array(call.page(items)));
        JsonObject row = topic.deepCopy();
        row.addProperty("msg_count", items.size());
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
        int liked = call.store.liked(kind, target, call.uid()) ? 1 : 0;
        data.addProperty("announ_parise_status", liked);
        data.addProperty("adver_parise_status", liked);
        JsonObject json = wrap("data", data);
        if (kind.equals("question")) {
            JsonObject question = new JsonObject();
            question.addProperty("id", target);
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
                || kind.equals("note") && call.store.find("notes", target) == null) {
            return reply(20004, "deleted");
        }
        JsonObject msg = call.store.add("msgs", call.uid());
        msg.addProperty("kind", kind);
        msg.addProperty("target", target);
        msg.addProperty("content", call.str("content"));
        msg.addProperty("img", call.str("img"));
        msg.addProperty("follow_id", call.num("followId", "follow_id", "msg_id"));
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

    // ---------------------------------------------------------------- uploads

    /**
     * Keeps each file under /upload/... (served back on GET) and tells its path: picPath for one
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
            String path = "/upload/" + call.store.newToken() + ".png";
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
