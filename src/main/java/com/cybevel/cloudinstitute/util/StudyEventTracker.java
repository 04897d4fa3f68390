/*
 * Static helpers that send analytics events through MobclickAgent.onEvent, most of them with a
 * parameter map. Many of them build a category value by joining BaseApplication's first and second
 * category with 、, and the practice-result methods compute percentages from total and done counts.
 * peepRecords is shared static state: other code fills it, and trackDailyPractice and
 * trackKnowledgePractice read its size into do_peep and then clear it. Each record set therefore
 * covers one practice run between those calls.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * 埋点工具类
 */

public class StudyEventTracker {

    /**
     * Only its size is read here, so a key added twice counts once toward do_peep.
     */
    public static ArrayMap<Integer, Integer> peepRecords = new ArrayMap<>();

    /**
     * 历年真题结果
     */
    public static void trackHistoricalResult(Context context, int total, int doExercise) {
        String category = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
        Map<String, String> map = new HashMap<>();
        map.put("category", String.valueOf(category));
        map.put("type", "历年真题");
        map.put("total", String.valueOf(total));
        map.put("do_exercise", String.valueOf(doExercise));
        // Float division gives a percentage: 7 done of 20 gives 35.0. A total of 0 gives NaN or
        // Infinity instead of an exception, and that text is what gets sent.
        map.put("do_rate", String.valueOf(((float) doExercise / (float) total) * 100));
        MobclickAgent.onEvent(context, "event_test_result", map);
    }

    /**
     * 每日一练
     */
    public static void trackDailyPractice(Context context, int total, int doExercise) {
        String category = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
        Map<String, String> map = new HashMap<>();
        map.put("category", String.valueOf(category));
        map.put("type", "每日一练");
        map.put("total", String.valueOf(total));
        map.put("do_exercise", String.valueOf(doExercise));
        map.put("do_rate", String.valueOf(((float) doExercise / (float) total) * 100));
        // do_peep is the peeked share of total as a percentage; for example, 5 records out of 20
        // questions gives 25.0. With no records it is sent as 0.
        if (peepRecords.size() > 0) {
            map.put("do_peep", String.valueOf(((float) peepRecords.size() / (float) total) * 100));
        } else {
            map.put("do_peep", String.valueOf(0));
        }
        // Cleared whether or not any records existed, so the next run starts from an empty map.
        peepRecords.clear();
        MobclickAgent.onEvent(context, "event_test_result", map);
    }

    /**
     * 考点练习
     */
    public static void trackKnowledgePractice(Context context, int total, int doExercise) {
        String category = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
        Map<String, String> map = new HashMap<>();
        map.put("category", String.valueOf(category));
        map.put("type", "考点练习");
        map.put("total", String.valueOf(total));
        map.put("do_exercise", String.valueOf(doExercise));
        map.put("do_rate", String.valueOf(((float) doExercise / (float) total) * 100));
        // Uses the same peep rate and reset as the daily practice method.
        if (peepRecords.size() > 0) {
            map.put("do_peep", String.valueOf(((float) peepRecords.size() / (float) total) * 100));
        } else {
            map.put("do_peep", String.valueOf(0));
        }
        peepRecords.clear();
        MobclickAgent.onEvent(context, "event_test_result", map);
    }

    /**
     * 试题相关事件
     */
    public static void trackExamEvent(Context context, String action, String examep, String chapter, int examId) {
        String category = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
        Map<String, String> map = new HashMap<>();
        map.put("category", String.valueOf(category));
        // chapter and examep are sent only when they are non-empty; exam_id is always sent.
        if (!TextUtils.isEmpty(chapter)) {
            map.put("chapter", chapter);
        }
        if (!TextUtils.isEmpty(examep)) {
            map.put("examep", examep);
        }
        map.put("exam_id", String.valueOf(examId));
        MobclickAgent.onEvent(context, action, map);
    }

    /**
     * 菜单点击
     */
    public static void trackMenuSelected(Context context, String title, int index) {
        Map<String, String> map = new HashMap<>();
        // An index of 2 becomes the string "2" through the concatenation.
        map.put("菜单位置", index + "");
        map.put("菜单名称", title);
        MobclickAgent.onEvent(context, "action_selected_meanu", map);
    }

    /**
     * 出题来源统计
     */
    public static void trackQuestionSource(Context context, String eventName, String chapters, String questions, String nums_stris) {
        String category = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
        Map<String, String> map = new HashMap<>();
        map.put("类目", String.valueOf(category));
        map.put("出题科目数", chapters);
        map.put("出题考点", questions);
        map.put("题数", nums_stris);
        MobclickAgent.onEvent(context, eventName, map);
    }

    /**
     * 按钮点击事件
     */
    public static void trackButtonClick(Context context, String eventId, String name) {
        String category = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
        Map<String, String> map = new HashMap<>();
        map.put("按钮名称", name);
        map.put("类目名称", category);
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * 类目点击事件
     */
    public static void trackCategoryEvent(Context context, String eventId) {
        String category = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
        Map<String, String> map = new HashMap<>();
        map.put("类目名称", category);
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * 悬赏金额
     */
    public static void trackReward(Context context, String eventId, String tag) {
        String category = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
        Map<String, String> map = new HashMap<>();
        map.put("悬赏金额", tag);
        map.put("类目名称", category);
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * 菜单点击事件
     */
    public static void trackMenuItem(Context context, String eventId, String tag) {
        String category = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
        Map<String, String> map = new HashMap<>();
        map.put("菜单名称", tag);
        map.put("类目名称", category);
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * 奖品位置事件
     */
    public static void trackPrizePosition(Context context, String eventId, String tag) {
        String category = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
        Map<String, String> map = new HashMap<>();
        map.put("奖品位置", tag);
        map.put("类目名称", category);
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * 没有参数的事件
     */
    public static void sendPlainEvent(Context context, String eventId) {
        // Makes the same call as sendEvent, recordEvent and logEvent: all four send the bare event
        // id.
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 没有参数的事件
     */
    public static void sendEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 排行榜
     */
    public static void trackRankingType(Context context, String eventId, String tag) {
        String category = BaseApplication.getInstance().getFirstCategory() + "、" + BaseApplication.getInstance().getSecondCategory();
        Map<String, String> map = new HashMap<>();
        map.put("排行榜类型", tag);
        map.put("类目名称", category);
        MobclickAgent.onEvent(context, eventId, map);
    }

    /**
     * 没有参数的事件
     */
    public static void recordEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 考点练习的结果
     *
     * @param totalcount 总题数
     * @param docount    做题数
     * @param name       考点名称
     */
    public static void trackKnowledgeResult(Context context, int totalcount, int docount, String name) {
        Map<String, String> map = new HashMap<>();
        // Computed in double and narrowed to float; 3 of 8 gives 0.375.
        float doRate = (float) ((docount * 1.0) / (totalcount * 1.0));
        map.put("type", "考点练习");
        map.put("name", name);
        map.put("totalcount", String.valueOf(totalcount));
        map.put("docount", String.valueOf(docount));
        // Sends the rate as a percentage trimmed by StringUtils2, so 0.375 becomes about 37.5.
        map.put("doRate", StringUtils2.trimToTwoDecimals(String.valueOf(100.0F * doRate)));
        // Packs the name and counts into one string, using the raw fraction (0.375) instead of the
        // percentage.
        map.put("answerResult", "考点练习--testitems_name=" + name + "+&totalcount=" + totalcount + "&docount=" + docount + "&doRate=" + doRate);
        MobclickAgent.onEvent(context, "event_total_answerresult", map);
    }

    /**
     * 没有参数的事件
     */
    public static void logEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * 带自定义参数的事件
     */
    public static void trackCustomEvent(Context context, String eventId, HashMap<String, String> map) {
        // Passes the caller's map straight through without adding the category.
        MobclickAgent.onEvent(context, eventId, map);
    }
}
