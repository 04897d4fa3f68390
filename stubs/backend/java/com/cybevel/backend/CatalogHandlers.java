package com.cybevel.backend;

import com.cybevel.backend.BackendStandIn.Call;
import com.cybevel.backend.BackendStandIn.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.cybevel.backend.BackendStandIn.array;
import static com.cybevel.backend.BackendStandIn.ok;
import static com.cybevel.backend.BackendStandIn.reply;
import static com.cybevel.backend.BackendStandIn.wrap;
import static com.cybevel.backend.Store.num;
import static com.cybevel.backend.Store.str;

/**
 * The backend stand-in's catalogue, read from the seed: exam categories and the user's usual ones,
 * start and banner ads, the home menu, topics, notices, books with their chapters, past papers,
 * courses and second-hand goods. What a user has bought is what their paid orders say.
 */
class CatalogHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("/api/category/category_list", CatalogHandlers::categories);
        routes.put("/api/category/child_category", CatalogHandlers::childCategories);
        routes.put("/api/category/save_usually", CatalogHandlers::saveUsually);
        routes.put("/api/advertisement/ad_img", CatalogHandlers::ads);
        routes.put("/api/shortmenu/list1", CatalogHandlers::shortMenus);
        routes.put("/api/topic/home_topic", call -> wrap("topicList", topics(call)));
        routes.put("/api/topic/square", CatalogHandlers::topicSquare);
        routes.put("/api/announcement/classify/list", CatalogHandlers::noticeClassifies);
        routes.put("/api/announcement/list1", CatalogHandlers::notices);
        routes.put("/api/testitems/study_index", CatalogHandlers::studyIndex);
        routes.put("/api/book/book_package1", CatalogHandlers::bookPage);
        routes.put("/api/book/book_item1", CatalogHandlers::bookPage);
        routes.put("/api/testitems/home_page", CatalogHandlers::examPoint);
        routes.put("/api/testitems/question_list", CatalogHandlers::examPointQuestions);
        routes.put("/api/testpaper/category_list", CatalogHandlers::paperFilters);
        routes.put("/api/testpaper/question/list3", CatalogHandlers::paperQuestions);
        routes.put("/api/testpaper/testpaper_index3", CatalogHandlers::papers);
        routes.put("/api/testpaper/shop_testpaper", CatalogHandlers::papers);
        routes.put("/api/video/course_list", CatalogHandlers::courses);
        routes.put("/api/goods/goods_list", CatalogHandlers::goods);
        routes.put("/api/goods/goods_search", CatalogHandlers::goods);
    }

    /**
     * The items of a seed list in the category the app sends (all when it sends none).
     */
    static List<JsonObject> inCategory(Call call, String name) {
        int category = call.num("categoryId", "category_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : call.store.list(name)) {
            if (category <= 0 || num(item, "category_id") == category) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Whether a paid order (a coin buy or a payment) gives the user this item (type: package, testpaper, book, course).
     */
    static boolean bought(Call call, String type, int id) {
        for (JsonObject order : call.store.list("orders")) {
            if (num(order, "user_id") == call.uid() && type.equals(str(order, "type")) && num(order, "key_id") == id
                    && num(order, "pay_status") == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * The categories, each child with whether its parent takes several subjects.
     */
    private static JsonObject categories(Call call) {
        List<JsonObject> categories = new ArrayList<>();
        for (JsonObject category : call.store.list("categories")) {
            JsonObject row = category.deepCopy();
            for (JsonElement child : row.getAsJsonArray("childList")) {
                child.getAsJsonObject().addProperty("parentIsMultipleChoice", num(category, "is_multiple_choice"));
            }
            categories.add(row);
        }
        return wrap("categoryList", array(categories));
    }

    private static JsonObject childCategories(Call call) {
        JsonObject parent = call.store.find("categories", call.num("parentId"));
        List<String> usual = usualCategories(call);
        JsonArray list = new JsonArray();
        boolean selected = false;
        if (parent != null) {
            for (JsonElement element : parent.getAsJsonArray("childList")) {
                JsonObject child = element.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("id", num(child, "id"));
                row.addProperty("name", str(child, "name"));
                boolean isUsual = usual.contains(str(child, "id"));
                row.addProperty("isUsuallyCategory", isUsual ? 1 : 0);
                selected |= isUsual;
                list.add(row);
            }
        }
        JsonObject json = wrap("childCategoryList", list);
        json.addProperty("hasSelected", selected ? 1 : 0);
        json.addProperty("isMultipleChoice", parent == null ? 0 : num(parent, "is_multiple_choice"));
        return json;
    }

    private static List<String> usualCategories(Call call) {
        List<String> ids = new ArrayList<>();
        for (JsonObject usual : call.store.list("usualCategories")) {
            if (num(usual, "user_id") == call.uid()) {
                ids.addAll(Arrays.asList(str(usual, "categoryIds").split(",")));
            }
        }
        return ids;
    }

    /**
     * Keeps the sub-categories a logged-in user picked under one parent.
     */
    private static JsonObject saveUsually(Call call) {
        if (call.store.find("users", call.uid()) == null) {
            return reply(0, "not logged in");
        }
        call.store.list("usualCategories").removeIf(usual -> num(usual, "user_id") == call.uid()
                && num(usual, "parentId") == call.num("parentId"));
        JsonObject usual = call.store.add("usualCategories", call.uid());
        usual.addProperty("parentId", call.num("parentId"));
        usual.addProperty("categoryIds", call.str("categoryIds"));
        return ok();
    }

    /**
     * type 4: the start page ad, 5: the home banner, 6: the popup.
     */
    private static JsonObject ads(Call call) {
        List<JsonObject> ads = new ArrayList<>();
        for (JsonObject ad : call.store.list("ads")) {
            if (num(ad, "type") == call.num("type")) {
                JsonObject row = ad.deepCopy();
                row.addProperty("url", call.store.url(str(ad, "url")));
                ads.add(row);
            }
        }
        return wrap("adImgList", array(ads));
    }

    /**
     * The home short-cuts; a web short-cut's link_path as a whole URL.
     */
    private static JsonObject shortMenus(Call call) {
        List<JsonObject> menus = new ArrayList<>();
        for (JsonObject menu : call.store.list("shortMenus")) {
            JsonObject row = menu.deepCopy();
            row.addProperty("link_path", call.store.url(str(menu, "link_path")));
            menus.add(row);
        }
        return wrap("list", array(menus));
    }

    private static JsonArray topics(Call call) {
        JsonArray topics = new JsonArray();
        for (JsonObject topic : call.store.list("topics")) {
            JsonObject row = topic.deepCopy();
            int count = 0;
            for (JsonObject ask : call.store.list("asks")) {
                count += str(ask, "topicIds").matches("(.*,)?" + num(topic, "id") + "(,.*)?") ? 1 : 0;
            }
            row.addProperty("msg_count", count);
            topics.add(row);
        }
        return topics;
    }

    private static JsonObject topicSquare(Call call) {
        JsonArray topics = topics(call);
        JsonObject json = wrap("topicList", topics);
        if (topics.size() > 0) {
            json.add("newest", topics.get(0));
        }
        return json;
    }

    private static JsonObject noticeClassifies(Call call) {
        JsonObject data = new JsonObject();
        data.add("anncla_list", call.store.seed.get("noticeClassifies"));
        return wrap("data", data);
    }

    private static JsonObject notices(Call call) {
        List<JsonObject> notices = new ArrayList<>();
        for (JsonObject notice : call.store.list("notices")) {
            if (call.num("classify_id") <= 0 || num(notice, "classify_id") == call.num("classify_id")) {
                JsonObject row = notice.deepCopy();
                row.addProperty("comment_sum", CommunityHandlers.msgCount(call.store, "announcement", num(notice, "id")));
                row.addProperty("url", call.store.url(str(notice, "url")));
                notices.add(row);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", array(call.page(notices)));
        JsonObject data = new JsonObject();
        data.add("ann_list", page);
        return wrap("data", data);
    }

    /**
     * The category's books, each with its chapters (without their exam points), bought or not for
     * this user.
     */
    private static List<JsonObject> books(Call call) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : inCategory(call, "books")) {
            JsonObject row = book.deepCopy();
            int count = 0;
            for (JsonElement element : row.getAsJsonObject("packagePage").getAsJsonArray("list")) {
                JsonObject chapter = element.getAsJsonObject();
                chapter.addProperty("packageBuyed", num(chapter, "integral") == 0 || bought(call, "package", num(chapter, "id")) ? 1 : 0);
                chapter.addProperty("packageTestitemsCount", chapter.getAsJsonArray("testitems").size());
                count += chapter.getAsJsonArray("testitems").size();
                chapter.remove("testitems");
            }
            row.addProperty("bookTestitemsCount", count);
            // A book in sections (is_section 1) lists its chapters by section.
            JsonArray sections = new JsonArray();
            for (JsonElement element : book.has("sections") ? book.getAsJsonArray("sections") : new JsonArray()) {
                JsonObject section = element.getAsJsonObject().deepCopy();
                JsonArray chapters = new JsonArray();
                for (JsonElement chapter : row.getAsJsonObject("packagePage").getAsJsonArray("list")) {
                    for (JsonElement id : section.getAsJsonArray("chapters")) {
                        if (id.getAsInt() == num(chapter.getAsJsonObject(), "id")) {
                            chapters.add(chapter);
                        }
                    }
                }
                section.remove("chapters");
                section.add("packageList", chapters);
                sections.add(section);
            }
            row.add("rlBookPackageList", sections);
            row.remove("sections");
            books.add(row);
        }
        return books;
    }

    private static JsonObject studyIndex(Call call) {
        List<JsonObject> books = books(call);
        JsonObject json = wrap("bookInfo", array(books));
        json.addProperty("allsum", books.size());
        return json;
    }

    /**
     * One page of the category's books (one a page), or the book the app names by bookId.
     */
    private static JsonObject bookPage(Call call) {
        List<JsonObject> books = books(call);
        books.removeIf(book -> call.num("bookId") > 0 && num(book, "id") != call.num("bookId"));
        books = call.page(books);
        return books.isEmpty() ? reply(20002, "no book") : wrap("book", books.get(0));
    }

    /**
     * The chapter and the exam point with this id, or null; content and questions only for a chapter
     * that is free or that the user bought.
     */
    private static JsonObject[] findExamPoint(Call call, int id) {
        for (JsonObject book : call.store.list("books")) {
            for (JsonElement chapter : book.getAsJsonObject("packagePage").getAsJsonArray("list")) {
                for (JsonElement point : chapter.getAsJsonObject().getAsJsonArray("testitems")) {
                    if (num(point.getAsJsonObject(), "id") == id) {
                        return new JsonObject[]{chapter.getAsJsonObject(), point.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    static boolean open(Call call, JsonObject chapter) {
        return num(chapter, "integral") == 0 || bought(call, "package", num(chapter, "id"));
    }

    static JsonObject examPoint(Call call) {
        JsonObject[] found = findExamPoint(call, call.num("id"));
        if (found == null) {
            return reply(20004, "no such exam point");
        }
        JsonObject page = found[1].deepCopy();
        page.remove("questions");
        if (!open(call, found[0])) {
            page.addProperty("content", "");
        }
        JsonObject json = wrap("data", page);
        json.addProperty("chapterTitle", str(found[0], "title"));
        json.addProperty("testitemsId", num(found[1], "id"));
        json.addProperty("questionSize", found[1].getAsJsonArray("questions").size());
        json.addProperty("askCount", call.store.count("asks", "testitems_id", num(found[1], "id")));
        // 问大家: the questions asked on the point, as its list (/api/ask/testitems_list) answers them.
        List<JsonObject> asks = new ArrayList<>();
        for (JsonObject ask : call.store.list("asks")) {
            if (num(ask, "testitems_id") == num(found[1], "id")) {
                asks.add(CommunityHandlers.askView(call.store, ask, call.uid()));
            }
        }
        JsonObject askPage = new JsonObject();
        askPage.add("list", array(call.page(asks)));
        askPage.addProperty("totalRow", asks.size());
        json.add("testitemsAskPage", askPage);
        // unlock: the chapter is free or bought; the page then shows the content and the practice.
        json.addProperty("unlock", open(call, found[0]));
        json.addProperty("isBuy", open(call, found[0]));
        json.addProperty("isCollect", StudyHandlers.pointCollected(call, num(found[1], "id")) != null);
        JsonObject attempt = StudyHandlers.lastAttempt(call, "testitems", num(found[1], "id"), 1);
        json.addProperty("zhangwo", StudyHandlers.grasp(attempt));
        json.addProperty("right_rate", attempt == null ? 0f : StudyHandlers.resultOf(call, attempt, "").get("right_rate").getAsFloat());
        json.addProperty("right", attempt == null ? 0 : num(attempt, "right_count"));
        json.addProperty("error", attempt == null ? 0 : num(attempt, "error_count"));
        json.addProperty("sum", found[1].getAsJsonArray("questions").size());
        // A point with a strengthen set shows the entry; the service is open to a user whose study plan is paid.
        json.addProperty("display_strengthen", num(found[1], "strengthen"));
        json.addProperty("exists_strengthen", num(found[1], "strengthen"));
        json.addProperty("open_strengthen", OrderHandlers.studyPlanPaid(call) ? 1 : 0);
        return json;
    }

    private static JsonObject examPointQuestions(Call call) {
        JsonObject[] found = findExamPoint(call, call.num("id", "testitemsId"));
        if (found == null || !open(call, found[0])) {
            return reply(0, "locked");
        }
        return wrap("list", StudyHandlers.numbered(found[1].getAsJsonArray("questions")));
    }

    /**
     * A past paper's questions (from the exam points of the seed), for a free or bought paper.
     */
    private static JsonObject paperQuestions(Call call) {
        JsonObject paper = call.store.find("testPapers", call.num("testpaperId"));
        if (paper == null || num(paper, "integral") > 0 && !bought(call, "testpaper", num(paper, "id"))) {
            return reply(0, "not bought");
        }
        Map<Integer, JsonElement> byId = new HashMap<>();
        for (JsonObject book : call.store.list("books")) {
            for (JsonElement chapter : book.getAsJsonObject("packagePage").getAsJsonArray("list")) {
                for (JsonElement point : chapter.getAsJsonObject().getAsJsonArray("testitems")) {
                    for (JsonElement question : point.getAsJsonObject().getAsJsonArray("questions")) {
                        byId.put(num(question.getAsJsonObject(), "id"), question);
                    }
                }
            }
        }
        JsonArray questions = new JsonArray();
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonElement id : paper.getAsJsonArray("questions")) {
            JsonObject question = byId.get(id.getAsInt()).getAsJsonObject().deepCopy();
            question.addProperty("mark", questions.size() + 1);
            questions.add(question);
            JsonObject type = types.computeIfAbsent(str(question, "type_name"), name -> new JsonObject());
            type.addProperty("alias", str(question, "type_name"));
            type.addProperty("num", num(type, "num") + 1);
        }
        JsonObject data = new JsonObject();
        data.add("list", questions);
        JsonObject info = paper.deepCopy();
        info.remove("questions");
        info.addProperty("total_num", questions.size());
        info.add("questionTypeList", array(new ArrayList<>(types.values())));
        JsonObject json = wrap("data", data);
        json.add("testpaper", info);
        return json;
    }

    /**
     * The kinds of paper, and the sibling categories of the one the app sends.
     */
    private static JsonObject paperFilters(Call call) {
        JsonArray siblings = new JsonArray();
        for (JsonObject parent : call.store.list("categories")) {
            for (JsonElement child : parent.getAsJsonArray("childList")) {
                if (num(child.getAsJsonObject(), "id") == call.num("categoryId")) {
                    siblings = parent.getAsJsonArray("childList");
                }
            }
        }
        JsonObject json = wrap("typeList", call.store.seed.get("paperTypes"));
        json.add("categoryList", siblings);
        return json;
    }

    private static JsonObject papers(Call call) {
        List<JsonObject> papers = new ArrayList<>();
        for (JsonObject paper : inCategory(call, "testPapers")) {
            if (call.num("type") <= 0 || num(paper, "type") == call.num("type")) {
                JsonObject row = paper.deepCopy();
                row.remove("questions");
                row.addProperty("total_num", paper.getAsJsonArray("questions").size());
                row.addProperty("isBuy", num(paper, "integral") == 0 || bought(call, "testpaper", num(paper, "id")) ? 1 : 0);
                // 0: not done, 1: progress kept, 2: done with wrong answers, 3: done all right.
                JsonObject kept = StudyHandlers.lastAttempt(call, "testpaper", num(paper, "id"), 0);
                JsonObject done = StudyHandlers.lastAttempt(call, "testpaper", num(paper, "id"), 1);
                row.addProperty("userDone", kept != null ? 1 : done == null ? 0 : num(done, "right_count") == row.get("total_num").getAsInt() ? 3 : 2);
                row.addProperty("errorCount", done == null ? 0 : num(done, "error_count") + num(done, "not_count"));
                papers.add(row);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", array(call.page(papers)));
        return wrap("pageTestpaper", page);
    }

    /**
     * buyStatus 2: free, 1: bought, 0: to buy.
     */
    private static JsonObject courses(Call call) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject course : inCategory(call, "courses")) {
            JsonObject row = course.deepCopy();
            int id = num(course, "course_id");
            row.addProperty("buyStatus", num(course, "integral") == 0 ? 2 : bought(call, "course", id) ? 1 : 0);
            courses.add(row);
        }
        JsonObject page = new JsonObject();
        page.add("list", array(call.page(courses)));
        JsonObject json = wrap("coursePage", page);
        json.addProperty("isNewVersion", 1);
        return json;
    }

    /**
     * The goods on sale in the category whose title holds the search word.
     */
    private static JsonObject goods(Call call) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : inCategory(call, "goods")) {
            if (num(item, "status") == 1 && str(item, "title").contains(call.str("key_word"))) {
                goods.add(item);
            }
        }
        JsonObject page = new JsonObject();
        page.add("list", array(call.page(goods)));
        return wrap("goods", page);
    }
}
