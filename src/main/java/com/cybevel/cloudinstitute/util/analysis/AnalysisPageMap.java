/*
 * Maps activity classes to the page ids used in page statistics. Entries are keyed by the class's
 * simple name, not its full name, so the map can be filled from Class objects and read back from a
 * live Activity instance. All entries are added in the constructor, and the table covers
 * activities from two packages. Lookups for an activity that was never put return null.
 */
package com.cybevel.cloudinstitute.util.analysis;

import android.app.Activity;

import com.cybevel.cloudinstitute.ui.activity.AboutUs;
import com.cybevel.cloudinstitute.ui.activity.BoughtExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.CategoryActivity;
import com.cybevel.cloudinstitute.ui.activity.ContactUsActivity;
import com.cybevel.cloudinstitute.ui.activity.CouponActivity;
import com.cybevel.cloudinstitute.ui.activity.ErrorExamActivity;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointChapterActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointConsolidateActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.FeadActivity;
import com.cybevel.cloudinstitute.ui.activity.GoodsListNewActivity;
import com.cybevel.cloudinstitute.ui.activity.InformationActivity;
import com.cybevel.cloudinstitute.ui.activity.IntegrationMarketActivity;
import com.cybevel.cloudinstitute.ui.activity.CybevelNoticeActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.MyNoteListActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsActivity;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.PublishEssentialActivity;
import com.cybevel.cloudinstitute.ui.activity.QRCodeActivity;
import com.cybevel.cloudinstitute.ui.activity.RankingActivity;
import com.cybevel.cloudinstitute.ui.activity.SelectedCategory;
import com.cybevel.cloudinstitute.ui.activity.SharePrizeActivity;
import com.cybevel.cloudinstitute.ui.activity.SmartLearningActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute.ui.activity.UserGoldActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.UserRelationActivity;
import com.cybevel.cloudinstitute.ui.activity.VideoListActivity;
import com.cybevel.yidian.ui.activity.AskManageActivity;
import com.cybevel.yidian.ui.activity.YDXXCollectActivity;

import java.util.HashMap;

/**
 * 页面统计id静态配置类
 */

public class AnalysisPageMap extends HashMap<String, String> {
    /**
     * Put.
     *
     * @param activity the activity
     * @param pageId the page id
     * @return the page id
     */
    public String put(Class<?> activity, String pageId) {
        // Stores the id under getSimpleName(), so a class from another package with the same
        // simple name would overwrite this entry. Returns the id previously held under that name,
        // or null if there was none.
        return put(activity.getSimpleName(), pageId);
    }

    /**
     * Get string.
     *
     * @param activity the activity
     * @return the string
     */
    public String get(Activity activity) {
        // Looks up by the runtime class of the instance, so a subclass of a mapped activity finds
        // nothing unless its own simple name was put too. A null activity throws before the
        // lookup.
        return get(activity.getClass().getSimpleName());
    }

    /**
     * Each call below adds one entry. No simple name repeats and every page id is distinct, so no
     * entry replaces another and each id maps back to exactly one activity.
     */
    public AnalysisPageMap() {
        //首页
        put(MainActivity.class, "page_bkt_home");
        // 分类
        put(SelectedCategory.class, "page_bkt_selected_category");
        // The page one level below the category selection gets its own id, formed by adding _next
        // to the parent's id.
        put(CategoryActivity.class, "page_bkt_selected_category_next");
        //视频列表
        put(VideoListActivity.class, "page_bkt_video_list");

        //商城
        put(GoodsListNewActivity.class, "page_bkt_mall");

        // 精准学习
        put(SmartLearningActivity.class, "page_bkt_smart_learning");
        put(EverydayLearningActivity.class, "page_bkt_everyday_learning");
        put(ExamPointDetailsActivity.class, "page_bkt_exam_point_details");
        put(ExamPointActivity.class, "page_bkt_exam_points");
        put(ExamPointLearningActivity.class, "page_bkt_exam_point_learning");
        put(OverYearsReadingQuestionsActivity.class, "page_bkt_reading_questions");
        put(OverYearsActivity.class, "page_bkt_exam");
        // This activity reports under page_bkt_new_dynamic, while NewDynamicActivity further down
        // uses the separate page_yidian_new_dynamic id.
        put(PublishEssentialActivity.class, "page_bkt_new_dynamic");
        put(CybevelNoticeActivity.class, "page_bkt_notice");
        put(ExamPointConsolidateActivity.class, "page_bkt_exam_point_consolidate");
        put(ExamPointChapterActivity.class, "page_bkt_exam_point_chapter");
        //精准学习排行榜
        put(RankingActivity.class, "page_bkt_ranking");

        // This group of personal-centre pages all uses the page_bkt_mine_ prefix.
        put(UserCashActivity.class, "page_bkt_mine_cash");
        put(UserGoldActivity.class, "page_bkt_mine_xuejinbi");
        put(BoughtExamPointActivity.class, "page_bkt_mine_user_purchase_record");
        put(IntegrationMarketActivity.class, "page_bkt_mine_integration_market");
        put(ErrorExamActivity.class, "page_bkt_mine_wrong_question_record");
        put(MyNoteListActivity.class, "page_bkt_mine_note_list");

        //其他配置
        put(FeadActivity.class, "page_bkt_mine_feedback");
        put(QRCodeActivity.class, "page_bkt_mine_qrcode");
        put(MemberInfoActivity.class, "page_bkt_mine_account_settings");
        put(UserRelationActivity.class, "page_bkt_mine_watch_list");
        // Unlike its neighbours, this id has no mine_ segment, so it does not group with the
        // personal-centre pages.
        put(UserHomeActivity.class, "page_bkt_user_home");
        put(CouponActivity.class, "page_bkt_mine_coupon");
        put(SharePrizeActivity.class, "page_bkt_mine_share_a_prize");
        put(ContactUsActivity.class, "page_bkt_mine_contact_us");
        put(AboutUs.class, "page_bkt_mine_about_us");
        put(InformationActivity.class, "page_bkt_mine_information");

        // yidian
        put(NewDynamicActivity.class, "page_yidian_new_dynamic");
        // These two activities come from the yidian package and are keyed the same way, by simple
        // name only.
        put(AskManageActivity.class, "page_yidian_mine_qa_manage");
        put(YDXXCollectActivity.class, "page_yidian_mine_collect");
    }
}
