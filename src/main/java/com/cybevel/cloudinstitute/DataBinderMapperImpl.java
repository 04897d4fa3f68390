/*
 * Turns an Android layout resource id into a new data binding object for an inflated view, and
 * turns a root view tag back into that layout id. A static SparseIntArray, filled once when the
 * class loads, maps each supported R.layout id to an index from 1 to 243. getDataBinder(View)
 * switches on that index and requires the view's tag to equal "layout/<layout name>_0". It then
 * builds the binding class chosen for that case, and throws when the tag is missing or different.
 * getLayoutId parses such a tag and resolves the name by reflection on R.layout. The table and the
 * switch share one index space.
 */
package com.cybevel.cloudinstitute;

import android.databinding.ViewDataBinding;
import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.cybevel.cloudinstitute.databinding.EmptyStatusBindingImpl;
import com.cybevel.cloudinstitute.databinding.AuthPreBindingImpl;
import com.cybevel.cloudinstitute.databinding.ExamEvaluateBindingImpl;
import com.cybevel.cloudinstitute.databinding.BalanceBindingImpl;
import com.cybevel.cloudinstitute.databinding.ExchangeItemBindingImpl;
import com.cybevel.cloudinstitute.databinding.ConfirmOrderBindingImpl;
import com.cybevel.cloudinstitute.databinding.ExamResultBinding;
import com.cybevel.cloudinstitute.databinding.CashRechargeBinding;
import com.cybevel.cloudinstitute.databinding.DomainSettingBinding;
import com.cybevel.cloudinstitute.databinding.SimpleLayoutBinding;
import com.cybevel.cloudinstitute.databinding.CourseTypeBinding;
import com.cybevel.cloudinstitute.databinding.AccumulatePointsBinding;
import com.cybevel.cloudinstitute.databinding.CommentBinding;
import com.cybevel.cloudinstitute.databinding.AnalysisDrawerBinding;
import com.cybevel.cloudinstitute.databinding.QuestionInputBindingImpl;
import com.cybevel.cloudinstitute.databinding.DragLayoutBindingImpl;
import com.cybevel.cloudinstitute.databinding.EmptyReadBindingImpl;
import com.cybevel.cloudinstitute.databinding.TipsBindingImpl;
import com.cybevel.cloudinstitute.databinding.RegisterBindingImpl;
import com.cybevel.cloudinstitute.databinding.EmptyListBindingImpl;
import com.cybevel.cloudinstitute.databinding.EmptyBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityTab1BindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityMainDrawerBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityWebBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityGuideBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityRegisterBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityForgetPasswordBindingImpl;
import com.cybevel.cloudinstitute.databinding.GoldRechargeBinding;
import com.cybevel.cloudinstitute.databinding.SchoolSearchBinding2;
import com.cybevel.cloudinstitute.databinding.SchoolSearchPagerBinding;
import com.cybevel.cloudinstitute.databinding.ProfileBinding;
import com.cybevel.cloudinstitute.databinding.GuideBinding;
import com.cybevel.cloudinstitute.databinding.DragPagerBinding;
import com.cybevel.cloudinstitute.databinding.IntegrationBinding;
import com.cybevel.cloudinstitute.databinding.FrameBinding;
import com.cybevel.cloudinstitute.databinding.MemberInfoBinding;
import com.cybevel.cloudinstitute.databinding.MainTabBinding;
import com.cybevel.cloudinstitute.databinding.AddressListBinding;
import com.cybevel.cloudinstitute.databinding.MemberInfoBinding2;
import com.cybevel.cloudinstitute.databinding.IntroduceBinding;
import com.cybevel.cloudinstitute.databinding.AskReplyBinding;
import com.cybevel.cloudinstitute.databinding.ModifyRecyclerBinding;
import com.cybevel.cloudinstitute.databinding.MembershipBinding;
import com.cybevel.cloudinstitute.databinding.DynamicPublishBindingImpl;
import com.cybevel.cloudinstitute.databinding.TabMainBindingImpl;
import com.cybevel.cloudinstitute.databinding.NoticeListBindingImpl;
import com.cybevel.cloudinstitute.databinding.ExpressDetailBindingImpl;
import com.cybevel.cloudinstitute.databinding.AnswerResultBindingImpl;
import com.cybevel.cloudinstitute.databinding.CommentBindingImpl;
import com.cybevel.cloudinstitute.databinding.ExamPayBinding;
import com.cybevel.cloudinstitute.databinding.InstituteMajorBinding;
import com.cybevel.cloudinstitute.databinding.AccountTabsBinding;
import com.cybevel.cloudinstitute.databinding.ContentTabsBinding;
import com.cybevel.cloudinstitute.databinding.PublishBinding;
import com.cybevel.cloudinstitute.databinding.FinishBinding;
import com.cybevel.cloudinstitute.databinding.SubjectBinding;
import com.cybevel.cloudinstitute.databinding.ArticlePublishBinding;
import com.cybevel.cloudinstitute.databinding.NoteEditBinding;
import com.cybevel.cloudinstitute.databinding.FragmentIndicatorBinding;
import com.cybevel.cloudinstitute.databinding.FrameContainerBinding;
import com.cybevel.cloudinstitute.databinding.FidIndicatorBinding;
import com.cybevel.cloudinstitute.databinding.CommentBinding3;
import com.cybevel.cloudinstitute.databinding.PackageDetailBinding;
import com.cybevel.cloudinstitute.databinding.TitleBarPagerBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAddAnswerVipAskBinding2;
import com.cybevel.cloudinstitute.databinding.AnswerAskBinding;
import com.cybevel.cloudinstitute.databinding.ActivityRelationListBinding2;
import com.cybevel.cloudinstitute.databinding.ActivityReportArticleBinding2;
import com.cybevel.cloudinstitute.databinding.ActivityReviewExamBinding;
import com.cybevel.cloudinstitute.databinding.ActivitySearchUserBinding3;
import com.cybevel.cloudinstitute.databinding.ActivitySelectContentFormBinding;
import com.cybevel.cloudinstitute.databinding.ActivitySelectedBinding2;
import com.cybevel.cloudinstitute.databinding.ActivitySendGoodsBinding3;
import com.cybevel.cloudinstitute.databinding.ActivitySetPasswordBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivitySiginBinding2;
import com.cybevel.cloudinstitute.databinding.ActivitySmartLearningSettingBinding;
import com.cybevel.cloudinstitute.databinding.ActivitySquareTopicBinding;
import com.cybevel.cloudinstitute.databinding.ActivityStudyPlanBinding;
import com.cybevel.cloudinstitute.databinding.ActivityTest1Binding;
import com.cybevel.cloudinstitute.databinding.ActivityTestResultsBinding;
import com.cybevel.cloudinstitute.databinding.ActivityTestResultsCorrect100pBinding;
import com.cybevel.cloudinstitute.databinding.ActivityTimelineDetailItemBinding;
import com.cybevel.cloudinstitute.databinding.ActivityUserCashBinding2;
import com.cybevel.cloudinstitute.databinding.ActivityUserHomeBinding;
import com.cybevel.cloudinstitute.databinding.ActivityUserHomeCopyBinding;
import com.cybevel.cloudinstitute.databinding.ActivityUserHomeHeaderBinding;
import com.cybevel.cloudinstitute.databinding.ActivityVideoBalanceBinding;
import com.cybevel.cloudinstitute.databinding.ActivityVipPrivateCoachBinding;
import com.cybevel.cloudinstitute.databinding.ActivityWebTestBinding2;
import com.cybevel.cloudinstitute.databinding.ActivityWebviewCommonBinding;
import com.cybevel.cloudinstitute.databinding.ActivityWithdrawBinding;
import com.cybevel.cloudinstitute.databinding.ActivityYdxxCollectLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAddAskBinding2;
import com.cybevel.cloudinstitute.databinding.ActivityYidianArticleDetailBinding;
import com.cybevel.cloudinstitute.databinding.ActivityYidianSearchBinding;
import com.cybevel.cloudinstitute.databinding.ActivityYidianSearchUserItemBinding;
import com.cybevel.cloudinstitute.databinding.Blance_bottom1Binding;
import com.cybevel.cloudinstitute.databinding.Blance_bottom2Binding;
import com.cybevel.cloudinstitute.databinding.Blance_bottom3Binding;
import com.cybevel.cloudinstitute.databinding.BlanceBottomBinding2;
import com.cybevel.cloudinstitute.databinding.ChersultBottomLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ChersultBottomLayoutNewBinding;
import com.cybevel.cloudinstitute.databinding.CustomKeyboardLayoutBinding;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding2;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsContentBinding;
import com.cybevel.cloudinstitute.databinding.DialogAdBinding2;
import com.cybevel.cloudinstitute.databinding.DialogCountDownBinding;
import com.cybevel.cloudinstitute.databinding.DialogFirstAchievementsBinding;
import com.cybevel.cloudinstitute.databinding.DialogGraspExampointBinding;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarBigPackageBinding2;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarBinding2;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarContentBinding;
import com.cybevel.cloudinstitute.databinding.DialogLearnStarRulesBinding2;
import com.cybevel.cloudinstitute.databinding.DialogPakageBinding;
import com.cybevel.cloudinstitute.databinding.DialogPaySucceedBinding;
import com.cybevel.cloudinstitute.databinding.DialogRedEnvelopBinding2;
import com.cybevel.cloudinstitute.databinding.DialogRedEnvelopGettingBinding;
import com.cybevel.cloudinstitute.databinding.IntegralSummaryBinding;
import com.cybevel.cloudinstitute.databinding.SignInBinding;
import com.cybevel.cloudinstitute.databinding.ExamAnswerBinding;
import com.cybevel.cloudinstitute.databinding.CalendarBinding;
import com.cybevel.cloudinstitute.databinding.RewardDialogBinding;
import com.cybevel.cloudinstitute.databinding.EmpiricalValueBinding;
import com.cybevel.cloudinstitute.databinding.EmptyListBinding2;
import com.cybevel.cloudinstitute.databinding.QuestionDetailBinding;
import com.cybevel.cloudinstitute.databinding.ErrorExamBinding;
import com.cybevel.cloudinstitute.databinding.LookAnswerBindingImpl;
import com.cybevel.cloudinstitute.databinding.BookIndexBinding;
import com.cybevel.cloudinstitute.databinding.ViewBookIndexHeaderBinding;
import com.cybevel.cloudinstitute.databinding.CheckLookBindingImpl;
import com.cybevel.cloudinstitute.databinding.SubmitListBindingImpl;
import com.cybevel.cloudinstitute.databinding.FrameBindingImpl;
import com.cybevel.cloudinstitute.databinding.TipsBindingImpl2;
import com.cybevel.cloudinstitute.databinding.EvaluateBindingImpl;
import com.cybevel.cloudinstitute.databinding.EmptyListViewBindingImpl;
import com.cybevel.cloudinstitute.databinding.BookTitleBindingImpl;
import com.cybevel.cloudinstitute.databinding.ListTab11Binding;
import com.cybevel.cloudinstitute.databinding.ExamProjectBinding;
import com.cybevel.cloudinstitute.databinding.ExamStrengthenBinding;
import com.cybevel.cloudinstitute.databinding.WebviewBinding2;
import com.cybevel.cloudinstitute.databinding.ExplainBinding;
import com.cybevel.cloudinstitute.databinding.RecyclerAppBarBinding;
import com.cybevel.cloudinstitute.databinding.HomeListBinding;
import com.cybevel.cloudinstitute.databinding.HomeFragmentBinding;
import com.cybevel.cloudinstitute.databinding.TestTypeBinding;
import com.cybevel.cloudinstitute.databinding.IndicatorPagerBinding2;
import com.cybevel.cloudinstitute.databinding.TabMainBinding2;
import com.cybevel.cloudinstitute.databinding.AnswerBinding;
import com.cybevel.cloudinstitute.databinding.UploadMessageBinding;
import com.cybevel.cloudinstitute.databinding.ListBinding;
import com.cybevel.cloudinstitute.databinding.RankingBinding;
import com.cybevel.cloudinstitute.databinding.RankingItemBinding;
import com.cybevel.cloudinstitute.databinding.HeaderRightBinding;
import com.cybevel.cloudinstitute.databinding.RankingListBinding;
import com.cybevel.cloudinstitute.databinding.RecyclerViewEmptyBinding;
import com.cybevel.cloudinstitute.databinding.FrameLayoutBinding;
import com.cybevel.cloudinstitute.databinding.UserCenterBinding;
import com.cybevel.cloudinstitute.databinding.TimelineBinding;
import com.cybevel.cloudinstitute.databinding.TabVipBinding;
import com.cybevel.cloudinstitute.databinding.TimelineContainerBinding;
import com.cybevel.cloudinstitute.databinding.FragmentTagTimeLineInnerBinding;
import com.cybevel.cloudinstitute.databinding.FragmentTimelineHeaderBinding;
import com.cybevel.cloudinstitute.databinding.FragmentTimelineItemTopicBinding;
import com.cybevel.cloudinstitute.databinding.FragmentUserCashBinding;
import com.cybevel.cloudinstitute.databinding.FragmentVipchildBinding;
import com.cybevel.cloudinstitute.databinding.FragmentWebviewCommonBinding;
import com.cybevel.cloudinstitute.databinding.FragmentYdxxCollectLayoutBinding;
import com.cybevel.cloudinstitute.databinding.FragmentYdxxTabTimelineBinding;
import com.cybevel.cloudinstitute.databinding.ForumHomeBinding;
import com.cybevel.cloudinstitute.databinding.EmptyLayoutBinding;
import com.cybevel.cloudinstitute.databinding.QuestionDetailBinding2;
import com.cybevel.cloudinstitute.databinding.CircleProgressBinding;
import com.cybevel.cloudinstitute.databinding.RadioTimelineBinding;
import com.cybevel.cloudinstitute.databinding.TopicHeaderBinding;
import com.cybevel.cloudinstitute.databinding.RecyclerBinding;
import com.cybevel.cloudinstitute.databinding.TextInputBinding;
import com.cybevel.cloudinstitute.databinding.CustomIncludeBinding;
import com.cybevel.cloudinstitute.databinding.IncludeDynamicChapterBinding;
import com.cybevel.cloudinstitute.databinding.IncludeDynamicCheckBinding;
import com.cybevel.cloudinstitute.databinding.IncludeDynamicSwitchBinding;
import com.cybevel.cloudinstitute.databinding.IncludeEditTextBinding;
import com.cybevel.cloudinstitute.databinding.IncludeHomeMallBinding;
import com.cybevel.cloudinstitute.databinding.IncludeMemershipHeaderBinding;
import com.cybevel.cloudinstitute.databinding.IncludePersonalDynamicBinding;
import com.cybevel.cloudinstitute.databinding.IncludePostTradeCountBinding;
import com.cybevel.cloudinstitute.databinding.IncludePostTradeInputBinding2;
import com.cybevel.cloudinstitute.databinding.IncludePublishArticleBinding;
import com.cybevel.cloudinstitute.databinding.IncludePublishCardBinding;
import com.cybevel.cloudinstitute.databinding.IncludeSearchEditBinding;
import com.cybevel.cloudinstitute.databinding.IncludeSearchRelClickBinding;
import com.cybevel.cloudinstitute.databinding.IncludeTitleArticleBinding;
import com.cybevel.cloudinstitute.databinding.IncludeTopicHeaderBinding;
import com.cybevel.cloudinstitute.databinding.IncludeUploadImgBinding2;
import com.cybevel.cloudinstitute.databinding.Index6Binding;
import com.cybevel.cloudinstitute.databinding.ItemBalanceOrder2Binding;
import com.cybevel.cloudinstitute.databinding.ItemDataListBinding;
import com.cybevel.cloudinstitute.databinding.ItemDiscussionsLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ItemDiscussionsVipLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ItemEvaluateLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ItemDiscussBindingImpl;
import com.cybevel.cloudinstitute.databinding.ItemCourseListBindingImpl;
import com.cybevel.cloudinstitute.databinding.ItemOrderBindingImpl;
import com.cybevel.cloudinstitute.databinding.ActivityExamResultBindingImpl;
import com.cybevel.cloudinstitute.databinding.ItemWithdrawBindingImpl;
import com.cybevel.cloudinstitute.databinding.ItemCardOrderBindingImpl;
import com.cybevel.cloudinstitute.databinding.ItemGroupCardBindingImpl;
import com.cybevel.cloudinstitute.databinding.ItemGroupBuyBindingImpl;
import com.cybevel.cloudinstitute.databinding.ItemEmptyStateBindingImpl;
import com.cybevel.cloudinstitute.databinding.LayoutExameTitleBinding;
import com.cybevel.cloudinstitute.databinding.LayoutFragmentQuesanswerlistHeaderBinding;
import com.cybevel.cloudinstitute.databinding.LayoutParseAnswerViewBinding;
import com.cybevel.cloudinstitute.databinding.LayoutResultCorrect100Binding;
import com.cybevel.cloudinstitute.databinding.LayoutResultCorrect100EBinding;
import com.cybevel.cloudinstitute.databinding.LayoutShareBinding;
import com.cybevel.cloudinstitute.databinding.MainHometopicFootlayoutBinding;
import com.cybevel.cloudinstitute.databinding.MainNoticeFootlayoutBinding;
import com.cybevel.cloudinstitute.databinding.PopwindowOveryearsBinding;
import com.cybevel.cloudinstitute.databinding.TitlebarDatabindingBinding;
import com.cybevel.cloudinstitute.databinding.TitlebarLayoutBinding;
import com.cybevel.cloudinstitute.databinding.TitlebarPointBinding2;
import com.cybevel.cloudinstitute.databinding.ViewBookItemBinding;
import com.cybevel.cloudinstitute.databinding.ViewBookPackageBinding;
import com.cybevel.cloudinstitute.databinding.ViewJeaemptySmallLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ViewLightEmptyBinding2;
import com.cybevel.cloudinstitute.databinding.ViewLightEmptyErrorBinding2;
import com.cybevel.cloudinstitute.databinding.MerchandiseDetailBindingImpl;
import com.cybevel.cloudinstitute.databinding.MerchandiseIntroduceBindingImpl;
import com.cybevel.cloudinstitute.databinding.ReplyListBindingImpl;
import com.cybevel.cloudinstitute.databinding.TaskItemBindingImpl;
import com.cybevel.cloudinstitute.databinding.ExamAnswerBindingImpl;
import com.cybevel.cloudinstitute.databinding.EmptyDataBindingImpl;
import com.cybevel.cloudinstitute.databinding.SignInBindingImpl;
import com.cybevel.cloudinstitute.databinding.SignInWeekBindingImpl;
import com.cybevel.cloudinstitute.databinding.ViewTabTimelineBinding;
import com.cybevel.cloudinstitute.databinding.ViewTabUserinfoBinding;
import com.cybevel.cloudinstitute.databinding.TabCentreItemBinding;
import com.cybevel.cloudinstitute.databinding.ViewUpvoteviewBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAppSettingBinding2;
import com.cybevel.cloudinstitute.databinding.ActivityAskManagerLayoutBinding;
import com.cybevel.cloudinstitute.databinding.ActivityAssociatedPhoneBinding2;
import com.cybevel.cloudinstitute.databinding.ActivityAuthenticationBinding2;

/**
 * Answers the lookups the data binding runtime makes on a DataBinderMapper. The class keeps no
 * per-call state: each getDataBinder call reads the static table and allocates a new binding, so
 * two calls for the same view return two different objects. Layouts missing from the table are
 * answered with null or 0 rather than an exception.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout resource ids to the internal indices used by the switch below.
  private static final SparseIntArray layoutIdLookup = new SparseIntArray(241);

  static {
    // Indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
    // getDataBinder and getLayoutId both read 0 as "not mapped", so an entry stored with index 0
    // would look absent and its layout would never be bound.
    layoutIdLookup.put(R.layout.activity_review_exam, 1);
    // Each stored value is a private case number, not a resource id. For example,
    // R.layout.fragment_ranking_list_header stores 2, and getDataBinder turns that into case 2 and
    // the expected tag "layout/fragment_ranking_list_header_0".
    layoutIdLookup.put(R.layout.fragment_ranking_list_header, 2);
    // SparseIntArray keeps its keys sorted and each put binary-searches for its slot, so the puts
    // may come in any order of resource id. Each later lookup is a binary search over the 243
    // keys, which takes about eight comparisons.
    layoutIdLookup.put(R.layout.dialog_red_envelop_getting, 3);
    // item_user_order is stored at 4, so case 4 is the only place its binding is built. If this
    // number changed without the case label, the layout would be sent to another layout's tag
    // check, and a correctly tagged view would then fail with IllegalArgumentException.
    layoutIdLookup.put(R.layout.item_user_order, 4);
    layoutIdLookup.put(R.layout.activity_over_year_result, 5);
    // layout_card_order_second_new (6), layout_card_order_new (120) and layout_blance_ex_header
    // (207) each get their own key and their own binding class. Sharing part of a name has no
    // effect on the lookup.
    layoutIdLookup.put(R.layout.layout_card_order_second_new, 6);
    layoutIdLookup.put(R.layout.dialog_study_checkin, 7);
    // Trace: getDataBinder(component, view, R.layout.dialog_ad) reads 8 here and takes case 8. It
    // succeeds only when the view's tag is exactly "layout/dialog_ad_0", and then returns a new
    // DialogAdBinding2.
    layoutIdLookup.put(R.layout.dialog_ad, 8);
    // fragment_home_header (9) and fragment_home (22) are separate keys. Their tags differ before
    // the "_0" suffix, so neither case accepts the other layout's view.
    layoutIdLookup.put(R.layout.fragment_home_header, 9);
    layoutIdLookup.put(R.layout.fragmen_favorit_ex, 10);
    // activity_add_ask here and activity_add_ask_vip at 111 are distinct entries. Each case
    // compares the whole tag, so a view inflated from one of these layouts can never be bound as
    // the other.
    layoutIdLookup.put(R.layout.activity_add_ask, 11);
    // dialog_red_envelop (12) and dialog_red_envelop_getting (3) share a prefix. The tag checks
    // use equals rather than startsWith, so the shorter name gives no match for the longer tag.
    layoutIdLookup.put(R.layout.dialog_red_envelop, 12);
    layoutIdLookup.put(R.layout.fragment_personal_account, 13);
    layoutIdLookup.put(R.layout.activity_cybevel_topline, 14);
    // layout_result_correct_100 (15) and layout_result_correct_100_e (89) differ only by a suffix.
    // A view tagged "layout/layout_result_correct_100_e_0" that reached case 15 would throw rather
    // than match.
    layoutIdLookup.put(R.layout.layout_result_correct_100, 15);
    layoutIdLookup.put(R.layout.activity_withdraw, 16);
    layoutIdLookup.put(R.layout.item_publish_goods_list, 17);
    layoutIdLookup.put(R.layout.activity_do_exame_child, 18);
    layoutIdLookup.put(R.layout.activity_add_answer_vip_ask, 19);
    layoutIdLookup.put(R.layout.fragment_do_child_looking_btn, 20);
    layoutIdLookup.put(R.layout.popwindow_overyears, 21);
    // Within this table the index is the only link from a resource id to a case. Two layouts that
    // happen to map to the same binding class still need their own keys and their own cases.
    layoutIdLookup.put(R.layout.fragment_home, 22);
    layoutIdLookup.put(R.layout.view_tab_userinfo, 23);
    // A second put for the same R.layout id would overwrite the earlier index. The earlier case
    // would then become unreachable, with no error at class load.
    layoutIdLookup.put(R.layout.activity_setpassword, 24);
    layoutIdLookup.put(R.layout.activity_qrcode_layout, 25);
    layoutIdLookup.put(R.layout.activity_new_dynamic, 26);
    layoutIdLookup.put(R.layout.fragment_timeline_header, 27);
    layoutIdLookup.put(R.layout.activity_exam_point_wrap, 28);
    layoutIdLookup.put(R.layout.activity_change_learning_type, 29);
    layoutIdLookup.put(R.layout.activity_video_balance, 30);
    layoutIdLookup.put(R.layout.view_tab_timeline, 31);
    layoutIdLookup.put(R.layout.activity_study_plan, 32);
    // activity_forgetpwd3 (33) and activity_forgetpwd2 (65) lead to different binding classes. The
    // number in a layout name plays no part in choosing the index.
    layoutIdLookup.put(R.layout.activity_forgetpwd3, 33);
    layoutIdLookup.put(R.layout.activity_user_cash, 34);
    layoutIdLookup.put(R.layout.fragment_evaluate_list, 35);
    layoutIdLookup.put(R.layout.include_title_article, 36);
    // The four blance_bottom layouts sit at 37, 70, 102 and 216. Indices follow the order of these
    // put calls, not the names, so adding a layout never requires renumbering the existing ones.
    layoutIdLookup.put(R.layout.blance_bottom3, 37);
    layoutIdLookup.put(R.layout.fragment_ydxx_tab_timeline, 38);
    layoutIdLookup.put(R.layout.activity_every_day_empty, 39);
    layoutIdLookup.put(R.layout.activity_ask_manager_layout, 40);
    layoutIdLookup.put(R.layout.dialog_pay_succeed, 41);
    layoutIdLookup.put(R.layout.activity_publish_goods, 42);
    layoutIdLookup.put(R.layout.view_merchandise_introduce, 43);
    layoutIdLookup.put(R.layout.activity_quintessence_exampoint, 44);
    layoutIdLookup.put(R.layout.activity_smart_learning_setting, 45);
    layoutIdLookup.put(R.layout.activity_notice_layout, 46);
    layoutIdLookup.put(R.layout.activity_report_article, 47);
    layoutIdLookup.put(R.layout.header_examination_detail, 48);
    layoutIdLookup.put(R.layout.layout_parse_answer_view, 49);
    // activity_user_home (50), activity_user_home_header (170) and activity_user_home_copy (235)
    // each build a different class. Each case checks only its own full tag.
    layoutIdLookup.put(R.layout.activity_user_home, 50);
    layoutIdLookup.put(R.layout.item_withdraw_layout, 51);
    // activity_kb_memberinfo (52), activity_memberinfo (146) and activity_memberinfo_introduce
    // (198) build three different classes. Their tags differ in full, so an exact comparison keeps
    // them apart.
    layoutIdLookup.put(R.layout.activity_kb_memberinfo, 52);
    layoutIdLookup.put(R.layout.include_custom_ask_everyone, 53);
    layoutIdLookup.put(R.layout.fragment_tab_vip, 54);
    // fragment_exam_point_vip_answer (55) and fragment_exam_point_answer (196) build different
    // classes. Their tags differ in the middle of the name, and equals compares every character.
    layoutIdLookup.put(R.layout.fragment_exam_point_vip_answer, 55);
    layoutIdLookup.put(R.layout.activity_accumulate_points, 56);
    // activity_do_exame_questions (57) and activity_do_exame_questions_item (227) are separate
    // keys. The longer tag fails the shorter layout's check because "_item" comes before the "_0"
    // suffix.
    layoutIdLookup.put(R.layout.activity_do_exame_questions, 57);
    layoutIdLookup.put(R.layout.include_publish_card, 58);
    layoutIdLookup.put(R.layout.view_light_empty_error, 59);
    layoutIdLookup.put(R.layout.activity_post_trade_success, 60);
    layoutIdLookup.put(R.layout.activity_authentication_status, 61);
    layoutIdLookup.put(R.layout.fragment_tab_centre, 62);
    layoutIdLookup.put(R.layout.activity_add_answer_ask, 63);
    layoutIdLookup.put(R.layout.activity_publish_essential, 64);
    // activity_forgetpwd2 is bound by ActivityRegisterBindingImpl in case 65. The class built for
    // a layout is fixed in that case and is not derived from the layout's name.
    layoutIdLookup.put(R.layout.activity_forgetpwd2, 65);
    layoutIdLookup.put(R.layout.view_jeaempty_small_layout, 66);
    layoutIdLookup.put(R.layout.activity_question_detail, 67);
    layoutIdLookup.put(R.layout.view_book_package, 68);
    // view_signin_days (69), view_signin_days_navigation (101), dialog_sign_in_new (93) and
    // dialog_sign_in (164) build four different classes. A change to one of them does not reach
    // the others.
    layoutIdLookup.put(R.layout.view_signin_days, 69);
    layoutIdLookup.put(R.layout.blance_bottom2, 70);
    layoutIdLookup.put(R.layout.layout_fragment_quesanswerlist_header, 71);
    layoutIdLookup.put(R.layout.fragment_collect_point_layout, 72);
    layoutIdLookup.put(R.layout.include_personal_dynamic, 73);
    layoutIdLookup.put(R.layout.include_edit_text, 74);
    layoutIdLookup.put(R.layout.fragment_over_year, 75);
    layoutIdLookup.put(R.layout.item_notice_comment_layout, 76);
    layoutIdLookup.put(R.layout.activity_yidian_search_user_item, 77);
    layoutIdLookup.put(R.layout.activity_order_details, 78);
    layoutIdLookup.put(R.layout.include_dynamic_check, 79);
    layoutIdLookup.put(R.layout.include_publish_article, 80);
    layoutIdLookup.put(R.layout.fragment_yidian_init, 81);
    layoutIdLookup.put(R.layout.fragment_quesanswerlist, 82);
    layoutIdLookup.put(R.layout.activity_personal_ask_layout, 83);
    layoutIdLookup.put(R.layout.include_memership_header, 84);
    layoutIdLookup.put(R.layout.dialog_achievements_content, 85);
    layoutIdLookup.put(R.layout.fragment_ranking_learn_item, 86);
    layoutIdLookup.put(R.layout.dialog_learn_star_rules, 87);
    layoutIdLookup.put(R.layout.fragment_do_exame_answer_sheet_head, 88);
    layoutIdLookup.put(R.layout.layout_result_correct_100_e, 89);
    layoutIdLookup.put(R.layout.activity_authentication, 90);
    layoutIdLookup.put(R.layout.activity_classify_layout, 91);
    // A layout must be listed here for getLayoutId to return its id. Any R.layout field missing
    // from the table makes that method answer 0, even if the field exists.
    layoutIdLookup.put(R.layout.activity_ranking, 92);
    // dialog_sign_in_new is stored at 93 and dialog_sign_in at 164. These separate indices lead to
    // SignInBinding and IntegralSummaryBinding respectively.
    layoutIdLookup.put(R.layout.dialog_sign_in_new, 93);
    layoutIdLookup.put(R.layout.view_merchandise_detail, 94);
    layoutIdLookup.put(R.layout.header_exampoint_view, 95);
    layoutIdLookup.put(R.layout.activity_search_user, 96);
    layoutIdLookup.put(R.layout.activity_sigin, 97);
    layoutIdLookup.put(R.layout.fragment_exame_new, 98);
    layoutIdLookup.put(R.layout.main_notice_footlayout, 99);
    // activity_paper_comment (100), activity_comment_list (143) and activity_question_detail (67)
    // build CommentBindingImpl, CommentBinding and CommentBinding3. These are three distinct
    // classes despite the similar names.
    layoutIdLookup.put(R.layout.activity_paper_comment, 100);
    layoutIdLookup.put(R.layout.view_signin_days_navigation, 101);
    layoutIdLookup.put(R.layout.blance_bottom1, 102);
    layoutIdLookup.put(R.layout.activity_square_topic, 103);
    layoutIdLookup.put(R.layout.view_mymembershipitem, 104);
    layoutIdLookup.put(R.layout.chersult_bottom_layout_new, 105);
    layoutIdLookup.put(R.layout.activity_cash_layout, 106);
    layoutIdLookup.put(R.layout.item_data_list, 107);
    layoutIdLookup.put(R.layout.include_search_rel_click, 108);
    layoutIdLookup.put(R.layout.activity_ydxx_collect_layout, 109);
    // The four balance layouts, activity_balance_merchandise (110), activity_balance_ex_new (115),
    // activity_balance (119) and activity_balance_ex (155), each have a dedicated case and class.
    layoutIdLookup.put(R.layout.activity_balance_merchandise, 110);
    // activity_add_ask_vip (111) builds ExamAnswerBinding, and activity_answer_vip_zone_layout
    // (205) builds ExamAnswerBindingImpl. These are two separate classes.
    layoutIdLookup.put(R.layout.activity_add_ask_vip, 111);
    layoutIdLookup.put(R.layout.activity_gold_layout, 112);
    layoutIdLookup.put(R.layout.include_upload_img, 113);
    layoutIdLookup.put(R.layout.include_post_trade_input, 114);
    layoutIdLookup.put(R.layout.activity_balance_ex_new, 115);
    layoutIdLookup.put(R.layout.layout_exam_answerheader4, 116);
    layoutIdLookup.put(R.layout.chersult_bottom_layout, 117);
    layoutIdLookup.put(R.layout.activity_change_domain, 118);
    layoutIdLookup.put(R.layout.activity_balance, 119);
    layoutIdLookup.put(R.layout.layout_card_order_new, 120);
    layoutIdLookup.put(R.layout.activity_error_feedback, 121);
    layoutIdLookup.put(R.layout.titlebar_layout, 122);
    layoutIdLookup.put(R.layout.activity_yidian_search, 123);
    layoutIdLookup.put(R.layout.activity_base_result, 124);
    layoutIdLookup.put(R.layout.fragment_ranking_learn, 125);
    layoutIdLookup.put(R.layout.item_balance_order_2, 126);
    layoutIdLookup.put(R.layout.fragment_exampoint_content, 127);
    layoutIdLookup.put(R.layout.activity_addmsg_vip, 128);
    // activity_goods_list (129) and activity_choose_slidebar (137) are distinct keys, but both
    // cases build SchoolSearchBinding2. A change to that class's constructor therefore affects
    // both layouts.
    layoutIdLookup.put(R.layout.activity_goods_list, 129);
    layoutIdLookup.put(R.layout.activity_select_content_form, 130);
    layoutIdLookup.put(R.layout.view_tabcentre_itemview, 131);
    layoutIdLookup.put(R.layout.activity_do_exame_child_read, 132);
    layoutIdLookup.put(R.layout.activity_relation_list, 133);
    layoutIdLookup.put(R.layout.view_upvoteview, 134);
    layoutIdLookup.put(R.layout.activity_perfect_information, 135);
    layoutIdLookup.put(R.layout.fragment_examination_point_detail_web_detail, 136);
    // This entry leads to case 137, which constructs the same class as case 129. The two cases
    // still differ in the tag they accept.
    layoutIdLookup.put(R.layout.activity_choose_slidebar, 137);
    layoutIdLookup.put(R.layout.include_search_edit, 138);
    layoutIdLookup.put(R.layout.fragment_yidian, 139);
    layoutIdLookup.put(R.layout.fragment_ranking_learn_header, 140);
    layoutIdLookup.put(R.layout.fragment_analysis_questions, 141);
    layoutIdLookup.put(R.layout.activity_main, 142);
    layoutIdLookup.put(R.layout.activity_comment_list, 143);
    layoutIdLookup.put(R.layout.activity_noticelist, 144);
    layoutIdLookup.put(R.layout.layout_exame_title, 145);
    layoutIdLookup.put(R.layout.activity_memberinfo, 146);
    layoutIdLookup.put(R.layout.view_book_item, 147);
    layoutIdLookup.put(R.layout.activity_yidian_article_detail, 148);
    layoutIdLookup.put(R.layout.activity_first_launcher, 149);
    layoutIdLookup.put(R.layout.item_evaluate_layout, 150);
    layoutIdLookup.put(R.layout.dialog_grasp_exampoint, 151);
    layoutIdLookup.put(R.layout.dialog_pakage, 152);
    // activity_goods_list_new (153) builds SchoolSearchPagerBinding, not the class used by
    // activity_goods_list at 129.
    layoutIdLookup.put(R.layout.activity_goods_list_new, 153);
    layoutIdLookup.put(R.layout.fragment_search_school, 154);
    layoutIdLookup.put(R.layout.activity_balance_ex, 155);
    layoutIdLookup.put(R.layout.custom_keyboard_layout, 156);
    layoutIdLookup.put(R.layout.header_time_line, 157);
    layoutIdLookup.put(R.layout.activity_test_results, 158);
    layoutIdLookup.put(R.layout.activity_do_exame, 159);
    layoutIdLookup.put(R.layout.index_6, 160);
    layoutIdLookup.put(R.layout.fragment_examination_point_detail2, 161);
    layoutIdLookup.put(R.layout.activity_test1, 162);
    layoutIdLookup.put(R.layout.activity_associated_phone, 163);
    // dialog_sign_in maps to 164. Its case accepts only "layout/dialog_sign_in_0", so a
    // dialog_sign_in_new view passed with this id throws.
    layoutIdLookup.put(R.layout.dialog_sign_in, 164);
    layoutIdLookup.put(R.layout.activity_image_layout, 165);
    layoutIdLookup.put(R.layout.include_post_trade_count, 166);
    layoutIdLookup.put(R.layout.activity_post_trade, 167);
    layoutIdLookup.put(R.layout.activity_exam_point_feedback, 168);
    layoutIdLookup.put(R.layout.include_dynamic_chapter, 169);
    layoutIdLookup.put(R.layout.activity_user_home_header, 170);
    // activity_bought_layout (171) and fragment_over_years_content (231) both lead to cases that
    // construct IndicatorPagerBinding2. Each case still checks its own tag first.
    layoutIdLookup.put(R.layout.activity_bought_layout, 171);
    layoutIdLookup.put(R.layout.fragment_do_exame_answer_sheet, 172);
    layoutIdLookup.put(R.layout.titlebar_point, 173);
    layoutIdLookup.put(R.layout.include_home_mall, 174);
    layoutIdLookup.put(R.layout.item_discussions_vip_layout, 175);
    layoutIdLookup.put(R.layout.activity_vip_private_coach, 176);
    layoutIdLookup.put(R.layout.activity_question_concern, 177);
    layoutIdLookup.put(R.layout.header_topic_square, 178);
    layoutIdLookup.put(R.layout.fragment_do_child_looking, 179);
    layoutIdLookup.put(R.layout.activity_error_list_layout, 180);
    layoutIdLookup.put(R.layout.fragment_examination_point_detail_web_explain, 181);
    layoutIdLookup.put(R.layout.dialog_learn_star, 182);
    layoutIdLookup.put(R.layout.activity_merchandise_detail, 183);
    layoutIdLookup.put(R.layout.activity_selected, 184);
    layoutIdLookup.put(R.layout.dialog_count_down, 185);
    layoutIdLookup.put(R.layout.activity_public_course, 186);
    layoutIdLookup.put(R.layout.activity_guide1, 187);
    // fragment_tag_time_line_inner (188) and fragment_tag_time_line_inner1 (214) differ by one
    // character before the suffix. Their tags therefore never match each other's case.
    layoutIdLookup.put(R.layout.fragment_tag_time_line_inner, 188);
    layoutIdLookup.put(R.layout.view_merchandise_messages, 189);
    layoutIdLookup.put(R.layout.activity_addmsg, 190);
    layoutIdLookup.put(R.layout.activity_exampoint_introdution, 191);
    layoutIdLookup.put(R.layout.view_light_empty, 192);
    layoutIdLookup.put(R.layout.activity_webview_common, 193);
    layoutIdLookup.put(R.layout.fragment_vipchild, 194);
    layoutIdLookup.put(R.layout.activity_manage_address, 195);
    layoutIdLookup.put(R.layout.fragment_exam_point_answer, 196);
    layoutIdLookup.put(R.layout.main_hometopic_footlayout, 197);
    layoutIdLookup.put(R.layout.activity_memberinfo_introduce, 198);
    layoutIdLookup.put(R.layout.activity_timeline_detail_item, 199);
    layoutIdLookup.put(R.layout.activity_authorized, 200);
    layoutIdLookup.put(R.layout.fragment_timeline_item_topic, 201);
    layoutIdLookup.put(R.layout.dialog_study_plance, 202);
    layoutIdLookup.put(R.layout.activity_publish_article, 203);
    layoutIdLookup.put(R.layout.include_add_picture, 204);
    layoutIdLookup.put(R.layout.activity_answer_vip_zone_layout, 205);
    layoutIdLookup.put(R.layout.dialog_achievements, 206);
    layoutIdLookup.put(R.layout.layout_blance_ex_header, 207);
    layoutIdLookup.put(R.layout.dialog_weekly, 208);
    layoutIdLookup.put(R.layout.fragment_exam_point_content_header, 209);
    layoutIdLookup.put(R.layout.activity_my_membership, 210);
    layoutIdLookup.put(R.layout.fragment_ranking_qalist_header, 211);
    layoutIdLookup.put(R.layout.view_nodata_todo, 212);
    layoutIdLookup.put(R.layout.item_discussions_layout, 213);
    layoutIdLookup.put(R.layout.fragment_tag_time_line_inner1, 214);
    layoutIdLookup.put(R.layout.fragment_square, 215);
    // blance_bottom is the unnumbered member of the blance_bottom group. It builds
    // BlanceBottomBinding2, unlike the Blance_bottom1/2/3Binding classes used for the numbered
    // layouts.
    layoutIdLookup.put(R.layout.blance_bottom, 216);
    layoutIdLookup.put(R.layout.activity_app_setting, 217);
    layoutIdLookup.put(R.layout.activity_integration_market, 218);
    layoutIdLookup.put(R.layout.activity_modify_gender, 219);
    layoutIdLookup.put(R.layout.fragment_webview_common, 220);
    layoutIdLookup.put(R.layout.activity_test_results_correct_100p, 221);
    layoutIdLookup.put(R.layout.activity_send_goods, 222);
    layoutIdLookup.put(R.layout.fragment_do_exame_answer_sheet_content, 223);
    layoutIdLookup.put(R.layout.activity_personal_account_new, 224);
    layoutIdLookup.put(R.layout.dialog_first_achievements, 225);
    layoutIdLookup.put(R.layout.titlebar_databinding, 226);
    layoutIdLookup.put(R.layout.activity_do_exame_questions_item, 227);
    layoutIdLookup.put(R.layout.fragment_tab_timeline, 228);
    layoutIdLookup.put(R.layout.activity_web_test, 229);
    layoutIdLookup.put(R.layout.fragment_ydxx_collect_layout, 230);
    // This index, 231, leads to a second use of IndicatorPagerBinding2; the first is at 171.
    layoutIdLookup.put(R.layout.fragment_over_years_content, 231);
    layoutIdLookup.put(R.layout.dialog_learn_star_big_package, 232);
    layoutIdLookup.put(R.layout.include_dynamic_switch, 233);
    layoutIdLookup.put(R.layout.fragment_user_cash, 234);
    layoutIdLookup.put(R.layout.activity_user_home_copy, 235);
    layoutIdLookup.put(R.layout.activity_payment_result, 236);
    layoutIdLookup.put(R.layout.dialog_learn_star_content, 237);
    layoutIdLookup.put(R.layout.layout_share, 238);
    layoutIdLookup.put(R.layout.include_topic_header, 239);
    // After this put the table holds 240 entries, one below the initial capacity passed to the
    // constructor.
    layoutIdLookup.put(R.layout.activity_answer_results1, 240);
    // The initial capacity given to the SparseIntArray above is 241. Entries beyond that only
    // grow the array; it does not fail.
    layoutIdLookup.put(R.layout.activity_group_buying, 241);
    // activity_book_index and view_book_index_header are the last two entries. Their values must
    // stay equal to the case labels 242 and 243 in getDataBinder.
    layoutIdLookup.put(R.layout.activity_book_index, 242);
    // 243 is the highest index. getLayoutId only tests whether a value is above 0, so the exact
    // number matters only to the switch.
    layoutIdLookup.put(R.layout.view_book_index_header, 243);
  }

  /**
   * Builds the binding for a layout inflated into a single root view. It returns null when
   * layoutId is not in the table. It throws RuntimeException when a mapped view has no tag, and
   * IllegalArgumentException when the tag names another layout or another variant. Each successful
   * call constructs a new binding from bindingComponent and view; nothing is cached here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key, such as an id that no put above registered.
    // The next check turns that 0 into a null result.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Only a positive index goes further. For unmapped ids the view is never touched: a null view
    // with an unmapped id returns null, while a null view with a mapped id fails on getTag with a
    // NullPointerException.
    if(localizedLayoutId > 0) {
      // The tag is read once and then used by the chosen case for both the comparison and the
      // error message.
      final Object tag = view.getTag();
      // This check runs before the switch so every case can assume a non-null tag. Without it, a
      // null tag would fail every literal equals and reach the case's IllegalArgumentException as
      // "Received: null", instead of this RuntimeException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // As the table is filled, each index from 1 to 243 has its own case, and each case ends in a
      // return or a throw. So the switch finishes normally only if a put value ever lacks a
      // matching case.
      switch(localizedLayoutId) {
        // Reached for R.layout.activity_review_exam, which the table stores as 1.
        case 1: {
          // The string literal sits on the left of equals, so the test is false for any tag that
          // is not a String with exactly this text, for example an object some other code stored
          // with setTag.
          if ("layout/activity_review_exam_0".equals(tag)) {
            // A new binding is constructed on every call, so binding the same view twice yields
            // two separate objects.
            return new ActivityReviewExamBinding(bindingComponent, view);
          }
          // The message names the expected layout and appends the received tag through string
          // concatenation. For example, "layout-land/activity_review_exam_0" would be reported as
          // received, because only the "layout/" form with "_0" is accepted.
          throw new IllegalArgumentException("The tag for activity_review_exam is invalid. Received: " + tag);
        }
        // Index 2 comes from fragment_ranking_list_header, and this case builds
        // HeaderRightBinding. Renaming the layout means changing the put key, this literal and the
        // message together.
        case 2: {
          if ("layout/fragment_ranking_list_header_0".equals(tag)) {
            return new HeaderRightBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_list_header is invalid. Received: " + tag);
        }
        // dialog_red_envelop_getting is checked here, and dialog_red_envelop in case 12. An exact
        // match keeps the shorter tag out of this case.
        case 3: {
          if ("layout/dialog_red_envelop_getting_0".equals(tag)) {
            return new DialogRedEnvelopGettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelop_getting is invalid. Received: " + tag);
        }
        // item_user_order builds ItemOrderBindingImpl. The put key, the tag literal and the
        // message must all name the same layout, or a correctly tagged view throws here.
        case 4: {
          if ("layout/item_user_order_0".equals(tag)) {
            return new ItemOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_user_order is invalid. Received: " + tag);
        }
        // activity_over_year_result is bound by AnswerResultBindingImpl. fragment_over_year (75)
        // and fragment_over_years_content (231) are separate entries with their own classes.
        case 5: {
          if ("layout/activity_over_year_result_0".equals(tag)) {
            return new AnswerResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_over_year_result is invalid. Received: " + tag);
        }
        // layout_card_order_second_new builds ItemGroupBuyBindingImpl, while layout_card_order_new
        // at case 120 builds ItemGroupCardBindingImpl.
        case 6: {
          if ("layout/layout_card_order_second_new_0".equals(tag)) {
            return new ItemGroupBuyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_order_second_new is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/dialog_study_checkin_0".equals(tag)) {
            return new CalendarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_study_checkin is invalid. Received: " + tag);
        }
        // Worked case: with R.layout.dialog_ad the table gives 8, and a view tagged
        // "layout/dialog_ad_0" returns a new DialogAdBinding2. A view tagged "layout/dialog_ad_1"
        // reaches the throw below instead.
        case 8: {
          if ("layout/dialog_ad_0".equals(tag)) {
            return new DialogAdBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ad is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/fragment_home_header_0".equals(tag)) {
            return new HomeFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_header is invalid. Received: " + tag);
        }
        // The key, this literal and the message all use the spelling fragmen_favorit_ex. The tag
        // must match the resource name character for character.
        case 10: {
          if ("layout/fragmen_favorit_ex_0".equals(tag)) {
            return new EmptyListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragmen_favorit_ex is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_add_ask_0".equals(tag)) {
            return new ActivityAddAskBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_ask is invalid. Received: " + tag);
        }
        // dialog_red_envelop builds DialogRedEnvelopBinding2, which is a different class from the
        // one built in case 3 for the getting dialog.
        case 12: {
          if ("layout/dialog_red_envelop_0".equals(tag)) {
            return new DialogRedEnvelopBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_red_envelop is invalid. Received: " + tag);
        }
        // fragment_personal_account builds TabMainBinding2, and activity_personal_account_new in
        // case 224 builds AccountTabsBinding. The shared words in the names do not link the two.
        case 13: {
          if ("layout/fragment_personal_account_0".equals(tag)) {
            return new TabMainBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_personal_account is invalid. Received: " + tag);
        }
        // activity_cybevel_topline builds FrameBinding, and case 223 builds FrameBindingImpl.
        // These are distinct classes, so changing one leaves the other layout unaffected.
        case 14: {
          if ("layout/activity_cybevel_topline_0".equals(tag)) {
            return new FrameBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cybevel_topline is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/layout_result_correct_100_0".equals(tag)) {
            return new LayoutResultCorrect100Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_result_correct_100 is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/item_publish_goods_list_0".equals(tag)) {
            return new ItemCourseListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_publish_goods_list is invalid. Received: " + tag);
        }
        // activity_do_exame_child builds QuestionInputBindingImpl, and
        // activity_do_exame_child_read in case 132 builds DragLayoutBindingImpl.
        case 18: {
          if ("layout/activity_do_exame_child_0".equals(tag)) {
            return new QuestionInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exame_child is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/activity_add_answer_vip_ask_0".equals(tag)) {
            return new ActivityAddAnswerVipAskBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_answer_vip_ask is invalid. Received: " + tag);
        }
        // fragment_do_child_looking_btn (20) and fragment_do_child_looking (179) build
        // CheckLookBindingImpl and LookAnswerBindingImpl. Their tags differ by the "_btn" part
        // before the suffix.
        case 20: {
          if ("layout/fragment_do_child_looking_btn_0".equals(tag)) {
            return new CheckLookBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_child_looking_btn is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/popwindow_overyears_0".equals(tag)) {
            return new PopwindowOveryearsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for popwindow_overyears is invalid. Received: " + tag);
        }
        // fragment_home builds HomeListBinding, and fragment_home_header in case 9 builds
        // HomeFragmentBinding.
        case 22: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new HomeListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/view_tab_userinfo_0".equals(tag)) {
            return new ViewTabUserinfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_userinfo is invalid. Received: " + tag);
        }
        // activity_setpassword leads to ActivitySetPasswordBindingImpl, the only class built for
        // this index.
        case 24: {
          if ("layout/activity_setpassword_0".equals(tag)) {
            return new ActivitySetPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setpassword is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/activity_qrcode_layout_0".equals(tag)) {
            return new FrameContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode_layout is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/activity_new_dynamic_0".equals(tag)) {
            return new DynamicPublishBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_dynamic is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/fragment_timeline_header_0".equals(tag)) {
            return new FragmentTimelineHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timeline_header is invalid. Received: " + tag);
        }
        // activity_exam_point_wrap is bound by ActivityMainDrawerBindingImpl. The class comes from
        // this case label, not from the layout's name.
        case 28: {
          if ("layout/activity_exam_point_wrap_0".equals(tag)) {
            return new ActivityMainDrawerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_point_wrap is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/activity_change_learning_type_0".equals(tag)) {
            return new SimpleLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_learning_type is invalid. Received: " + tag);
        }
        case 30: {
          if ("layout/activity_video_balance_0".equals(tag)) {
            return new ActivityVideoBalanceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_balance is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/view_tab_timeline_0".equals(tag)) {
            return new ViewTabTimelineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_tab_timeline is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/activity_study_plan_0".equals(tag)) {
            return new ActivityStudyPlanBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_study_plan is invalid. Received: " + tag);
        }
        // activity_forgetpwd3 builds ActivityForgetPasswordBindingImpl, while activity_forgetpwd2
        // in case 65 builds a different class.
        case 33: {
          if ("layout/activity_forgetpwd3_0".equals(tag)) {
            return new ActivityForgetPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgetpwd3 is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/activity_user_cash_0".equals(tag)) {
            return new ActivityUserCashBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_cash is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/fragment_evaluate_list_0".equals(tag)) {
            return new EvaluateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_evaluate_list is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/include_title_article_0".equals(tag)) {
            return new IncludeTitleArticleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_title_article is invalid. Received: " + tag);
        }
        // blance_bottom3 is one of four blance_bottom layouts, at 37, 70, 102 and 216. Each of
        // them checks its own full tag.
        case 37: {
          if ("layout/blance_bottom3_0".equals(tag)) {
            return new Blance_bottom3Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for blance_bottom3 is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/fragment_ydxx_tab_timeline_0".equals(tag)) {
            return new FragmentYdxxTabTimelineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ydxx_tab_timeline is invalid. Received: " + tag);
        }
        // activity_every_day_empty builds EmptyBindingImpl. The same exact-tag rule applies here
        // as in every other case.
        case 39: {
          if ("layout/activity_every_day_empty_0".equals(tag)) {
            return new EmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_every_day_empty is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/activity_ask_manager_layout_0".equals(tag)) {
            return new ActivityAskManagerLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ask_manager_layout is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/dialog_pay_succeed_0".equals(tag)) {
            return new DialogPaySucceedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pay_succeed is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/activity_publish_goods_0".equals(tag)) {
            return new FragmentIndicatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_goods is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/view_merchandise_introduce_0".equals(tag)) {
            return new MerchandiseIntroduceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_merchandise_introduce is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/activity_quintessence_exampoint_0".equals(tag)) {
            return new PackageDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_quintessence_exampoint is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/activity_smart_learning_setting_0".equals(tag)) {
            return new ActivitySmartLearningSettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_smart_learning_setting is invalid. Received: " + tag);
        }
        // activity_notice_layout builds TabMainBindingImpl, while activity_noticelist in case 144
        // builds NoticeListBindingImpl.
        case 46: {
          if ("layout/activity_notice_layout_0".equals(tag)) {
            return new TabMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_notice_layout is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/activity_report_article_0".equals(tag)) {
            return new ActivityReportArticleBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_article is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/header_examination_detail_0".equals(tag)) {
            return new QuestionDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_examination_detail is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/layout_parse_answer_view_0".equals(tag)) {
            return new LayoutParseAnswerViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_parse_answer_view is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/activity_user_home_0".equals(tag)) {
            return new ActivityUserHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_home is invalid. Received: " + tag);
        }
        case 51: {
          if ("layout/item_withdraw_layout_0".equals(tag)) {
            return new ItemWithdrawBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_withdraw_layout is invalid. Received: " + tag);
        }
        // activity_kb_memberinfo builds MemberInfoBinding, and activity_memberinfo in case 146
        // builds MemberInfoBinding2.
        case 52: {
          if ("layout/activity_kb_memberinfo_0".equals(tag)) {
            return new MemberInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_kb_memberinfo is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/include_custom_ask_everyone_0".equals(tag)) {
            return new CustomIncludeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_custom_ask_everyone is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/fragment_tab_vip_0".equals(tag)) {
            return new TabVipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_vip is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/fragment_exam_point_vip_answer_0".equals(tag)) {
            return new ListTab11Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_point_vip_answer is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/activity_accumulate_points_0".equals(tag)) {
            return new AccumulatePointsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_accumulate_points is invalid. Received: " + tag);
        }
        // activity_do_exame_questions builds EmptyReadBindingImpl. Its "_item" sibling is case
        // 227, which builds TipsBindingImpl.
        case 57: {
          if ("layout/activity_do_exame_questions_0".equals(tag)) {
            return new EmptyReadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exame_questions is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/include_publish_card_0".equals(tag)) {
            return new IncludePublishCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_card is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/view_light_empty_error_0".equals(tag)) {
            return new ViewLightEmptyErrorBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_light_empty_error is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/activity_post_trade_success_0".equals(tag)) {
            return new FinishBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_trade_success is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/activity_authentication_status_0".equals(tag)) {
            return new EmptyStatusBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication_status is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/fragment_tab_centre_0".equals(tag)) {
            return new UserCenterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_centre is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/activity_add_answer_ask_0".equals(tag)) {
            return new AnswerAskBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_answer_ask is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/activity_publish_essential_0".equals(tag)) {
            return new NoteEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_essential is invalid. Received: " + tag);
        }
        // activity_forgetpwd2 is bound by ActivityRegisterBindingImpl. A view from
        // activity_forgetpwd3 passed with this id throws, because its tag differs in the digit.
        case 65: {
          if ("layout/activity_forgetpwd2_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgetpwd2 is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/view_jeaempty_small_layout_0".equals(tag)) {
            return new ViewJeaemptySmallLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_jeaempty_small_layout is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/activity_question_detail_0".equals(tag)) {
            return new CommentBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_detail is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/view_book_package_0".equals(tag)) {
            return new ViewBookPackageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_book_package is invalid. Received: " + tag);
        }
        // view_signin_days builds SignInBindingImpl, and view_signin_days_navigation in case 101
        // builds SignInWeekBindingImpl.
        case 69: {
          if ("layout/view_signin_days_0".equals(tag)) {
            return new SignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_signin_days is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout/blance_bottom2_0".equals(tag)) {
            return new Blance_bottom2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for blance_bottom2 is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/layout_fragment_quesanswerlist_header_0".equals(tag)) {
            return new LayoutFragmentQuesanswerlistHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_fragment_quesanswerlist_header is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout/fragment_collect_point_layout_0".equals(tag)) {
            return new ErrorExamBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collect_point_layout is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/include_personal_dynamic_0".equals(tag)) {
            return new IncludePersonalDynamicBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_personal_dynamic is invalid. Received: " + tag);
        }
        case 74: {
          if ("layout/include_edit_text_0".equals(tag)) {
            return new IncludeEditTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_edit_text is invalid. Received: " + tag);
        }
        // fragment_over_year builds TestTypeBinding. Its tag "layout/fragment_over_year_0" is not
        // a match for fragment_over_years_content, whose case is 231.
        case 75: {
          if ("layout/fragment_over_year_0".equals(tag)) {
            return new TestTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_over_year is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout/item_notice_comment_layout_0".equals(tag)) {
            return new ItemDiscussBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_notice_comment_layout is invalid. Received: " + tag);
        }
        case 77: {
          if ("layout/activity_yidian_search_user_item_0".equals(tag)) {
            return new ActivityYidianSearchUserItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_yidian_search_user_item is invalid. Received: " + tag);
        }
        case 78: {
          if ("layout/activity_order_details_0".equals(tag)) {
            return new ExpressDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_details is invalid. Received: " + tag);
        }
        case 79: {
          if ("layout/include_dynamic_check_0".equals(tag)) {
            return new IncludeDynamicCheckBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_dynamic_check is invalid. Received: " + tag);
        }
        case 80: {
          if ("layout/include_publish_article_0".equals(tag)) {
            return new IncludePublishArticleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_publish_article is invalid. Received: " + tag);
        }
        case 81: {
          if ("layout/fragment_yidian_init_0".equals(tag)) {
            return new EmptyLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yidian_init is invalid. Received: " + tag);
        }
        case 82: {
          if ("layout/fragment_quesanswerlist_0".equals(tag)) {
            return new AnswerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quesanswerlist is invalid. Received: " + tag);
        }
        case 83: {
          if ("layout/activity_personal_ask_layout_0".equals(tag)) {
            return new ContentTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_ask_layout is invalid. Received: " + tag);
        }
        case 84: {
          if ("layout/include_memership_header_0".equals(tag)) {
            return new IncludeMemershipHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_memership_header is invalid. Received: " + tag);
        }
        case 85: {
          if ("layout/dialog_achievements_content_0".equals(tag)) {
            return new DialogAchievementsContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_achievements_content is invalid. Received: " + tag);
        }
        // fragment_ranking_learn_item (86), fragment_ranking_learn (125) and
        // fragment_ranking_learn_header (140) build RankingItemBinding, ListBinding and
        // RankingBinding.
        case 86: {
          if ("layout/fragment_ranking_learn_item_0".equals(tag)) {
            return new RankingItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_learn_item is invalid. Received: " + tag);
        }
        case 87: {
          if ("layout/dialog_learn_star_rules_0".equals(tag)) {
            return new DialogLearnStarRulesBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_learn_star_rules is invalid. Received: " + tag);
        }
        case 88: {
          if ("layout/fragment_do_exame_answer_sheet_head_0".equals(tag)) {
            return new TipsBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_exame_answer_sheet_head is invalid. Received: " + tag);
        }
        case 89: {
          if ("layout/layout_result_correct_100_e_0".equals(tag)) {
            return new LayoutResultCorrect100EBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_result_correct_100_e is invalid. Received: " + tag);
        }
        case 90: {
          if ("layout/activity_authentication_0".equals(tag)) {
            return new ActivityAuthenticationBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_authentication is invalid. Received: " + tag);
        }
        case 91: {
          if ("layout/activity_classify_layout_0".equals(tag)) {
            return new CourseTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_classify_layout is invalid. Received: " + tag);
        }
        case 92: {
          if ("layout/activity_ranking_0".equals(tag)) {
            return new TitleBarPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        // dialog_sign_in_new builds SignInBinding, which is a different class from
        // SignInBindingImpl in case 69.
        case 93: {
          if ("layout/dialog_sign_in_new_0".equals(tag)) {
            return new SignInBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_in_new is invalid. Received: " + tag);
        }
        case 94: {
          if ("layout/view_merchandise_detail_0".equals(tag)) {
            return new MerchandiseDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_merchandise_detail is invalid. Received: " + tag);
        }
        case 95: {
          if ("layout/header_exampoint_view_0".equals(tag)) {
            return new CircleProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_exampoint_view is invalid. Received: " + tag);
        }
        case 96: {
          if ("layout/activity_search_user_0".equals(tag)) {
            return new ActivitySearchUserBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_user is invalid. Received: " + tag);
        }
        case 97: {
          if ("layout/activity_sigin_0".equals(tag)) {
            return new ActivitySiginBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sigin is invalid. Received: " + tag);
        }
        case 98: {
          if ("layout/fragment_exame_new_0".equals(tag)) {
            return new ExamProjectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exame_new is invalid. Received: " + tag);
        }
        case 99: {
          if ("layout/main_notice_footlayout_0".equals(tag)) {
            return new MainNoticeFootlayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_notice_footlayout is invalid. Received: " + tag);
        }
        // activity_paper_comment builds CommentBindingImpl, while activity_comment_list in case
        // 143 builds CommentBinding.
        case 100: {
          if ("layout/activity_paper_comment_0".equals(tag)) {
            return new CommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_paper_comment is invalid. Received: " + tag);
        }
        case 101: {
          if ("layout/view_signin_days_navigation_0".equals(tag)) {
            return new SignInWeekBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_signin_days_navigation is invalid. Received: " + tag);
        }
        case 102: {
          if ("layout/blance_bottom1_0".equals(tag)) {
            return new Blance_bottom1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for blance_bottom1 is invalid. Received: " + tag);
        }
        case 103: {
          if ("layout/activity_square_topic_0".equals(tag)) {
            return new ActivitySquareTopicBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_square_topic is invalid. Received: " + tag);
        }
        case 104: {
          if ("layout/view_mymembershipitem_0".equals(tag)) {
            return new TaskItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_mymembershipitem is invalid. Received: " + tag);
        }
        case 105: {
          if ("layout/chersult_bottom_layout_new_0".equals(tag)) {
            return new ChersultBottomLayoutNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chersult_bottom_layout_new is invalid. Received: " + tag);
        }
        case 106: {
          if ("layout/activity_cash_layout_0".equals(tag)) {
            return new CashRechargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_cash_layout is invalid. Received: " + tag);
        }
        case 107: {
          if ("layout/item_data_list_0".equals(tag)) {
            return new ItemDataListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_data_list is invalid. Received: " + tag);
        }
        case 108: {
          if ("layout/include_search_rel_click_0".equals(tag)) {
            return new IncludeSearchRelClickBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_search_rel_click is invalid. Received: " + tag);
        }
        case 109: {
          if ("layout/activity_ydxx_collect_layout_0".equals(tag)) {
            return new ActivityYdxxCollectLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ydxx_collect_layout is invalid. Received: " + tag);
        }
        case 110: {
          if ("layout/activity_balance_merchandise_0".equals(tag)) {
            return new ConfirmOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_merchandise is invalid. Received: " + tag);
        }
        // activity_add_ask_vip builds ExamAnswerBinding, and case 205 builds
        // ExamAnswerBindingImpl.
        case 111: {
          if ("layout/activity_add_ask_vip_0".equals(tag)) {
            return new ExamAnswerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_ask_vip is invalid. Received: " + tag);
        }
        case 112: {
          if ("layout/activity_gold_layout_0".equals(tag)) {
            return new GoldRechargeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_gold_layout is invalid. Received: " + tag);
        }
        case 113: {
          if ("layout/include_upload_img_0".equals(tag)) {
            return new IncludeUploadImgBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_upload_img is invalid. Received: " + tag);
        }
        case 114: {
          if ("layout/include_post_trade_input_0".equals(tag)) {
            return new IncludePostTradeInputBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_post_trade_input is invalid. Received: " + tag);
        }
        // activity_balance_ex_new builds ExchangeItemBindingImpl, and activity_balance_ex in case
        // 155 builds BalanceBindingImpl.
        case 115: {
          if ("layout/activity_balance_ex_new_0".equals(tag)) {
            return new ExchangeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_ex_new is invalid. Received: " + tag);
        }
        case 116: {
          if ("layout/layout_exam_answerheader4_0".equals(tag)) {
            return new ItemEmptyStateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_exam_answerheader4 is invalid. Received: " + tag);
        }
        case 117: {
          if ("layout/chersult_bottom_layout_0".equals(tag)) {
            return new ChersultBottomLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chersult_bottom_layout is invalid. Received: " + tag);
        }
        case 118: {
          if ("layout/activity_change_domain_0".equals(tag)) {
            return new DomainSettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_domain is invalid. Received: " + tag);
        }
        // activity_balance builds ExamEvaluateBindingImpl. Its tag "layout/activity_balance_0" is
        // shorter than those of the balance_ex variants, and equals rejects all of them here.
        case 119: {
          if ("layout/activity_balance_0".equals(tag)) {
            return new ExamEvaluateBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance is invalid. Received: " + tag);
        }
        // layout_card_order_new builds ItemGroupCardBindingImpl, and its "second" variant is case
        // 6.
        case 120: {
          if ("layout/layout_card_order_new_0".equals(tag)) {
            return new ItemGroupCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_order_new is invalid. Received: " + tag);
        }
        case 121: {
          if ("layout/activity_error_feedback_0".equals(tag)) {
            return new RegisterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_feedback is invalid. Received: " + tag);
        }
        case 122: {
          if ("layout/titlebar_layout_0".equals(tag)) {
            return new TitlebarLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for titlebar_layout is invalid. Received: " + tag);
        }
        case 123: {
          if ("layout/activity_yidian_search_0".equals(tag)) {
            return new ActivityYidianSearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_yidian_search is invalid. Received: " + tag);
        }
        case 124: {
          if ("layout/activity_base_result_0".equals(tag)) {
            return new ExamResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_base_result is invalid. Received: " + tag);
        }
        case 125: {
          if ("layout/fragment_ranking_learn_0".equals(tag)) {
            return new ListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_learn is invalid. Received: " + tag);
        }
        case 126: {
          if ("layout/item_balance_order_2_0".equals(tag)) {
            return new ItemBalanceOrder2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_balance_order_2 is invalid. Received: " + tag);
        }
        case 127: {
          if ("layout/fragment_exampoint_content_0".equals(tag)) {
            return new RecyclerAppBarBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exampoint_content is invalid. Received: " + tag);
        }
        case 128: {
          if ("layout/activity_addmsg_vip_0".equals(tag)) {
            return new TextInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_addmsg_vip is invalid. Received: " + tag);
        }
        // This case and case 137 both construct SchoolSearchBinding2, each after checking its own
        // tag. A change to that class's constructor therefore affects activity_goods_list and
        // activity_choose_slidebar together.
        case 129: {
          if ("layout/activity_goods_list_0".equals(tag)) {
            return new SchoolSearchBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_list is invalid. Received: " + tag);
        }
        case 130: {
          if ("layout/activity_select_content_form_0".equals(tag)) {
            return new ActivitySelectContentFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_content_form is invalid. Received: " + tag);
        }
        case 131: {
          if ("layout/view_tabcentre_itemview_0".equals(tag)) {
            return new TabCentreItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_tabcentre_itemview is invalid. Received: " + tag);
        }
        case 132: {
          if ("layout/activity_do_exame_child_read_0".equals(tag)) {
            return new DragLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exame_child_read is invalid. Received: " + tag);
        }
        case 133: {
          if ("layout/activity_relation_list_0".equals(tag)) {
            return new ActivityRelationListBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_relation_list is invalid. Received: " + tag);
        }
        case 134: {
          if ("layout/view_upvoteview_0".equals(tag)) {
            return new ViewUpvoteviewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_upvoteview is invalid. Received: " + tag);
        }
        case 135: {
          if ("layout/activity_perfect_information_0".equals(tag)) {
            return new InstituteMajorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_perfect_information is invalid. Received: " + tag);
        }
        case 136: {
          if ("layout/fragment_examination_point_detail_web_detail_0".equals(tag)) {
            return new WebviewBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_examination_point_detail_web_detail is invalid. Received: " + tag);
        }
        // This is the second case that builds SchoolSearchBinding2; the first is case 129. A view
        // tagged for activity_goods_list still throws here, because the tag check runs first.
        case 137: {
          if ("layout/activity_choose_slidebar_0".equals(tag)) {
            return new SchoolSearchBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_slidebar is invalid. Received: " + tag);
        }
        case 138: {
          if ("layout/include_search_edit_0".equals(tag)) {
            return new IncludeSearchEditBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_search_edit is invalid. Received: " + tag);
        }
        case 139: {
          if ("layout/fragment_yidian_0".equals(tag)) {
            return new ForumHomeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_yidian is invalid. Received: " + tag);
        }
        case 140: {
          if ("layout/fragment_ranking_learn_header_0".equals(tag)) {
            return new RankingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_learn_header is invalid. Received: " + tag);
        }
        case 141: {
          if ("layout/fragment_analysis_questions_0".equals(tag)) {
            return new QuestionDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis_questions is invalid. Received: " + tag);
        }
        // activity_main builds MainTabBinding when its view carries the tag
        // "layout/activity_main_0".
        case 142: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case 143: {
          if ("layout/activity_comment_list_0".equals(tag)) {
            return new CommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_list is invalid. Received: " + tag);
        }
        case 144: {
          if ("layout/activity_noticelist_0".equals(tag)) {
            return new NoticeListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_noticelist is invalid. Received: " + tag);
        }
        case 145: {
          if ("layout/layout_exame_title_0".equals(tag)) {
            return new LayoutExameTitleBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_exame_title is invalid. Received: " + tag);
        }
        case 146: {
          if ("layout/activity_memberinfo_0".equals(tag)) {
            return new MemberInfoBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_memberinfo is invalid. Received: " + tag);
        }
        case 147: {
          if ("layout/view_book_item_0".equals(tag)) {
            return new ViewBookItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_book_item is invalid. Received: " + tag);
        }
        case 148: {
          if ("layout/activity_yidian_article_detail_0".equals(tag)) {
            return new ActivityYidianArticleDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_yidian_article_detail is invalid. Received: " + tag);
        }
        // activity_first_launcher builds ActivityGuideBindingImpl, while activity_guide1 in case
        // 187 builds GuideBinding.
        case 149: {
          if ("layout/activity_first_launcher_0".equals(tag)) {
            return new ActivityGuideBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_launcher is invalid. Received: " + tag);
        }
        case 150: {
          if ("layout/item_evaluate_layout_0".equals(tag)) {
            return new ItemEvaluateLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_evaluate_layout is invalid. Received: " + tag);
        }
        case 151: {
          if ("layout/dialog_grasp_exampoint_0".equals(tag)) {
            return new DialogGraspExampointBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_grasp_exampoint is invalid. Received: " + tag);
        }
        case 152: {
          if ("layout/dialog_pakage_0".equals(tag)) {
            return new DialogPakageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_pakage is invalid. Received: " + tag);
        }
        // activity_goods_list_new builds SchoolSearchPagerBinding, not the class shared by cases
        // 129 and 137.
        case 153: {
          if ("layout/activity_goods_list_new_0".equals(tag)) {
            return new SchoolSearchPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_goods_list_new is invalid. Received: " + tag);
        }
        case 154: {
          if ("layout/fragment_search_school_0".equals(tag)) {
            return new RecyclerViewEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_school is invalid. Received: " + tag);
        }
        case 155: {
          if ("layout/activity_balance_ex_0".equals(tag)) {
            return new BalanceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_balance_ex is invalid. Received: " + tag);
        }
        case 156: {
          if ("layout/custom_keyboard_layout_0".equals(tag)) {
            return new CustomKeyboardLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_keyboard_layout is invalid. Received: " + tag);
        }
        case 157: {
          if ("layout/header_time_line_0".equals(tag)) {
            return new RadioTimelineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_time_line is invalid. Received: " + tag);
        }
        case 158: {
          if ("layout/activity_test_results_0".equals(tag)) {
            return new ActivityTestResultsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_results is invalid. Received: " + tag);
        }
        // activity_do_exame builds AnalysisDrawerBinding. The other do_exame layouts are cases 18,
        // 57, 132 and 227, each with its own class.
        case 159: {
          if ("layout/activity_do_exame_0".equals(tag)) {
            return new AnalysisDrawerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exame is invalid. Received: " + tag);
        }
        case 160: {
          if ("layout/index_6_0".equals(tag)) {
            return new Index6Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for index_6 is invalid. Received: " + tag);
        }
        case 161: {
          if ("layout/fragment_examination_point_detail2_0".equals(tag)) {
            return new ExamStrengthenBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_examination_point_detail2 is invalid. Received: " + tag);
        }
        case 162: {
          if ("layout/activity_test1_0".equals(tag)) {
            return new ActivityTest1Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test1 is invalid. Received: " + tag);
        }
        case 163: {
          if ("layout/activity_associated_phone_0".equals(tag)) {
            return new ActivityAssociatedPhoneBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_associated_phone is invalid. Received: " + tag);
        }
        // dialog_sign_in builds IntegralSummaryBinding, a different class from the one built for
        // dialog_sign_in_new in case 93.
        case 164: {
          if ("layout/dialog_sign_in_0".equals(tag)) {
            return new IntegralSummaryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_in is invalid. Received: " + tag);
        }
        case 165: {
          if ("layout/activity_image_layout_0".equals(tag)) {
            return new DragPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_layout is invalid. Received: " + tag);
        }
        case 166: {
          if ("layout/include_post_trade_count_0".equals(tag)) {
            return new IncludePostTradeCountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_post_trade_count is invalid. Received: " + tag);
        }
        case 167: {
          if ("layout/activity_post_trade_0".equals(tag)) {
            return new PublishBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_post_trade is invalid. Received: " + tag);
        }
        case 168: {
          if ("layout/activity_exam_point_feedback_0".equals(tag)) {
            return new ActivityTab1BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_exam_point_feedback is invalid. Received: " + tag);
        }
        case 169: {
          if ("layout/include_dynamic_chapter_0".equals(tag)) {
            return new IncludeDynamicChapterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_dynamic_chapter is invalid. Received: " + tag);
        }
        case 170: {
          if ("layout/activity_user_home_header_0".equals(tag)) {
            return new ActivityUserHomeHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_home_header is invalid. Received: " + tag);
        }
        // This case and case 231 both construct IndicatorPagerBinding2, after checking different
        // tags.
        case 171: {
          if ("layout/activity_bought_layout_0".equals(tag)) {
            return new IndicatorPagerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bought_layout is invalid. Received: " + tag);
        }
        // fragment_do_exame_answer_sheet builds SubmitListBindingImpl. Its head and content
        // layouts are cases 88 and 223.
        case 172: {
          if ("layout/fragment_do_exame_answer_sheet_0".equals(tag)) {
            return new SubmitListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_exame_answer_sheet is invalid. Received: " + tag);
        }
        case 173: {
          if ("layout/titlebar_point_0".equals(tag)) {
            return new TitlebarPointBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for titlebar_point is invalid. Received: " + tag);
        }
        case 174: {
          if ("layout/include_home_mall_0".equals(tag)) {
            return new IncludeHomeMallBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_home_mall is invalid. Received: " + tag);
        }
        case 175: {
          if ("layout/item_discussions_vip_layout_0".equals(tag)) {
            return new ItemDiscussionsVipLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_discussions_vip_layout is invalid. Received: " + tag);
        }
        case 176: {
          if ("layout/activity_vip_private_coach_0".equals(tag)) {
            return new ActivityVipPrivateCoachBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_vip_private_coach is invalid. Received: " + tag);
        }
        case 177: {
          if ("layout/activity_question_concern_0".equals(tag)) {
            return new FidIndicatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_question_concern is invalid. Received: " + tag);
        }
        case 178: {
          if ("layout/header_topic_square_0".equals(tag)) {
            return new TopicHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for header_topic_square is invalid. Received: " + tag);
        }
        // fragment_do_child_looking builds LookAnswerBindingImpl. A view tagged for the "_btn"
        // layout reaching this case throws.
        case 179: {
          if ("layout/fragment_do_child_looking_0".equals(tag)) {
            return new LookAnswerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_child_looking is invalid. Received: " + tag);
        }
        case 180: {
          if ("layout/activity_error_list_layout_0".equals(tag)) {
            return new EmptyListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_error_list_layout is invalid. Received: " + tag);
        }
        case 181: {
          if ("layout/fragment_examination_point_detail_web_explain_0".equals(tag)) {
            return new ExplainBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_examination_point_detail_web_explain is invalid. Received: " + tag);
        }
        case 182: {
          if ("layout/dialog_learn_star_0".equals(tag)) {
            return new DialogLearnStarBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_learn_star is invalid. Received: " + tag);
        }
        case 183: {
          if ("layout/activity_merchandise_detail_0".equals(tag)) {
            return new AskReplyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_merchandise_detail is invalid. Received: " + tag);
        }
        case 184: {
          if ("layout/activity_selected_0".equals(tag)) {
            return new ActivitySelectedBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_selected is invalid. Received: " + tag);
        }
        case 185: {
          if ("layout/dialog_count_down_0".equals(tag)) {
            return new DialogCountDownBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_count_down is invalid. Received: " + tag);
        }
        case 186: {
          if ("layout/activity_public_course_0".equals(tag)) {
            return new SubjectBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_public_course is invalid. Received: " + tag);
        }
        case 187: {
          if ("layout/activity_guide1_0".equals(tag)) {
            return new GuideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide1 is invalid. Received: " + tag);
        }
        // fragment_tag_time_line_inner builds FragmentTagTimeLineInnerBinding, and
        // fragment_tag_time_line_inner1 in case 214 builds TimelineContainerBinding.
        case 188: {
          if ("layout/fragment_tag_time_line_inner_0".equals(tag)) {
            return new FragmentTagTimeLineInnerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tag_time_line_inner is invalid. Received: " + tag);
        }
        case 189: {
          if ("layout/view_merchandise_messages_0".equals(tag)) {
            return new ReplyListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_merchandise_messages is invalid. Received: " + tag);
        }
        case 190: {
          if ("layout/activity_addmsg_0".equals(tag)) {
            return new UploadMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_addmsg is invalid. Received: " + tag);
        }
        case 191: {
          if ("layout/activity_exampoint_introdution_0".equals(tag)) {
            return new ActivityWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_exampoint_introdution is invalid. Received: " + tag);
        }
        case 192: {
          if ("layout/view_light_empty_0".equals(tag)) {
            return new ViewLightEmptyBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_light_empty is invalid. Received: " + tag);
        }
        case 193: {
          if ("layout/activity_webview_common_0".equals(tag)) {
            return new ActivityWebviewCommonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_common is invalid. Received: " + tag);
        }
        case 194: {
          if ("layout/fragment_vipchild_0".equals(tag)) {
            return new FragmentVipchildBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vipchild is invalid. Received: " + tag);
        }
        case 195: {
          if ("layout/activity_manage_address_0".equals(tag)) {
            return new AddressListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_manage_address is invalid. Received: " + tag);
        }
        // fragment_exam_point_answer builds EmptyListViewBindingImpl, and its vip counterpart in
        // case 55 builds ListTab11Binding.
        case 196: {
          if ("layout/fragment_exam_point_answer_0".equals(tag)) {
            return new EmptyListViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_point_answer is invalid. Received: " + tag);
        }
        case 197: {
          if ("layout/main_hometopic_footlayout_0".equals(tag)) {
            return new MainHometopicFootlayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for main_hometopic_footlayout is invalid. Received: " + tag);
        }
        case 198: {
          if ("layout/activity_memberinfo_introduce_0".equals(tag)) {
            return new IntroduceBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_memberinfo_introduce is invalid. Received: " + tag);
        }
        case 199: {
          if ("layout/activity_timeline_detail_item_0".equals(tag)) {
            return new ActivityTimelineDetailItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_timeline_detail_item is invalid. Received: " + tag);
        }
        case 200: {
          if ("layout/activity_authorized_0".equals(tag)) {
            return new AuthPreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_authorized is invalid. Received: " + tag);
        }
        case 201: {
          if ("layout/fragment_timeline_item_topic_0".equals(tag)) {
            return new FragmentTimelineItemTopicBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_timeline_item_topic is invalid. Received: " + tag);
        }
        case 202: {
          if ("layout/dialog_study_plance_0".equals(tag)) {
            return new RewardDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_study_plance is invalid. Received: " + tag);
        }
        case 203: {
          if ("layout/activity_publish_article_0".equals(tag)) {
            return new ArticlePublishBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_publish_article is invalid. Received: " + tag);
        }
        case 204: {
          if ("layout/include_add_picture_0".equals(tag)) {
            return new RecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_add_picture is invalid. Received: " + tag);
        }
        // activity_answer_vip_zone_layout builds ExamAnswerBindingImpl, which is a different class
        // from the ExamAnswerBinding built in case 111.
        case 205: {
          if ("layout/activity_answer_vip_zone_layout_0".equals(tag)) {
            return new ExamAnswerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_vip_zone_layout is invalid. Received: " + tag);
        }
        case 206: {
          if ("layout/dialog_achievements_0".equals(tag)) {
            return new DialogAchievementsBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_achievements is invalid. Received: " + tag);
        }
        case 207: {
          if ("layout/layout_blance_ex_header_0".equals(tag)) {
            return new ItemCardOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_blance_ex_header is invalid. Received: " + tag);
        }
        case 208: {
          if ("layout/dialog_weekly_0".equals(tag)) {
            return new EmpiricalValueBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_weekly is invalid. Received: " + tag);
        }
        // fragment_exam_point_content_header builds BookTitleBindingImpl, and the only check is
        // the exact tag below.
        case 209: {
          if ("layout/fragment_exam_point_content_header_0".equals(tag)) {
            return new BookTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_point_content_header is invalid. Received: " + tag);
        }
        case 210: {
          if ("layout/activity_my_membership_0".equals(tag)) {
            return new MembershipBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_membership is invalid. Received: " + tag);
        }
        case 211: {
          if ("layout/fragment_ranking_qalist_header_0".equals(tag)) {
            return new RankingListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ranking_qalist_header is invalid. Received: " + tag);
        }
        case 212: {
          if ("layout/view_nodata_todo_0".equals(tag)) {
            return new EmptyDataBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_nodata_todo is invalid. Received: " + tag);
        }
        case 213: {
          if ("layout/item_discussions_layout_0".equals(tag)) {
            return new ItemDiscussionsLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_discussions_layout is invalid. Received: " + tag);
        }
        // fragment_tag_time_line_inner1 is checked here. Its tag differs from case 188's only by
        // the "1" before "_0", which an exact comparison still tells apart.
        case 214: {
          if ("layout/fragment_tag_time_line_inner1_0".equals(tag)) {
            return new TimelineContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tag_time_line_inner1 is invalid. Received: " + tag);
        }
        case 215: {
          if ("layout/fragment_square_0".equals(tag)) {
            return new FrameLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_square is invalid. Received: " + tag);
        }
        // blance_bottom builds BlanceBottomBinding2, unlike the numbered blance_bottom layouts.
        case 216: {
          if ("layout/blance_bottom_0".equals(tag)) {
            return new BlanceBottomBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for blance_bottom is invalid. Received: " + tag);
        }
        case 217: {
          if ("layout/activity_app_setting_0".equals(tag)) {
            return new ActivityAppSettingBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_app_setting is invalid. Received: " + tag);
        }
        case 218: {
          if ("layout/activity_integration_market_0".equals(tag)) {
            return new IntegrationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_integration_market is invalid. Received: " + tag);
        }
        case 219: {
          if ("layout/activity_modify_gender_0".equals(tag)) {
            return new ModifyRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_modify_gender is invalid. Received: " + tag);
        }
        case 220: {
          if ("layout/fragment_webview_common_0".equals(tag)) {
            return new FragmentWebviewCommonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webview_common is invalid. Received: " + tag);
        }
        // activity_test_results_correct_100p builds its own class. activity_test_results is case
        // 158, and the layout_result_correct_100 layouts are cases 15 and 89.
        case 221: {
          if ("layout/activity_test_results_correct_100p_0".equals(tag)) {
            return new ActivityTestResultsCorrect100pBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_test_results_correct_100p is invalid. Received: " + tag);
        }
        case 222: {
          if ("layout/activity_send_goods_0".equals(tag)) {
            return new ActivitySendGoodsBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_goods is invalid. Received: " + tag);
        }
        // fragment_do_exame_answer_sheet_content builds FrameBindingImpl, which is a different
        // class from the FrameBinding of case 14.
        case 223: {
          if ("layout/fragment_do_exame_answer_sheet_content_0".equals(tag)) {
            return new FrameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_do_exame_answer_sheet_content is invalid. Received: " + tag);
        }
        case 224: {
          if ("layout/activity_personal_account_new_0".equals(tag)) {
            return new AccountTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal_account_new is invalid. Received: " + tag);
        }
        case 225: {
          if ("layout/dialog_first_achievements_0".equals(tag)) {
            return new DialogFirstAchievementsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_first_achievements is invalid. Received: " + tag);
        }
        case 226: {
          if ("layout/titlebar_databinding_0".equals(tag)) {
            return new TitlebarDatabindingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for titlebar_databinding is invalid. Received: " + tag);
        }
        // activity_do_exame_questions_item builds TipsBindingImpl, and case 88 builds
        // TipsBindingImpl2.
        case 227: {
          if ("layout/activity_do_exame_questions_item_0".equals(tag)) {
            return new TipsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_do_exame_questions_item is invalid. Received: " + tag);
        }
        case 228: {
          if ("layout/fragment_tab_timeline_0".equals(tag)) {
            return new TimelineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_timeline is invalid. Received: " + tag);
        }
        case 229: {
          if ("layout/activity_web_test_0".equals(tag)) {
            return new ActivityWebTestBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_test is invalid. Received: " + tag);
        }
        case 230: {
          if ("layout/fragment_ydxx_collect_layout_0".equals(tag)) {
            return new FragmentYdxxCollectLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ydxx_collect_layout is invalid. Received: " + tag);
        }
        // This is the second case that builds IndicatorPagerBinding2, after case 171. The tag here
        // must be "layout/fragment_over_years_content_0".
        case 231: {
          if ("layout/fragment_over_years_content_0".equals(tag)) {
            return new IndicatorPagerBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_over_years_content is invalid. Received: " + tag);
        }
        case 232: {
          if ("layout/dialog_learn_star_big_package_0".equals(tag)) {
            return new DialogLearnStarBigPackageBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_learn_star_big_package is invalid. Received: " + tag);
        }
        case 233: {
          if ("layout/include_dynamic_switch_0".equals(tag)) {
            return new IncludeDynamicSwitchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_dynamic_switch is invalid. Received: " + tag);
        }
        case 234: {
          if ("layout/fragment_user_cash_0".equals(tag)) {
            return new FragmentUserCashBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_cash is invalid. Received: " + tag);
        }
        case 235: {
          if ("layout/activity_user_home_copy_0".equals(tag)) {
            return new ActivityUserHomeCopyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_home_copy is invalid. Received: " + tag);
        }
        case 236: {
          if ("layout/activity_payment_result_0".equals(tag)) {
            return new ExamPayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_payment_result is invalid. Received: " + tag);
        }
        case 237: {
          if ("layout/dialog_learn_star_content_0".equals(tag)) {
            return new DialogLearnStarContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_learn_star_content is invalid. Received: " + tag);
        }
        case 238: {
          if ("layout/layout_share_0".equals(tag)) {
            return new LayoutShareBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_share is invalid. Received: " + tag);
        }
        case 239: {
          if ("layout/include_topic_header_0".equals(tag)) {
            return new IncludeTopicHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_topic_header is invalid. Received: " + tag);
        }
        // activity_answer_results1 builds ActivityExamResultBindingImpl. activity_base_result
        // (124) and activity_over_year_result (5) build other result classes.
        case 240: {
          if ("layout/activity_answer_results1_0".equals(tag)) {
            return new ActivityExamResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_answer_results1 is invalid. Received: " + tag);
        }
        case 241: {
          if ("layout/activity_group_buying_0".equals(tag)) {
            return new ProfileBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_buying is invalid. Received: " + tag);
        }
        // The highest case matches the last put() in the static block; a new layout takes the
        // next index in both places.
        case 242: {
          // Index 242 comes from R.layout.activity_book_index, the second-to-last put in the
          // table.
          if ("layout/activity_book_index_0".equals(tag)) {
            return new BookIndexBinding(bindingComponent, view);
          }
          // As in the other cases, the rejected tag is reported in full, so a tag naming
          // view_book_index_header shows which layout the view really came from.
          throw new IllegalArgumentException("The tag for activity_book_index is invalid. Received: " + tag);
        }
        // Index 243 is the last one in use. getDataBinder called with
        // R.layout.view_book_index_header and a view tagged "layout/view_book_index_header_0" ends
        // here.
        case 243: {
          if ("layout/view_book_index_header_0".equals(tag)) {
            return new ViewBookIndexHeaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_book_index_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the table gave 0, that is, when the id is not listed above. Null then
    // means this mapper has no binding for that layout.
    return null;
  }

  /**
   * This is the overload the data binding runtime uses when a layout inflates several root views,
   * as a layout with a merge root does.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read from
    // an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // This uses the same table lookup as the single-view overload, where 0 means the layout is not
    // mapped.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read. The views after it are not examined in this
      // method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // As in the single-view overload, a mapped layout whose first root view has no tag fails
        // here with a RuntimeException.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Turns a root tag of the form "layout/<layout name>_0" back into the layout id, for
   * DataBindingUtil.bind on a view that has no binding yet. Returns 0 for any other tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // Screens out anything that cannot name a layout: null, tags with another prefix such as
    // "layout-land/", and tags ending in another suffix such as "_1". A string that passes both
    // tests has at least nine characters, because "layout/" ends in '/' and "_0" begins with '_',
    // so the two can never overlap.
    if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
      return 0;
    }
    // Reflection is needed because only the layout's name, not its id, is available here.
    try {
      // substring(7, length - 2) removes the seven characters of "layout/" and the two of "_0", so
      // "layout/dialog_ad_0" yields "dialog_ad". getField searches the public fields of R.layout
      // for that name, and getInt(null) reads it as a static int.
      int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
      // A name that exists in R.layout but has no entry in the table still gives 0, so only ids
      // that getDataBinder can bind are returned. For example, "layout/view_book_index_header_0"
      // finds index 243 and returns the resource id itself, not 243.
      return layoutIdLookup.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      // NoSuchFieldException for an unknown name and IllegalAccessException both end up here, so a
      // malformed tag yields 0 instead of an exception.
      return 0;
    }
  }

  /**
   * No layout here declares a variable, so the only BR id is the reserved 0.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Any id other than 0, for example 1, returns null, because this mapper registers no variable
    // names.
    return id == 0 ? "_all" : null;
  }
}
