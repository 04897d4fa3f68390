package com.cybevel.backend;

import com.cybevel.backend.BackendStandIn.Call;
import com.cybevel.backend.BackendStandIn.Handler;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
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
 * The backend stand-in's study routes: exam points, practice, past papers, daily and smart practice, error book, favourites, review, textbooks.
 * Each submitted set of answers is marked against the questions' answers and kept as an attempt
 * (list "attempts": user, kind, key, the marked answers, counts, time used); a wrong answer goes to
 * the user's error book (list "wrongQuestions") until the user removes it; favourites are kept in
 * "questionCollects" and "testitemsCollects". Results and analyses are read back from the attempts.
 */
class StudyHandlers {

    static void register(Map<String, Handler> routes) {
        // past papers
        routes.put("/api/testpaper/question/postOpt1", StudyHandlers::paperSubmit);
        routes.put("/api/testpaper/testpaper_result3", call -> result(call, "testpaper", call.num("testpaperId")));
        routes.put("/api/testpaper/question/list_parse3", call -> paperAnalysis(call));
        routes.put("/api/testpaper/question/list_answer", StudyHandlers::paperAnswers);
        routes.put("/api/testpaper/question/show", StudyHandlers::questionShow);
        routes.put("/api/testpaper/question/is_collect", StudyHandlers::isCollect);
        routes.put("/api/testpaper/question/question_collect", StudyHandlers::collect);
        routes.put("/api/testpaper/question/delect_collect", StudyHandlers::deleteCollect);
        routes.put("/api/testpaper/question/css_style", StudyHandlers::css);
        routes.put("/api/testpaper/question", StudyHandlers::paperQuestion);
        // exam points
        routes.put("/api/package/package_head1", StudyHandlers::chapterHead);
        routes.put("/api/package/package_detail", StudyHandlers::chapterPoints);
        routes.put("/api/testitems", StudyHandlers::examPointLanding);
        routes.put("/api/testitems/save_collect", StudyHandlers::pointCollect);
        routes.put("/api/testitems/delete_collect", StudyHandlers::pointUncollect);
        routes.put("/api/testitems/collect_testitems", StudyHandlers::pointCollects);
        routes.put("/api/testitems/user_collect", StudyHandlers::collectedPointChapters);
        routes.put("/api/testitems/last_study_testitems", StudyHandlers::lastStudy);
        routes.put("/api/testitemsFeedback/add", StudyHandlers::feedback);
        routes.put("/api/ask/testitems_list", StudyHandlers::pointAsks);
        // textbooks
        routes.put("/api/shop/show", StudyHandlers::shop);
        routes.put("/api/book/list", StudyHandlers::shopBooks);
        routes.put("/api/category/tree_json", StudyHandlers::categoryPath);
        // exam-point practice
        routes.put("/api/testitems/question_submit", StudyHandlers::pointSubmit);
        routes.put("/api/testitems/result", call -> result(call, "testitems", call.num("id")));
        routes.put("/api/testitems/question_list_listparse", StudyHandlers::pointAnalysis);
        routes.put("/api/testitems/lock_status", StudyHandlers::lockStatus);
        routes.put("/api/testitems/practice_question_list", StudyHandlers::practiceQuestions);
        routes.put("/api/testitems/practice_question_post", StudyHandlers::practiceSubmit);
        routes.put("/api/testitems/strengthen_question_submit", StudyHandlers::practiceSubmit);
        routes.put("/api/testitems/error_question_list", StudyHandlers::chapterWrongQuestions);
        // daily and smart practice
        routes.put("/api/user/learning/result_list", StudyHandlers::dailyResult);
        routes.put("/api/user/learning/everyday_qlist2", StudyHandlers::dailyQuestions);
        routes.put("/api/user/learning/everyday_postopt", StudyHandlers::dailySubmit);
        routes.put("/api/intelligent/practice/list1", StudyHandlers::smartQuestions);
        routes.put("/api/intelligent/practice/infinite_answer", call -> ok());
        routes.put("/api/intelligent/practice/post_exam", StudyHandlers::smartSubmit);
        // error book and favourites
        routes.put("/api/testpaper/question/user_collect1", StudyHandlers::bookChapters);
        routes.put("/api/testpaper/question/collect_questions2", StudyHandlers::bookQuestions);
        routes.put("/api/collect/tagStatus", StudyHandlers::tagStatus);
        // review (温故知新) and error-prone points (易错考点)
        routes.put("/api/book/book_list", StudyHandlers::reviewBooks);
        routes.put("/api/book/review_items", call -> reviewPoints(call, false));
        routes.put("/api/book/error_items", call -> reviewPoints(call, true));
        // the 学习报告 page
        routes.put("/api/user/report/learning_page", StudyHandlers::learningReport);
    }

    /**
     * Every question of the seed by id, each with the exam point ("testitems") and the chapter
     * ("chapter") it belongs to.
     */
    static Map<Integer, JsonObject[]> questions(Store store) {
        Map<Integer, JsonObject[]> byId = new LinkedHashMap<>();
        for (JsonObject book : store.list("books")) {
            for (JsonElement chapter : book.getAsJsonObject("packagePage").getAsJsonArray("list")) {
                for (JsonElement point : chapter.getAsJsonObject().getAsJsonArray("testitems")) {
                    for (JsonElement question : point.getAsJsonObject().getAsJsonArray("questions")) {
                        byId.put(num(question.getAsJsonObject(), "id"), new JsonObject[]{question.getAsJsonObject(),
                                point.getAsJsonObject(), chapter.getAsJsonObject(), book});
                    }
                }
            }
        }
        return byId;
    }

    static JsonObject question(Store store, int id) {
        JsonObject[] found = questions(store).get(id);
        return found == null ? null : found[0].deepCopy();
    }

    /**
     * The questions of a set numbered by their place in it (mark, from 1), as the question screens
     * show their numbers.
     */
    static JsonArray numbered(Iterable<? extends JsonElement> questions) {
        JsonArray list = new JsonArray();
        for (JsonElement element : questions) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            question.addProperty("mark", list.size() + 1);
            list.add(question);
        }
        return list;
    }

    /**
     * The answers the app posts as [{id, check}] under one of these names: question id to answer.
     */
    static Map<Integer, String> answers(Call call, String... names) {
        Map<Integer, String> answers = new LinkedHashMap<>();
        String json = call.str(names);
        if (json.isEmpty()) {
            return answers;
        }
        for (JsonElement element : new JsonParser().parse(json).getAsJsonArray()) {
            JsonObject data = element.getAsJsonObject();
            answers.put(num(data, "id"), str(data, "check"));
        }
        return answers;
    }

    /**
     * Marks the answers given to these questions, keeps the attempt and the wrong answers, and
     * returns the attempt. A question with no answer is counted as not done.
     */
    static JsonObject mark(Call call, String kind, int keyId, List<Integer> questionIds, Map<Integer, String> answers,
                           boolean finished) {
        JsonObject attempt = call.store.add("attempts", call.uid());
        attempt.addProperty("kind", kind);
        attempt.addProperty("key_id", keyId);
        attempt.addProperty("category_id", call.num("category_id", "categoryId"));
        // The app posts the time in milliseconds (DoExameModel); it is kept and answered in seconds.
        attempt.addProperty("use_time", call.num("checkedTime") / 1000);
        attempt.addProperty("status", finished ? 1 : 0);
        JsonArray marked = new JsonArray();
        int right = 0;
        int wrong = 0;
        for (int id : questionIds) {
            JsonObject question = question(call.store, id);
            if (question == null) {
                continue;
            }
            String answer = answers.get(id);
            // As the result and analysis screens compare: the answer as given against pic_answer.
            int isRight = answer == null || answer.isEmpty() ? -1 : answer.equals(str(question, "pic_answer")) ? 1 : 0;
            right += isRight == 1 ? 1 : 0;
            wrong += isRight == 0 ? 1 : 0;
            JsonObject row = new JsonObject();
            row.addProperty("question_id", id);
            row.addProperty("myanswer", answer == null ? "" : answer);
            row.addProperty("is_right", isRight);
            marked.add(row);
            if (finished && isRight == 0 && wrongQuestion(call, id) == null) {
                JsonObject error = call.store.add("wrongQuestions", call.uid());
                error.addProperty("question_id", id);
            }
        }
        attempt.add("answers", marked);
        attempt.addProperty("right_count", right);
        attempt.addProperty("error_count", wrong);
        attempt.addProperty("not_count", marked.size() - right - wrong);
        return attempt;
    }

    static JsonObject wrongQuestion(Call call, int questionId) {
        for (JsonObject error : call.store.list("wrongQuestions")) {
            if (num(error, "user_id") == call.uid() && num(error, "question_id") == questionId) {
                return error;
            }
        }
        return null;
    }

    /**
     * The user's latest attempt of this kind and key (finished or not), or null.
     */
    static JsonObject lastAttempt(Call call, String kind, int keyId, int status) {
        for (JsonObject attempt : call.store.list("attempts")) {
            if (num(attempt, "user_id") == call.uid() && kind.equals(str(attempt, "kind"))
                    && num(attempt, "key_id") == keyId && num(attempt, "status") == status) {
                return attempt;
            }
        }
        return null;
    }

    /**
     * The attempt's totals as the result beans read them (Result): counts, rate (0 to 1), score,
     * time, and the share of other finished attempts of the same set it beats.
     */
    static JsonObject resultOf(Call call, JsonObject attempt, String name) {
        int right = num(attempt, "right_count");
        int total = right + num(attempt, "error_count") + num(attempt, "not_count");
        int beaten = 0;
        int others = 0;
        for (JsonObject other : call.store.list("attempts")) {
            if (other != attempt && str(other, "kind").equals(str(attempt, "kind"))
                    && num(other, "key_id") == num(attempt, "key_id") && num(other, "status") == 1) {
                others++;
                beaten += num(other, "right_count") < right ? 1 : 0;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", num(attempt, "id"));
        result.addProperty("user_id", num(attempt, "user_id"));
        result.addProperty("right_count", right);
        result.addProperty("error_count", num(attempt, "error_count"));
        result.addProperty("not_count", num(attempt, "not_count"));
        result.addProperty("done_count", right + num(attempt, "error_count"));
        result.addProperty("totalNum", total);
        result.addProperty("right_rate", total == 0 ? 0f : (float) right / total);
        result.addProperty("score", total == 0 ? 0f : 100f * right / total);
        result.addProperty("use_time", num(attempt, "use_time"));
        result.addProperty("beatPercent", (others == 0 ? 0 : 100 * beaten / others) + "%");
        result.addProperty("testpaperName", name);
        result.addProperty("create_time", str(attempt, "create_time"));
        result.addProperty("status", num(attempt, "status"));
        result.addProperty("category_id", num(attempt, "category_id"));
        if ("testpaper".equals(str(attempt, "kind"))) {
            result.addProperty("testpaper_id", num(attempt, "key_id"));
            JsonObject paper = call.store.find("testPapers", num(attempt, "key_id"));
            result.addProperty("recommend_time_second", paper == null ? 0 : num(paper, "answer_time"));
        } else if ("testitems".equals(str(attempt, "kind"))) {
            result.addProperty("testitems_id", num(attempt, "key_id"));
        }
        return result;
    }

    /**
     * The marked questions of an attempt as the result screens read them (Question); is_do and
     * is_right: 1 right, 0 wrong, -1 not done.
     */
    static JsonArray questionList(Call call, JsonObject attempt) {
        JsonArray list = new JsonArray();
        for (JsonElement element : attempt.getAsJsonArray("answers")) {
            JsonObject marked = element.getAsJsonObject();
            JsonObject question = question(call.store, num(marked, "question_id"));
            JsonObject row = new JsonObject();
            row.addProperty("id", num(question, "id"));
            row.addProperty("question_id", num(question, "id"));
            row.addProperty("type", num(question, "type"));
            row.addProperty("type_name", str(question, "type_name"));
            row.addProperty("mark", list.size() + 1);
            row.addProperty("answer", str(question, "answer"));
            row.addProperty("explain", str(question, "pic_explain"));
            row.addProperty("myanswer", str(marked, "myanswer"));
            row.addProperty("is_right", num(marked, "is_right"));
            row.addProperty("is_do", num(marked, "is_right"));
            row.addProperty("create_time", str(attempt, "create_time"));
            list.add(row);
        }
        return list;
    }

    /**
     * The wrong answers of an attempt by chapter, as the result screens list them
     * (errorCategoryList: name, errorChapterList: title and chapterNum, errorTestitemsList: each
     * point once, with testitemsNum its wrong answers).
     */
    static JsonArray errorCategories(Call call, JsonObject attempt) {
        Map<String, JsonObject> chapters = new LinkedHashMap<>();
        Map<Integer, JsonObject[]> all = questions(call.store);
        for (JsonElement element : attempt.getAsJsonArray("answers")) {
            JsonObject marked = element.getAsJsonObject();
            JsonObject[] found = all.get(num(marked, "question_id"));
            if (num(marked, "is_right") != 0 || found == null) {
                continue;
            }
            JsonObject chapter = chapters.get(str(found[2], "title"));
            if (chapter == null) {
                chapter = new JsonObject();
                chapter.addProperty("title", str(found[2], "title"));
                chapter.add("errorTestitemsList", new JsonArray());
                chapters.put(str(found[2], "title"), chapter);
            }
            JsonObject point = null;
            for (JsonElement listed : chapter.getAsJsonArray("errorTestitemsList")) {
                point = num(listed.getAsJsonObject(), "id") == num(found[1], "id") ? listed.getAsJsonObject() : point;
            }
            if (point == null) {
                point = new JsonObject();
                point.addProperty("id", num(found[1], "id"));
                point.addProperty("name", str(found[1], "name"));
                chapter.getAsJsonArray("errorTestitemsList").add(point);
            }
            point.addProperty("testitemsNum", num(point, "testitemsNum") + 1);
            chapter.addProperty("chapterNum", num(chapter, "chapterNum") + 1);
        }
        JsonArray categories = new JsonArray();
        if (!chapters.isEmpty()) {
            JsonObject category = new JsonObject();
            category.addProperty("name", "错题分布");
            category.add("errorChapterList", array(new ArrayList<>(chapters.values())));
            categories.add(category);
        }
        return categories;
    }

    /**
     * The result of the user's last finished attempt of a paper or exam point: testpaperResult and
     * result (the beans read one or the other), the marked questions and the wrong ones by chapter.
     */
    private static JsonObject result(Call call, String kind, int keyId) {
        JsonObject attempt = lastAttempt(call, kind, keyId, 1);
        if (attempt == null) {
            return reply(20004, "no result");
        }
        return resultReply(call, attempt, name(call, kind, keyId));
    }

    static JsonObject resultReply(Call call, JsonObject attempt, String name) {
        JsonObject result = resultOf(call, attempt, name);
        JsonObject json = wrap("testpaperResult", result);
        json.add("result", result);
        json.add("questionList", questionList(call, attempt));
        json.add("errorCategoryList", errorCategories(call, attempt));
        json.addProperty("testitems_name", name);
        return json;
    }

    private static String name(Call call, String kind, int keyId) {
        if ("testpaper".equals(kind)) {
            JsonObject paper = call.store.find("testPapers", keyId);
            return paper == null ? "" : str(paper, "name");
        }
        for (JsonObject[] found : questions(call.store).values()) {
            if (num(found[1], "id") == keyId) {
                return str(found[1], "name");
            }
        }
        return "";
    }

    /**
     * A question as the question screens read it (DoExameBean), numbered by its place in the
     * attempt, with the user's answer of this attempt and whether it was right (accuracy: the share
     * right of a fill-in that is marked, is_correct 1).
     */
    static JsonObject markedQuestion(Call call, JsonObject attempt, int place) {
        JsonObject marked = attempt.getAsJsonArray("answers").get(place).getAsJsonObject();
        JsonObject question = question(call.store, num(marked, "question_id"));
        question.addProperty("mark", place + 1);
        question.addProperty("myanswer", str(marked, "myanswer"));
        question.addProperty("status", num(marked, "is_right"));
        question.addProperty("accuracy", num(marked, "is_right") == 1 ? 1f : 0f);
        return question;
    }

    private static List<Integer> ids(JsonArray array) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement id : array) {
            ids.add(id.getAsInt());
        }
        return ids;
    }

    // ---- past papers

    /**
     * Marks a paper's answers (my_data) and keeps the attempt; isStop=1 keeps them as progress to
     * take up again.
     */
    private static JsonObject paperSubmit(Call call) {
        JsonObject paper = call.store.find("testPapers", call.num("testpaperId"));
        if (paper == null) {
            return reply(20004, "no such paper");
        }
        boolean finished = call.num("isStop") != 1;
        call.store.list("attempts").removeIf(attempt -> num(attempt, "user_id") == call.uid()
                && "testpaper".equals(str(attempt, "kind")) && num(attempt, "key_id") == num(paper, "id")
                && num(attempt, "status") == 0);
        mark(call, "testpaper", num(paper, "id"), ids(paper.getAsJsonArray("questions")), answers(call, "my_data"), finished);
        return ok();
    }

    /**
     * The paper's questions with the user's last answers; is_all=0: only the ones not answered
     * right.
     */
    private static JsonObject paperAnalysis(Call call) {
        int paperId = call.num("testpaper_id", "testpaperId");
        JsonObject attempt = lastAttempt(call, "testpaper", paperId, 1);
        if (attempt == null) {
            return reply(20004, "no result");
        }
        JsonArray list = new JsonArray();
        JsonArray answers = attempt.getAsJsonArray("answers");
        for (int i = 0; i < answers.size(); i++) {
            if (call.num("is_all") == 1 || num(answers.get(i).getAsJsonObject(), "is_right") != 1) {
                list.add(markedQuestion(call, attempt, i));
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject json = wrap("data", data);
        json.add("testpaper", call.store.find("testPapers", paperId).deepCopy());
        json.getAsJsonObject("testpaper").remove("questions");
        return json;
    }

    /**
     * The answers kept of a paper taken up again (status 0: the progress kept with isStop).
     */
    private static JsonObject paperAnswers(Call call) {
        JsonObject attempt = lastAttempt(call, "testpaper", call.num("testpaperId"), call.num("status"));
        if (attempt == null) {
            return reply(20004, "no answers");
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : attempt.getAsJsonArray("answers")) {
            JsonObject marked = element.getAsJsonObject();
            if (!str(marked, "myanswer").isEmpty()) {
                JsonObject row = new JsonObject();
                row.addProperty("question_id", num(marked, "question_id"));
                row.addProperty("answer", str(marked, "myanswer"));
                list.add(row);
            }
        }
        JsonObject json = wrap("answerList", list);
        // OverYearsActivity takes its timer up again from it, in milliseconds.
        json.addProperty("useTime", num(attempt, "use_time") * 1000);
        return json;
    }

    /**
     * One question with the user's last answer to it and whether it is collected.
     */
    private static JsonObject questionShow(Call call) {
        JsonObject question = question(call.store, call.num("id", "questionId"));
        if (question == null) {
            return reply(20004, "no such question");
        }
        question.addProperty("title", str(question, "pic_title"));
        question.addProperty("explain", str(question, "pic_explain"));
        // The stem's pictures (QuestionResultFragment shows the first); the seed's questions have none.
        question.add("coverImg", new JsonArray());
        question.addProperty("isCollect", collected(call, num(question, "id")) == null ? 0 : 1);
        // The paper it is first set in and its exam point, as the statistics show them.
        for (JsonObject paper : call.store.list("testPapers")) {
            if (!question.has("testpaper") && paper.getAsJsonArray("questions").contains(question.get("id"))) {
                JsonObject testpaper = new JsonObject();
                testpaper.addProperty("name", str(paper, "name"));
                question.add("testpaper", testpaper);
            }
        }
        JsonObject point = questions(call.store).get(num(question, "id"))[1];
        JsonObject testitems = new JsonObject();
        testitems.addProperty("id", num(point, "id"));
        testitems.addProperty("name", str(point, "name"));
        question.add("testitems", testitems);
        for (JsonObject attempt : call.store.list("attempts")) {
            if (num(attempt, "user_id") == call.uid()) {
                for (JsonElement element : attempt.getAsJsonArray("answers")) {
                    JsonObject marked = element.getAsJsonObject();
                    if (num(marked, "question_id") == num(question, "id") && !question.has("myanswer")) {
                        question.addProperty("myanswer", str(marked, "myanswer"));
                        question.addProperty("is_right", num(marked, "is_right"));
                    }
                }
            }
        }
        return wrap("question", question);
    }

    private static JsonObject collected(Call call, int questionId) {
        for (JsonObject collect : call.store.list("questionCollects")) {
            if (num(collect, "user_id") == call.uid() && num(collect, "question_id") == questionId) {
                return collect;
            }
        }
        return null;
    }

    private static JsonObject isCollect(Call call) {
        JsonObject json = ok();
        json.addProperty("isCollect", collected(call, call.num("questionId")) == null ? 0 : 1);
        return json;
    }

    private static JsonObject collect(Call call) {
        if (question(call.store, call.num("questionId")) == null) {
            return reply(20004, "no such question");
        }
        if (collected(call, call.num("questionId")) != null) {
            return reply(20003, "collected already");
        }
        call.store.add("questionCollects", call.uid()).addProperty("question_id", call.num("questionId"));
        return ok();
    }

    /**
     * Takes a question out of the favourites (type 1) or out of the error book (type 0, a wrong
     * answer the user has mastered); without a type, out of both.
     */
    private static JsonObject deleteCollect(Call call) {
        int questionId = call.num("questionId");
        String type = call.str("type");
        if (!"0".equals(type)) {
            call.store.list("questionCollects").remove(collected(call, questionId));
        }
        if (!"1".equals(type)) {
            call.store.list("wrongQuestions").remove(wrongQuestion(call, questionId));
        }
        return ok();
    }

    /**
     * The styles the question pages wrap their HTML parts in.
     */
    private static JsonObject css(Call call) {
        JsonObject css = new JsonObject();
        for (String part : new String[]{"pagerContent", "title", "standpoint", "answer", "explain", "tail", "opt"}) {
            css.addProperty(part, "");
        }
        return wrap("css", css);
    }

    /**
     * One question drawn from a paper, by id (DoExamQuestionBean).
     */
    private static JsonObject paperQuestion(Call call) {
        JsonObject question = question(call.store, call.num("id", "qid"));
        return question == null ? reply(20004, "no such question") : wrap("data", question);
    }

    // ---- exam-point practice

    /**
     * Marks the answers to a point's questions (my_data) and keeps the attempt.
     */
    private static JsonObject pointSubmit(Call call) {
        int pointId = call.num("testitemsId");
        List<Integer> ids = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject[]> entry : questions(call.store).entrySet()) {
            if (num(entry.getValue()[1], "id") == pointId) {
                ids.add(entry.getKey());
            }
        }
        if (ids.isEmpty()) {
            return reply(20004, "no such exam point");
        }
        mark(call, "testitems", pointId, ids, answers(call, "my_data"), true);
        return ok();
    }

    private static JsonObject pointAnalysis(Call call) {
        JsonObject attempt = lastAttempt(call, "testitems", call.num("id", "testitemsId"), 1);
        if (attempt == null) {
            return reply(20004, "no result");
        }
        List<JsonObject> list = new ArrayList<>();
        JsonArray answers = attempt.getAsJsonArray("answers");
        for (int i = 0; i < answers.size(); i++) {
            if (call.num("is_all") == 1 || num(answers.get(i).getAsJsonObject(), "is_right") != 1) {
                list.add(markedQuestion(call, attempt, i));
            }
        }
        return wrap("list", array(list));
    }

    /**
     * Each point the app names (testitemsIdList; all when it names none) with whether it is locked
     * for this user (a chapter not free and not bought) and whether it is elite.
     */
    private static JsonObject lockStatus(Call call) {
        List<String> asked = Arrays.asList(call.str("testitemsIdList").split(","));
        JsonArray list = new JsonArray();
        for (JsonObject[] found : questions(call.store).values()) {
            boolean listed = !call.str("testitemsIdList").isEmpty() && !asked.contains(str(found[1], "id"));
            for (JsonElement row : list) {
                listed |= num(row.getAsJsonObject(), "testitems_id") == num(found[1], "id");
            }
            if (listed) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("testitems_id", num(found[1], "id"));
            row.addProperty("is_elite", num(found[1], "is_elite"));
            row.addProperty("is_lock", CatalogHandlers.open(call, found[2]) ? 0 : 1);
            list.add(row);
        }
        return wrap("lock_status", list);
    }

    /**
     * The questions of a chapter (type 4 chapter practice), of a section's chapters (type 5 module
     * practice: packageId is the section) or of one point (type 6 strengthen: packageId is the point), from open chapters only.
     */
    private static JsonObject practiceQuestions(Call call) {
        List<JsonObject> list = new ArrayList<>();
        int key = call.num("packageId", "chapterId");
        for (JsonObject[] found : questions(call.store).values()) {
            int id = call.num("type") == 6 ? num(found[1], "id") : num(found[2], "id");
            if ((id == key || call.num("type") == 5 && inSection(found[3], key, num(found[2], "id")))
                    && CatalogHandlers.open(call, found[2])) {
                list.add(found[0].deepCopy());
            }
        }
        return list.isEmpty() ? reply(20004, "no questions") : wrap("list", numbered(list));
    }

    /**
     * Marks a chapter, module or strengthen practice (questionData, questionIds) and answers its
     * result (SmartLearningPostBean).
     */
    private static JsonObject practiceSubmit(Call call) {
        List<Integer> ids = new ArrayList<>();
        for (String id : call.str("questionIds").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        JsonObject attempt = mark(call, "practice" + call.num("type"), call.num("packageId"), ids,
                answers(call, "questionData", "my_data"), true);
        JsonObject json = wrap("result", resultOf(call, attempt, ""));
        json.add("errorCategoryList", errorCategories(call, attempt));
        return json;
    }

    /**
     * The user's wrong answers in one chapter, to consolidate (DoExameListBean).
     */
    private static JsonObject chapterWrongQuestions(Call call) {
        Map<Integer, JsonObject[]> all = questions(call.store);
        JsonArray list = new JsonArray();
        for (JsonObject error : call.store.list("wrongQuestions")) {
            JsonObject[] found = all.get(num(error, "question_id"));
            if (num(error, "user_id") == call.uid() && found != null && num(found[2], "id") == call.num("packageId")) {
                list.add(found[0].deepCopy());
            }
        }
        if (list.size() == 0) {
            return reply(20004, "no wrong answers");
        }
        JsonObject data = new JsonObject();
        data.add("list", numbered(list));
        return wrap("data", data);
    }

    // ---- daily and smart practice

    /**
     * Today's daily set of the category (seed "dailyPractice"), or null.
     */
    private static JsonObject dailySet(Call call) {
        for (JsonObject set : CatalogHandlers.inCategory(call, "dailyPractice")) {
            return set;
        }
        return null;
    }

    /**
     * Code 1 with the result when the user did today's set, else 20004 (the app then opens the
     * questions).
     */
    private static JsonObject dailyResult(Call call) {
        JsonObject set = dailySet(call);
        JsonObject attempt = set == null ? null : lastAttempt(call, "everyday", num(set, "id"), 1);
        if (attempt == null || !str(attempt, "create_time").startsWith(Store.today())) {
            return reply(20004, "not done today");
        }
        return resultReply(call, attempt, str(set, "name"));
    }

    private static JsonObject dailyQuestions(Call call) {
        JsonObject set = dailySet(call);
        if (set == null) {
            return reply(20004, "no daily practice");
        }
        List<JsonObject> list = new ArrayList<>();
        for (int id : ids(set.getAsJsonArray("questions"))) {
            list.add(question(call.store, id));
        }
        return wrap("list", numbered(list));
    }

    private static JsonObject dailySubmit(Call call) {
        JsonObject set = dailySet(call);
        if (set == null) {
            return reply(20004, "no daily practice");
        }
        List<Integer> ids = new ArrayList<>();
        for (String id : call.str("q_ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(Integer.parseInt(id.trim()));
            }
        }
        JsonObject attempt = mark(call, "everyday", num(set, "id"), ids.isEmpty() ? ids(set.getAsJsonArray("questions")) : ids,
                answers(call, "my_data"), true);
        return resultReply(call, attempt, str(set, "name"));
    }

    /**
     * A smart set for the user: the questions of the category's open chapters, the ones answered
     * wrong first, then the ones not yet done, then the rest; up to five.
     */
    private static JsonObject smartQuestions(Call call) {
        List<JsonObject> wrong = new ArrayList<>();
        List<JsonObject> fresh = new ArrayList<>();
        List<JsonObject> done = new ArrayList<>();
        for (JsonObject[] found : questions(call.store).values()) {
            if (num(found[3], "category_id") != call.num("categoryId") || !CatalogHandlers.open(call, found[2])) {
                continue;
            }
            int id = num(found[0], "id");
            boolean answered = false;
            for (JsonObject attempt : call.store.list("attempts")) {
                for (JsonElement marked : num(attempt, "user_id") == call.uid() ? attempt.getAsJsonArray("answers") : new JsonArray()) {
                    answered |= num(marked.getAsJsonObject(), "question_id") == id;
                }
            }
            (wrongQuestion(call, id) != null ? wrong : answered ? done : fresh).add(found[0].deepCopy());
        }
        wrong.addAll(fresh);
        wrong.addAll(done);
        return wrong.isEmpty() ? reply(20004, "no questions") : wrap("list", numbered(wrong.subList(0, Math.min(5, wrong.size()))));
    }

    private static JsonObject smartSubmit(Call call) {
        Map<Integer, String> answers = answers(call, "myData");
        JsonObject attempt = mark(call, "smart", call.num("categoryId"), new ArrayList<>(answers.keySet()), answers, true);
        // Only the answered questions are posted; the others come as a count.
        attempt.addProperty("not_count", num(attempt, "not_count") + call.num("notCount"));
        JsonObject json = wrap("result", resultOf(call, attempt, "智能练习"));
        json.add("errorCategoryList", errorCategories(call, attempt));
        return json;
    }

    // ---- error book and favourites

    /**
     * The question ids in the user's error book (type 0) or favourites (type 1).
     */
    private static List<Integer> bookIds(Call call) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject item : call.store.list(call.num("type") == 1 ? "questionCollects" : "wrongQuestions")) {
            if (num(item, "user_id") == call.uid()) {
                ids.add(num(item, "question_id"));
            }
        }
        return ids;
    }

    /**
     * The chapters that hold questions of the error book (type 0) or the favourites (type 1), by
     * category, with how many each holds (PageChapterBean).
     */
    private static JsonObject bookChapters(Call call) {
        Map<Integer, JsonObject[]> all = questions(call.store);
        List<JsonObject[]> found = new ArrayList<>();
        for (int id : bookIds(call)) {
            if (all.containsKey(id)) {
                found.add(all.get(id));
            }
        }
        return chapterTree(call, found);
    }

    /**
     * The chapters that hold the user's collected exam points, by category (PageChapterBean).
     */
    private static JsonObject collectedPointChapters(Call call) {
        List<JsonObject[]> found = new ArrayList<>();
        for (JsonObject collect : call.store.list("testitemsCollects")) {
            JsonObject[] point = point(call, num(collect, "testitems_id"));
            if (num(collect, "user_id") == call.uid() && point != null) {
                found.add(point);
            }
        }
        return chapterTree(call, found);
    }

    /**
     * The chapters of these items (question or point, chapter, book), by category, with how many
     * items each holds (countCollect).
     */
    private static JsonObject chapterTree(Call call, List<JsonObject[]> items) {
        Map<Integer, JsonObject> categories = new LinkedHashMap<>();
        for (JsonObject[] found : items) {
            int categoryId = num(found[3], "category_id");
            JsonObject category = categories.get(categoryId);
            if (category == null) {
                category = new JsonObject();
                for (JsonObject parent : call.store.list("categories")) {
                    for (JsonElement child : parent.getAsJsonArray("childList")) {
                        if (num(child.getAsJsonObject(), "id") == categoryId) {
                            category.addProperty("name", str(child.getAsJsonObject(), "name"));
                            category.addProperty("parentName", str(parent, "name"));
                        }
                    }
                }
                category.add("chapterList", new JsonArray());
                categories.put(categoryId, category);
            }
            JsonObject chapter = null;
            for (JsonElement row : category.getAsJsonArray("chapterList")) {
                chapter = num(row.getAsJsonObject(), "id") == num(found[2], "id") ? row.getAsJsonObject() : chapter;
            }
            if (chapter == null) {
                chapter = new JsonObject();
                chapter.addProperty("id", num(found[2], "id"));
                chapter.addProperty("title", str(found[2], "title"));
                chapter.addProperty("category_id", categoryId);
                category.getAsJsonArray("chapterList").add(chapter);
            }
            chapter.addProperty("countCollect", num(chapter, "countCollect") + 1);
            category.addProperty("countChapter", category.getAsJsonArray("chapterList").size());
        }
        return wrap("categoryList", array(new ArrayList<>(categories.values())));
    }

    /**
     * The questions of one chapter in the error book (type 0) or the favourites (type 1), each
     * with the user's last answer to it (ErrorTextBean).
     */
    private static JsonObject bookQuestions(Call call) {
        Map<Integer, JsonObject[]> all = questions(call.store);
        JsonArray list = new JsonArray();
        for (int id : bookIds(call)) {
            JsonObject[] found = all.get(id);
            if (found == null || num(found[2], "id") != call.num("chapter_id")) {
                continue;
            }
            // ErrorTextBean reads the options as optList and the user's last answer as myAnswer.
            JsonObject question = found[0].deepCopy();
            question.add("optList", question.remove("opts"));
            question.addProperty("mark", list.size() + 1);
            for (JsonObject attempt : call.store.list("attempts")) {
                for (JsonElement marked : num(attempt, "user_id") == call.uid() ? attempt.getAsJsonArray("answers") : new JsonArray()) {
                    if (num(marked.getAsJsonObject(), "question_id") == id && !question.has("myAnswer")) {
                        question.addProperty("myAnswer", str(marked.getAsJsonObject(), "myanswer"));
                    }
                }
            }
            JsonObject point = new JsonObject();
            point.addProperty("id", num(found[1], "id"));
            point.addProperty("name", str(found[1], "name"));
            point.addProperty("is_elite", num(found[1], "is_elite"));
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("question_id", id);
            row.add("question", question);
            row.addProperty("testitemsName", str(found[1], "name"));
            JsonArray points = new JsonArray();
            points.add(point);
            row.add("testitemsList", points);
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageNumber", 1);
        page.addProperty("pageSize", list.size());
        page.addProperty("totalPage", 1);
        page.addProperty("totalRow", list.size());
        page.addProperty("firstPage", true);
        page.addProperty("lastPage", true);
        return wrap("collectQuestion", page);
    }

    /**
     * 1 for each kind of favourite the user keeps (the favourites screen shows a tab for each).
     */
    private static JsonObject tagStatus(Call call) {
        JsonObject data = new JsonObject();
        data.addProperty("questions", call.store.count("questionCollects", "user_id", call.uid()) > 0 ? 1 : 0);
        data.addProperty("testitems", call.store.count("testitemsCollects", "user_id", call.uid()) > 0 ? 1 : 0);
        data.addProperty("asks", 0);
        data.addProperty("substances", 0);
        return wrap("data", data);
    }

    // ---- exam points

    private static JsonObject[] point(Call call, int pointId) {
        for (JsonObject[] found : questions(call.store).values()) {
            if (num(found[1], "id") == pointId) {
                return found;
            }
        }
        return null;
    }

    /**
     * The point page (CatalogHandlers.examPoint) with the shop its book comes from (intakeShop), as
     * the locked-point landing (ToExamPoActivity) shows it.
     */
    private static JsonObject examPointLanding(Call call) {
        JsonObject json = CatalogHandlers.examPoint(call);
        JsonObject[] found = point(call, call.num("id"));
        JsonObject shop = found == null ? null : call.store.find("shops", num(found[3], "shop_id"));
        if (shop != null) {
            JsonObject intakeShop = new JsonObject();
            intakeShop.addProperty("id", num(shop, "id"));
            intakeShop.addProperty("shop_name", str(shop, "shop_name"));
            json.add("intakeShop", intakeShop);
        }
        return json;
    }

    static JsonObject pointCollected(Call call, int pointId) {
        for (JsonObject collect : call.store.list("testitemsCollects")) {
            if (num(collect, "user_id") == call.uid() && num(collect, "testitems_id") == pointId) {
                return collect;
            }
        }
        return null;
    }

    private static JsonObject pointCollect(Call call) {
        if (call.store.find("users", call.uid()) == null || point(call, call.num("testitemsId")) == null) {
            return reply(20004, "no such user or exam point");
        }
        if (pointCollected(call, call.num("testitemsId")) == null) {
            call.store.add("testitemsCollects", call.uid()).addProperty("testitems_id", call.num("testitemsId"));
        }
        return ok();
    }

    private static JsonObject pointUncollect(Call call) {
        call.store.list("testitemsCollects").remove(pointCollected(call, call.num("testitemsId")));
        return ok();
    }

    /**
     * The user's collected exam points, of one chapter when the app names one (PageCollectData).
     */
    private static JsonObject pointCollects(Call call) {
        JsonArray list = new JsonArray();
        for (JsonObject collect : call.store.list("testitemsCollects")) {
            JsonObject[] found = point(call, num(collect, "testitems_id"));
            if (num(collect, "user_id") != call.uid() || found == null
                    || call.params.containsKey("chapterId") && num(found[2], "id") != call.num("chapterId")) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", num(collect, "id"));
            row.addProperty("testitems_id", num(found[1], "id"));
            row.addProperty("name", str(found[1], "name"));
            row.addProperty("testitemsName", str(found[1], "name"));
            list.add(row);
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageSize", list.size());
        page.addProperty("totalRow", list.size());
        JsonObject json = wrap("pageCollectTestitems", page);
        json.add("testitems", page);
        return json;
    }

    /**
     * Keeps the point the user studied last, one per user.
     */
    private static JsonObject lastStudy(Call call) {
        if (point(call, call.num("testitems_id")) == null) {
            return reply(20004, "no such exam point");
        }
        call.store.list("lastStudied").removeIf(last -> num(last, "user_id") == call.uid());
        JsonObject last = call.store.add("lastStudied", call.uid());
        last.addProperty("testitems_id", call.num("testitems_id"));
        last.addProperty("package_id", call.num("package_id"));
        return ok();
    }

    /**
     * Keeps an error report on a point or a question, with its type, text and picture.
     */
    private static JsonObject feedback(Call call) {
        JsonObject report = call.store.add("testitemsFeedbacks", call.uid());
        for (String key : new String[]{"content", "type", "testitems_id", "question_id", "img", "category_id"}) {
            report.addProperty(key, call.str(key));
        }
        return ok();
    }

    private static boolean inSection(JsonObject book, int sectionId, int chapterId) {
        for (JsonElement section : book.has("sections") ? book.getAsJsonArray("sections") : new JsonArray()) {
            if (num(section.getAsJsonObject(), "id") == sectionId) {
                for (JsonElement id : section.getAsJsonObject().getAsJsonArray("chapters")) {
                    if (id.getAsInt() == chapterId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * How well the user knows a point from the last practice of it: 0 not yet (or under 60%
     * right), 1 partly, 2 all right.
     */
    static int grasp(JsonObject attempt) {
        if (attempt == null) {
            return 0;
        }
        int right = num(attempt, "right_count");
        int total = right + num(attempt, "error_count") + num(attempt, "not_count");
        return right == total ? 2 : right * 10 >= total * 6 ? 1 : 0;
    }

    /**
     * A chapter's head: its points, the ones the user knows all right, the chapter practices done
     * and the wrong answers left in it (PackageHeadData).
     */
    private static JsonObject chapterHead(Call call) {
        int chapterId = call.num("packageId");
        List<Integer> points = new ArrayList<>();
        int known = 0;
        int wrong = 0;
        for (JsonObject[] found : questions(call.store).values()) {
            if (num(found[2], "id") != chapterId) {
                continue;
            }
            if (!points.contains(num(found[1], "id"))) {
                points.add(num(found[1], "id"));
                known += grasp(lastAttempt(call, "testitems", num(found[1], "id"), 1)) == 2 ? 1 : 0;
            }
            wrong += wrongQuestion(call, num(found[0], "id")) != null ? 1 : 0;
        }
        if (points.isEmpty()) {
            return reply(20004, "no such chapter");
        }
        int practices = 0;
        for (JsonObject attempt : call.store.list("attempts")) {
            practices += num(attempt, "user_id") == call.uid() && "practice4".equals(str(attempt, "kind"))
                    && num(attempt, "key_id") == chapterId ? 1 : 0;
        }
        JsonObject json = ok();
        json.addProperty("itemsTotalCount", points.size());
        json.addProperty("itemGetCount", known);
        json.addProperty("studySchedule", 100 * known / points.size());
        json.addProperty("chapterPracticeCount", practices);
        json.addProperty("consolidateErrorCount", wrong);
        return json;
    }

    /**
     * A chapter's points with how well the user knows each (type 2: all, 0: not yet known, 1:
     * known) and whether they are open to the user (TestItemData).
     */
    private static JsonObject chapterPoints(Call call) {
        JsonArray list = new JsonArray();
        List<Integer> listed = new ArrayList<>();
        for (JsonObject[] found : questions(call.store).values()) {
            int pointId = num(found[1], "id");
            if (num(found[2], "id") != call.num("packageId") || listed.contains(pointId)) {
                continue;
            }
            listed.add(pointId);
            int grasp = grasp(lastAttempt(call, "testitems", pointId, 1));
            if (call.num("type") == 0 && grasp == 2 || call.num("type") == 1 && grasp != 2) {
                continue;
            }
            JsonObject point = new JsonObject();
            point.addProperty("id", pointId);
            point.addProperty("name", str(found[1], "name"));
            point.addProperty("is_elite", num(found[1], "is_elite"));
            point.addProperty("testitemsBuyStatus", CatalogHandlers.open(call, found[2]) ? 1 : 0);
            JsonObject row = new JsonObject();
            row.addProperty("rightIf", grasp);
            row.add("testitems", point);
            list.add(row);
        }
        return wrap("list", list);
    }

    // ---- review

    /**
     * The points the user answered questions of (to review), or, with errors, the points that
     * hold questions of the user's error book; point id to the number of wrong answers in it.
     */
    private static Map<Integer, Integer> reviewed(Call call, boolean errors) {
        Map<Integer, JsonObject[]> all = questions(call.store);
        Map<Integer, Integer> points = new LinkedHashMap<>();
        for (JsonObject attempt : call.store.list("attempts")) {
            for (JsonElement marked : num(attempt, "user_id") == call.uid() ? attempt.getAsJsonArray("answers") : new JsonArray()) {
                int id = num(marked.getAsJsonObject(), "question_id");
                JsonObject[] found = all.get(id);
                if (found == null || str(marked.getAsJsonObject(), "myanswer").isEmpty()
                        || errors && wrongQuestion(call, id) == null) {
                    continue;
                }
                int pointId = num(found[1], "id");
                points.put(pointId, (points.containsKey(pointId) ? points.get(pointId) : 0)
                        + (wrongQuestion(call, id) != null && num(marked.getAsJsonObject(), "is_right") == 0 ? 1 : 0));
            }
        }
        return points;
    }

    /**
     * The category's books with the number of points to review (type 0) or error-prone points
     * (type 1) in each; only books that have some (ReaviewExBean).
     */
    private static JsonObject reviewBooks(Call call) {
        Map<Integer, Integer> points = reviewed(call, call.num("type") == 1);
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : CatalogHandlers.inCategory(call, "books")) {
            int count = 0;
            for (JsonElement chapter : book.getAsJsonObject("packagePage").getAsJsonArray("list")) {
                for (JsonElement point : chapter.getAsJsonObject().getAsJsonArray("testitems")) {
                    count += points.containsKey(num(point.getAsJsonObject(), "id")) ? 1 : 0;
                }
            }
            if (count > 0) {
                JsonObject row = book.deepCopy();
                row.remove("packagePage");
                row.remove("sections");
                row.addProperty("bookTestitemsCount", count);
                books.add(row);
            }
        }
        if (books.isEmpty()) {
            return reply(20002, "no book");
        }
        JsonObject page = new JsonObject();
        page.add("list", array(books));
        return wrap("book", page);
    }

    /**
     * The points of a book to review, or its error-prone points, each with how well the user
     * knows it and its wrong answers (PageCollectData).
     */
    private static JsonObject reviewPoints(Call call, boolean errors) {
        Map<Integer, Integer> points = reviewed(call, errors);
        JsonArray list = new JsonArray();
        List<Integer> listed = new ArrayList<>();
        for (JsonObject[] found : questions(call.store).values()) {
            int pointId = num(found[1], "id");
            if (num(found[3], "id") != call.num("bookId") || !points.containsKey(pointId) || listed.contains(pointId)) {
                continue;
            }
            listed.add(pointId);
            JsonObject attempt = lastAttempt(call, "testitems", pointId, 1);
            JsonObject row = new JsonObject();
            row.addProperty("id", pointId);
            row.addProperty("testitems_id", pointId);
            row.addProperty("name", str(found[1], "name"));
            row.addProperty("testitemsName", str(found[1], "name"));
            row.addProperty("graspStatus", grasp(attempt));
            row.addProperty("errorCount", points.get(pointId));
            row.addProperty("rate", attempt == null ? 0f : resultOf(call, attempt, "").get("right_rate").getAsFloat());
            list.add(row);
        }
        if (list.size() == 0) {
            return reply(20002, "no points");
        }
        JsonObject page = new JsonObject();
        page.add("list", list);
        page.addProperty("pageSize", list.size());
        page.addProperty("totalRow", list.size());
        return wrap("testitems", page);
    }

    /**
     * The 学习报告 page of a user in a category (cid): the questions of its books that the user
     * answered in finished attempts, how many of them right, and the rate.
     */
    private static JsonObject learningReport(Call call) {
        Map<Integer, JsonObject[]> all = questions(call.store);
        int done = 0;
        int right = 0;
        for (JsonObject attempt : call.store.list("attempts")) {
            if (num(attempt, "user_id") != call.uid() || num(attempt, "status") != 1) {
                continue;
            }
            for (JsonElement element : attempt.getAsJsonArray("answers")) {
                JsonObject marked = element.getAsJsonObject();
                JsonObject[] found = all.get(num(marked, "question_id"));
                if (found != null && num(marked, "is_right") != -1
                        && (call.num("cid") <= 0 || num(found[3], "category_id") == call.num("cid"))) {
                    done++;
                    right += num(marked, "is_right");
                }
            }
        }
        JsonObject json = ok();
        json.addProperty("html", "<html><body><h1>学习报告</h1><p>做题数：" + done + "</p><p>答对：" + right
                + "</p><p>正确率：" + (done == 0 ? 0 : 100 * right / done) + "%</p></body></html>");
        return json;
    }

    // ---- textbooks

    /**
     * A shop with how many learn from its books (BookShowBean).
     */
    private static JsonObject shop(Call call) {
        JsonObject shop = call.store.find("shops", call.num("shop_id"));
        if (shop == null) {
            return reply(20004, "no such shop");
        }
        JsonObject data = shop.deepCopy();
        int learners = 0;
        for (JsonObject book : call.store.list("books")) {
            learners += num(book, "shop_id") == num(shop, "id") ? num(book, "learn_count") : 0;
        }
        data.addProperty("learn_count", learners);
        return wrap("data", data);
    }

    /**
     * One page of a shop's books in the category (BookListBean).
     */
    private static JsonObject shopBooks(Call call) {
        List<JsonObject> books = new ArrayList<>();
        for (JsonObject book : CatalogHandlers.inCategory(call, "books")) {
            if (num(book, "shop_id") == call.num("shop_id")) {
                JsonObject row = book.deepCopy();
                row.remove("packagePage");
                row.remove("sections");
                books.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", array(call.page(books)));
        data.addProperty("pageSize", call.pageSize());
        data.addProperty("totalRow", books.size());
        return wrap("data", data);
    }

    /**
     * The names of a category and its parent, as the book list shows its path (TreeBean).
     */
    private static JsonObject categoryPath(Call call) {
        for (JsonObject parent : call.store.list("categories")) {
            for (JsonElement child : parent.getAsJsonArray("childList")) {
                if (num(child.getAsJsonObject(), "id") == call.num("category_id")) {
                    JsonObject json = ok();
                    json.addProperty("first_category_name", str(parent, "name"));
                    json.addProperty("second_category_name", str(child.getAsJsonObject(), "name"));
                    json.addProperty("second_category_id", num(child.getAsJsonObject(), "id"));
                    return json;
                }
            }
        }
        return reply(20004, "no such category");
    }

    /**
     * The questions users asked on a point, newest first, one page at a time (TestitemsAskBean).
     */
    private static JsonObject pointAsks(Call call) {
        JsonObject[] found = point(call, call.num("testitemsId"));
        if (found == null) {
            return reply(20004, "no such exam point");
        }
        List<JsonObject> asks = new ArrayList<>();
        for (JsonObject ask : call.store.list("asks")) {
            if (num(ask, "testitems_id") == num(found[1], "id")) {
                asks.add(CommunityHandlers.askView(call.store, ask, call.uid()));
            }
        }
        List<JsonObject> page = call.page(asks);
        JsonObject list = new JsonObject();
        list.add("list", array(page));
        list.addProperty("pageSize", call.pageSize());
        list.addProperty("totalRow", asks.size());
        list.addProperty("lastPage", page.isEmpty() || page.get(page.size() - 1) == asks.get(asks.size() - 1));
        JsonObject json = wrap("testitemsAskPage", list);
        json.add("questionAskPage", list);
        json.addProperty("testitemsId", num(found[1], "id"));
        json.addProperty("testitemsName", str(found[1], "name"));
        json.addProperty("askTotalCount", asks.size());
        json.addProperty("beginTime", page.isEmpty() ? "" : str(page.get(page.size() - 1), "create_time"));
        JsonObject me = call.store.find("users", call.uid());
        json.addProperty("myIsVip", me == null ? 0 : num(me, "isVip"));
        return json;
    }
}
