/*
 * Keeps the app's server endpoints as public static mutable strings and lets the server host be
 * swapped at run time. Some entries hold only a path, others hold a full URL built once at class
 * initialization by putting baseUrl in front of a path. setDomain walks every public static String
 * field by reflection and swaps a leading http scheme-and-host for the given domain, then sets
 * baseUrl itself. Full URLs therefore follow the new host, while bare paths and the query fragment
 * stay as they are. Callers read the fields directly, so a read made before setDomain sees the
 * default host and a read made after it sees the new one.
 */
package com.cybevel.cloudinstitute.config;

import android.text.TextUtils;

import com.cybevel.cloudinstitute2.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Holds no instance state and no constructor logic; every member is a public static String, which
 * is exactly the shape the reflection loop in setDomain filters for, so a new endpoint added here
 * as a public static String is rewritten together with the rest.
 */
public class ApiUrls {

    // 服务器域名，setDomain 通过反射按名称 "baseUrl" 替换
    public static String baseUrl = "http://api.example";

    /**
     * Returns nothing and reports no failure to the caller; the only visible signs of success are
     * the new field values and the log line. Calling it also forces class initialization first, so
     * every concatenated field already holds its default-host form before any rewrite starts.
     */
    public static void setDomain(String data) {
        // Null, empty and non-http input, including an https domain, leave every field untouched.
        // The input is also expected to have no trailing slash, because it is joined directly to
        // paths that already begin with "/"; a domain ending in "/" would give URLs such as
        // "...host//api/...".
        if (!TextUtils.isEmpty(data) && data.startsWith("http://")) {
            try {
                // getFields returns only public fields of this class and its supertypes, so a
                // String field declared here with any other access level would be silently skipped
                // and keep its old host.
                Field[] fields = ApiUrls.class.getFields();
                for (Field field : fields) {
                    // Only static fields whose type name contains "String" are touched, which here
                    // means every field; each is handled by the same replacement, including
                    // baseUrl and hostUrl themselves.
                    if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().indexOf("String") != -1) {
                        field.setAccessible(true);
                        field.set(null,
                                field.get(null).toString().replaceFirst("^http://[^/]+(?=/|$)",
                                        data));
                    }
                }
                // baseUrl was already rewritten by the loop when its old value was a bare host,
                // but setting it directly guarantees it equals data exactly, even if an earlier
                // call left a path in it. If data itself carries a path, the other fields keep
                // that path after a later call, because the pattern stops at the first "/" and
                // only the host part is swapped.
                Field field = ApiUrls.class.getField("baseUrl");
                field.setAccessible(true);
                field.set(null, data);
                // Reads the field after the reflective set, so the logged value reflects what
                // callers will now see.
                Logger.logInfo("DOMAIN1:" + baseUrl);
            } catch (Exception e) {
                // Any reflection or replacement failure is printed and swallowed. The fields
                // written before the failure keep the new host, those after it keep the old one,
                // and the order of getFields is not specified, so a failed call can leave hosts
                // mixed across fields.
                e.printStackTrace();
            }
        }
    }

    /**
     * This field and the others up to the first baseUrl concatenation hold a path only. setDomain
     * leaves them as they are, so they carry no host and always point at whichever host is joined
     * in front of them when used.
     */
    public static String testItemsListUrl = "/api/ask/testitems_list";//习题列表
    public static String askItemUrl = "/api/ask/ask_item";//习题详情
    public static String addAttentionUrl = "/api/ask/attention/add_attention";
    public static String delAttentionUrl = "/api/ask/attention/del_attention";
    public static String addAskMsgUrl = "/api/ask/add_msg";//回答
    public static String askTopCountUrl = "/api/ask/top_count";//点赞和取消赞
    public static String questionMsgListUrl = "/api/questionmsg/list";//评论列表
    public static String questionTopMsgUrl = "/api/questionmsg/topmsg";//评论点赞 取消点赞
    public static String webUploadPicUrl = "/api/web/upload_pic";//发布提问上传图片
    /**
     * The "_P" suffix is part of the stored path as written; only the host part of absolute
     * entries is ever altered by this class, never a path.
     */
    public static String wxUploadPicPUrl = "/wx/web/uploadPic_P";
    public static String wxUploadPicUrl = "/wx/web/upload_pic";//发布提问上传图片
    public static String wxReviewUrl = "/wx/web/review";
    /**
     * Unlike its neighbours this is a query-string fragment, not a path; starting with "?" keeps
     * it outside setDomain's pattern, so it is never rewritten.
     */
    public static String pathQueryParam = "?path=";
    public static String noticeListUrl = "/api/notice/list";//消息列表
    public static String userAskUrl = "/api/user/user_ask";//根据用户id 获取 该用户提问列表
    public static String userAttentionUrl = "/api/user/user_attention";//根据用户id 获取 该用户关注习题列表
    public static String myAskMsgListUrl = "/api/ask/my_msg_list";
    public static String myQuestionMsgListUrl = "/api/questionmsg/my_list";//我的点赞列表
    public static String delAskUrl = "/api/ask/del_ask";//删除提问
    public static String editAskUrl = "/api/ask/edit_ask";
    public static String voteCallbackUrl = "/api/user/vote/callback";
    /**
     * Stored with its version-like suffix as part of the path; setDomain does not change path
     * text, so any such suffix is exactly what is sent.
     */
    public static String shortMenuListUrl = "/api/shortmenu/list1";
    public static String courseListUrl = "/api/video/course_list";//课程列表
    public static String submitCourseUrl = "/api/order/submit_course";//提交课程订单
    public static String groupBuyingInfoUrl = "/api/groupbuying/show_info";
    public static String groupBuyingInfo1Url = "/api/groupbuying/show_info1";
    public static String groupBuyingVipIntroUrl = "/api/groupbuying/vip_introduce";//拼团页面VIP介绍接口
    public static String versionUpdateUrl = "/api/version/update";//版本更新url
    public static String payGroupUrl = "/api/wxpay/pay_group";
    public static String alipayCreateOrderUrl = "/api/aliopen/alipay/getCreatePayOrder";
    public static String wxpayVipAddrUrl = "/api/wxpay/vip_addr";
    public static String myAddrUrl = "/api/userAddress/my_addr";
    public static String addAddrUrl = "/api/userAddress/add_addr";
    public static String vipAskListUrl = "/api/vipAsk/vip_ask_list";//VIP问答列表
    public static String updatePasswordUrl = "/api/user/update_password";//修改密码
    /**
     * A bare path like its neighbours; it and userOrder4Url further down are separate fields, and
     * only the latter carries the host and follows setDomain.
     */
    public static String userOrder3Url = "/api/user/user_order3";
    public static String retrievePasswordUrl = "/api/user/retrieve_password";
    public static String gotoWxPayOrderUrl = "/api/wxpay/gotoWXPayOrder";
    public static String askIndex1Url = "/api/ask/ask_index1";//第一步 提问试题列表
    public static String shopShowUrl = "/api/shop/show";
    public static String bookListUrl = "/api/book/list";
    public static String shopTestPaperUrl = "/api/testpaper/shop_testpaper";//教材购买 购买套餐
    public static String categoryTreeUrl = "/api/category/tree_json";
    public static String bookItem1Url = "/api/book/book_item1";
    /**
     * The first entries built from baseUrl: the string is concatenated once during class
     * initialization, so it holds the default host until setDomain rewrites it through the
     * reflection loop, not because baseUrl changed.
     */
    public static String bookPackage1Url = baseUrl + "/api/book/book_package1";
    public static String submitBookUrl = baseUrl + "/api/order/submit_book";
    /**
     * Back to a bare path; in this class bare and absolute entries are mixed throughout, so
     * whether a field follows setDomain is decided per field by its initializer, not by its
     * position or name.
     */
    public static String courseVideoUrl = "/ios/course/course_video";
    public static String addShareUrl = "/api/shareLog/add_share";//分享课程保存记录
    public static String shareCallbackUrl = "/api/shareLog/share_callback";//分享的回调
    public static String levelInfo2Url = "/api/user/level_info2";//获取用户的等级信息
    public static String missionGoldGetUrl = "/api/user/mission/gold_get";//获取用户的任务的金币信息
    public static String checkInUrl = "/api/user/check_in";//签到
    public static String userLevelIndex2Url = "/api/user/user_level_index2";//用户中心获取当前用户信息及接下来的任务信息
    public static String adImgUrl = "/api/advertisement/ad_img";//首页广告接口
    public static String inviteShowCodeUrl = "/api/user/invite/show_code";//查看我的邀请码
    public static String questionMsgTotalCountUrl = "/api/questionmsg/total_count";//错题集 总数
    public static String inviteSaveLogUrl = "/api/user/invite/save_log";//补填邀请码
    public static String userOrderUrl = "/api/order/user_order";//用户订单信息
    public static String payDefenseUrl = "/api/wxpay/pay_defense";//微信支付历年真题
    public static String testPaperIndex3Url = "/api/testpaper/testpaper_index3";//开始查看试卷列表
    public static String questionShowUrl = "/api/testpaper/question/show";//传入试卷id 获取最新试题内容 统计等
    public static String feedbackAddUrl = "/api/feedback/add";//试题反馈
    public static String registerMobileUrl = "/api/user/register/reg_m";//注册 手机用户注册
    public static String testItemsUserCollectUrl = "/api/testitems/user_collect";//查看用户习题收藏
    public static String testItemsUserCollect1Url = "/api/testitems/user_collect1";//获取收藏下的习题列表
    public static String questionUserCollect1Url = "/api/testpaper/question/user_collect1";//获取收藏的试题(不区分是否做过)
    public static String questionDelectCollectUrl = "/api/testpaper/question/delect_collect";
    public static String questionCollectUrl = "/api/testpaper/question/question_collect";
    public static String questionIsCollectUrl = "/api/testpaper/question/is_collect";
    public static String testItemsPostOptUrl = "/api/testitems/postOpt";
    public static String testItemsResultUrl = "/api/testitems/result";//统计用户做习题
    public static String questionList3Url = "/api/testpaper/question/list3";//获取试卷题列表
    public static String questionPostOpt1Url = "/api/testpaper/question/postOpt1";
    public static String testPaperResult3Url = "/api/testpaper/testpaper_result3";//统计用户做试题
    public static String everydayPostOptUrl = "/api/user/learning/everyday_postopt";//每日一练：提交已做习题、试题答案/获取更多试题接口
    public static String questionsCollectUrl = "/api/testpaper/question/collect_questions";//批量添加错题到试题收藏
    public static String testItemsCollectUrl = "/api/testitems/collect_testitems";//添加习题到习题收藏
    /**
     * ApiUrls.baseUrl and the unqualified baseUrl used further down name the same static field, so
     * both forms give identical initial values and identical behaviour under setDomain.
     */
    public static String testPaperCategoryListUrl = ApiUrls.baseUrl + "/api/testpaper/category_list";
    public static String categoryListUrl = ApiUrls.baseUrl + "/api/category/category_list";//科目列表
    public static String testItemsUrl = ApiUrls.baseUrl + "/api/testitems";//科目下的习题
    public static String packageDetailUrl = ApiUrls.baseUrl + "/api/package/package_detail";//套餐详情
    /**
     * Worked trace: the initial value is baseUrl's default host followed by "/api/user/signin";
     * after setDomain with a domain D it is D followed by "/api/user/signin", since the pattern's
     * lookahead stops at that first "/".
     */
    public static String signinUrl = ApiUrls.baseUrl + "/api/user/signin";//登录
    public static String testItemsDeleteCollectUrl = ApiUrls.baseUrl + "/api/testitems/delete_collect";//删除习题收藏接口
    public static String testItemsSaveCollectUrl = ApiUrls.baseUrl + "/api/testitems/save_collect";//保存习题收藏接口
    public static String questionsCollect2Url = ApiUrls.baseUrl + "/api/testpaper/question/collect_questions2";//批量保存错题收藏列表接口
    public static String submitPackageUrl = ApiUrls.baseUrl + "/api/order/submit_package";//生成购买套餐的订单
    public static String submitPackagesUrl = ApiUrls.baseUrl + "/api/order/submit_packages";//生成购买多个套餐的订单
    public static String userInfoUrl = ApiUrls.baseUrl + "/api/user/user_info";//获取用户信息
    public static String submitTestPaperUrl = ApiUrls.baseUrl + "/api/order/submit_testpaper";//生成购买试卷订单
    public static String learningResultListUrl = ApiUrls.baseUrl + "/api/user/learning/result_list";//学习成果(试卷,习题)
    public static String addAskUrl = ApiUrls.baseUrl + "/api/ask/add_ask";//第三步 发布提问
    public static String questionAddMsgUrl = ApiUrls.baseUrl + "/api/questionmsg/addmsg";//添加评论
    public static String updateUserUrl = ApiUrls.baseUrl + "/api/user/update_user";
    public static String noticeTotalCountUrl = ApiUrls.baseUrl + "/api/notice/totalCount";//未读消息数
    public static String testItemsFeedbackAddUrl = ApiUrls.baseUrl + "/api/testitemsFeedback/add";//添加习题反馈
    public static String shareLogUrl = ApiUrls.baseUrl + "/api/share/log/share_log";
    public static String questionDelMsgUrl = ApiUrls.baseUrl + "/api/questionmsg/del_msg";
    public static String askDelMsgUrl = ApiUrls.baseUrl + "/api/ask/del_msg";
    public static String noteMsgDelMsgUrl = ApiUrls.baseUrl + "/api/note/msg/del_msg";
    public static String addrItemUrl = ApiUrls.baseUrl + "/api/userAddress/addr_item";
    public static String delAddrUrl = ApiUrls.baseUrl + "/api/userAddress/del_addr";
    public static String vipAddAskUrl = ApiUrls.baseUrl + "/api/vipAsk/vip_add_ask";
    public static String vipAskIndexUrl = ApiUrls.baseUrl + "/api/vipAsk/vip_ask_index";
    public static String restIntegralUrl = ApiUrls.baseUrl + "/api/user/rest_integral";
    public static String rechargeIntegralUrl = ApiUrls.baseUrl + "/api/user/recharge_integral";
    public static String askAcceptMsgUrl = ApiUrls.baseUrl + "/api/ask/accept_msg";
    public static String signinIsGetUrl = ApiUrls.baseUrl + "/api/user/signin/is_get";//当前用户是否领取签到奖励
    public static String signinGettingUrl = ApiUrls.baseUrl + "/api/user/signin/getting";//签到获取云币接口
    public static String signinAppOpenUrl = ApiUrls.baseUrl + "/api/user/signin/app_open";//统计使用app的用户
    public static String rankingLearningUrl = ApiUrls.baseUrl + "/api/user/ranking/learning";//学习达人榜
    public static String rankingKnowUrl = ApiUrls.baseUrl + "/api/user/ranking/know";//知识达人榜
    public static String rankingPackageReceiveUrl = ApiUrls.baseUrl + "/api/user/ranking/packageReceive";//福袋达人榜
    public static String questionListAnswerUrl = ApiUrls.baseUrl + "/api/testpaper/question/list_answer";//获取一次做试卷的答案 (返回所有试题的答案)
    public static String submitRemainUrl = ApiUrls.baseUrl + "/api/order/submit_remain";//生成尾款订单
    public static String earningsLogUrl = ApiUrls.baseUrl + "/api/user/earnings_log";//收益明细
    public static String adShareImgUrl = ApiUrls.baseUrl + "/api/advertisement/share_img";//分享页面背景图接口
    public static String questionCssStyleUrl = ApiUrls.baseUrl + "/api/testpaper/question/css_style";
    /**
     * This path also appears in registerAccountCheckUrl further down; the two fields are
     * independent, but setDomain rewrites both the same way, so they stay equal.
     */
    public static String registerCheckAccountUrl = ApiUrls.baseUrl + "/api/user/register/check_account";//注册检查用户帐号是否存在
    public static String registerPicCodeUrl = ApiUrls.baseUrl + "/api/user/register/pic_code";//图片验证码
    /**
     * The same path is stored again in alipayPayNewUrl; both are rewritten together and keep
     * matching after any domain change.
     */
    public static String alipayPayUrl = ApiUrls.baseUrl + "/api/payment/alipay/pay";//调用支付宝支付接口
    public static String questionListParse3Url = ApiUrls.baseUrl + "/api/testpaper/question/list_parse3";
    /**
     * sendMessageCodeUrl further down holds the same absolute URL; editing only one of them would
     * make the two diverge.
     */
    public static String sendMessageUrl = ApiUrls.baseUrl + "/api/user/sendMessage/send";//发送手机验证码
    public static String everydayQlist2Url = ApiUrls.baseUrl + "/api/user/learning/everyday_qlist2";
    public static String testItemsQList1Url = ApiUrls.baseUrl + "/api/testitems/q_list1";
    public static String testItemsQListParse1Url = ApiUrls.baseUrl + "/api/testitems/q_listparse1";//习题页获取习题列表 (习题详情&&解析)
    public static String bookShelfListUrl = ApiUrls.baseUrl + "/api/book/book_list";//我的书架(已购&&未购)
    public static String bookReviewItemsUrl = ApiUrls.baseUrl + "/api/book/review_items";//根据所购教材的包获取包对应的用户错题
    public static String bookErrorItemsUrl = ApiUrls.baseUrl + "/api/book/error_items";//根据所购教材的包获取对应包里某一个课程的错题
    public static String missionListV3Url = ApiUrls.baseUrl + "/api/user/mission/list_v3";//获取云币任务列表
    public static String groupBuyingUserVipUrl = ApiUrls.baseUrl + "/api/groupbuying/user_vip";//根据用户id获得参与拼团信息
    public static String vipMyMsgListUrl = ApiUrls.baseUrl + "/api/vipAsk/vip_my_msg_list";//我的回答列表
    public static String announcementListUrl = ApiUrls.baseUrl + "/api/announcement/list1";//公告列表
    public static String practiceExtractSetUrl = ApiUrls.baseUrl + "/api/intelligent/practice/extract_set";//智能练习设置
    public static String practiceExtractInfoUrl = ApiUrls.baseUrl + "/api/intelligent/practice/extract_info";//打包提交学员题目信息
    public static String practiceListUrl = ApiUrls.baseUrl + "/api/intelligent/practice/list1";//智能练习列表
    public static String practicePostExamUrl = ApiUrls.baseUrl + "/api/intelligent/practice/post_exam";//智能练习末尾提交提交任务日志
    public static String testItemsPracticeQuestionListUrl = ApiUrls.baseUrl + "/api/testitems/practice_question_list";//智能练习下返回的题目列表
    public static String testItemsPracticeQuestionPostUrl = ApiUrls.baseUrl + "/api/testitems/practice_question_post";//智能练习下提交题目答案
    public static String testItemsErrorQuestionListUrl = ApiUrls.baseUrl + "/api/testitems/error_question_list";//智能练习下返回的错题列表接口
    public static String testItemsStudyIndexUrl = ApiUrls.baseUrl + "/api/testitems/study_index";//习题页首页根据包返回所包含知识点及习题数
    public static String reportLearningPageUrl = ApiUrls.baseUrl + "/api/user/report/learning_page";//主页面报告接口
    public static String packageHead1Url = ApiUrls.baseUrl + "/api/package/package_head1";//根据套餐id获得套餐头信息
    public static String circleIndexListUrl = ApiUrls.baseUrl + "/api/friends/circle/index_list";//找人 同窗(用户头像&&关注&&粉丝&&提问)
    public static String circleIndexList1Url = ApiUrls.baseUrl + "/api/friends/circle/index_list1";//找人 同窗(用户头像&&关注&&粉丝&&提问)
    public static String circleIndexList2Url = ApiUrls.baseUrl + "/api/friends/circle/index_list2";//找人 同窗(异性用户头像&&关注&&粉丝&&提问)(前3名用户&&全部用户)
    public static String userFollowUrl = ApiUrls.baseUrl + "/api/user/attention";//关注&&取消关注
    public static String circlePersonalHomepageUrl = ApiUrls.baseUrl + "/api/friends/circle/personal_homepage";//个人主页
    public static String userAttentionListUrl = ApiUrls.baseUrl + "/api/user/attention_list";//我的关注列表&&粉丝列表
    public static String circleCloseRecommendUrl = ApiUrls.baseUrl + "/api/friends/circle/close_recommend";//找人 身边的高人(附近的人)
    public static String askTopListCountUrl = ApiUrls.baseUrl + "/api/ask/ask_top_count";//"热门问答"与"其他问答"列表(默认 热门问答)
    public static String askUserListUrl = ApiUrls.baseUrl + "/api/ask/user_list";//我的提问
    public static String askDetailUrl = ApiUrls.baseUrl + "/api/ask/detail";// 点击问题跳转到详情
    public static String askMsgListUrl = ApiUrls.baseUrl + "/api/ask/msg_list";//展示相应问题的回答列表
    public static String askMsgList1Url = ApiUrls.baseUrl + "/api/ask/msg_list1";//展示相应问题的回答列表
    public static String askTopListUrl = ApiUrls.baseUrl + "/api/ask/top_list";//关注的 && 关注者的问答列表
    public static String updateCategoryUrl = ApiUrls.baseUrl + "/api/user/update_category";//更新用户当前个人分类
    public static String askDelDynamicUrl = ApiUrls.baseUrl + "/api/ask/del_dynamic";//类似删除接口
    public static String groupBuyingCallVipUrl = ApiUrls.baseUrl + "/api/groupbuying/call_vip";// 首页拼团id(是否有拼团,如果有则跳转)
    public static String topicListByNameUrl = ApiUrls.baseUrl + "/api/topic/list_by_name";//话题名称联想列表
    public static String topicAddUrl = ApiUrls.baseUrl + "/api/topic/add";//动态发布(添加动态)
    public static String signinAppSignoutUrl = ApiUrls.baseUrl + "/api/user/signin/app_signout";//用户退出的时候
    public static String topicSquareUrl = ApiUrls.baseUrl + "/api/topic/square";//话题广场
    public static String topicDetailUrl = ApiUrls.baseUrl + "/api/topic/detail";//根据动态id查看文章详情
    public static String topicHomeUrl = ApiUrls.baseUrl + "/api/topic/home_topic";//话题首页&&点赞&&取消点赞
    public static String testItemsIndex1Url = ApiUrls.baseUrl + "/api/testitems/index1";//习题首页顶部
    public static String essentialExistUrl = ApiUrls.baseUrl + "/api/essential/exist_essential";//干货岛首页(根据包返回所包含知识点及相关知识连拼图)
    public static String goodsCollegeListUrl = ApiUrls.baseUrl + "/api/goods/college_list";//院校列表
    public static String goodsMajorListUrl = ApiUrls.baseUrl + "/api/goods/major_list";//专业列表
    public static String groupBuyingGroupInfoUrl = ApiUrls.baseUrl + "/api/groupbuying/groupbuying_info";//拼团页面拼团信息接口
    public static String couponAlipayGetUrl = ApiUrls.baseUrl + "/api/coupon/alipay_coupon_get";//支付宝红包领取接口
    public static String couponRegisterUrl = ApiUrls.baseUrl + "/api/coupon/coupon_register";//注册绑定支付宝红包接口
    public static String alipayAuthUrl = ApiUrls.baseUrl + "/api/payment/alipay/auth";//支付宝授权接口
    public static String couponAlipayAuthCodeUrl = ApiUrls.baseUrl + "/api/coupon/alipay_auth_code";//支付宝红包使用成功接口
    public static String goodsPublishUrl = ApiUrls.baseUrl + "/api/goods/goods_publish";//二手商品出售发布
    public static String goodsListUrl = ApiUrls.baseUrl + "/api/goods/goods_list";//二手商品获取商品列表
    public static String goodsSaleListUrl = ApiUrls.baseUrl + "/api/goods/sale_goods_list";//二手商品获取出售商品列表
    public static String goodsBuyedListUrl = ApiUrls.baseUrl + "/api/goods/buyed_goods_list";//二手商品获取购买商品列表
    public static String goodsMyPublishUrl = ApiUrls.baseUrl + "/api/goods/my_publish_goods";//二手商品获取我发布的闲置
    public static String goodsConfirmUrl = ApiUrls.baseUrl + "/api/goods/confirm_goods";//二手商品确认提现
    public static String goodsUnderUrl = ApiUrls.baseUrl + "/api/goods/under_goods";//二手商品下架
    public static String goodsDelUrl = ApiUrls.baseUrl + "/api/goods/del_goods";//二手商品删除
    public static String goodsSendInfoUrl = ApiUrls.baseUrl + "/api/goods/goods_send_info";//二手商品获取发货信息
    /**
     * goodsItemDetailUrl holds the same path; the two are separate fields that setDomain updates
     * independently but identically.
     */
    public static String goodsItemUrl = ApiUrls.baseUrl + "/api/goods/goods_item";//二手商品获取商品详情
    public static String userAddrUrl = ApiUrls.baseUrl + "/api/userAddress/user_addr";//二手商品获取用户地址列表
    public static String updateAddrUrl = ApiUrls.baseUrl + "/api/userAddress/update_addr";//二手商品修改用户地址
    public static String goodsMsgListUrl = ApiUrls.baseUrl + "/api/goods/msg_list";//二手商品获取留言列表
    public static String goodsMsgUrl = ApiUrls.baseUrl + "/api/goods/msg";//二手商品留言
    public static String goodsOrderConfirmUrl = ApiUrls.baseUrl + "/api/goods/order/confirm_order";//二手商品确认购买
    public static String goodsSendUrl = ApiUrls.baseUrl + "/api/goods/send_goods";//二手商品商家确认发货
    public static String goodsRefreshUrl = ApiUrls.baseUrl + "/api/goods/refresh_goods";//二手商品刷新商品
    public static String goodsGroundingUrl = ApiUrls.baseUrl + "/api/goods/grounding_goods";//二手商品商品上架
    public static String goodsZhimaScoreUrl = ApiUrls.baseUrl + "/api/goods/zhima_credit_score";//二手商品芝麻信用数字
    public static String goodsAlipayAuthorizeUrl = ApiUrls.baseUrl + "/api/goods/alipay_is_authorize";//二手商品是否授权支付宝账号
    public static String goodsPostIdentityUrl = ApiUrls.baseUrl + "/api/goods/post_identity_info";//二手商品提交身份信息
    public static String goodsIdentityInfoUrl = ApiUrls.baseUrl + "/api/goods/identity_info";//二手商品获取用户身份信息
    public static String goodsItemDetailUrl = ApiUrls.baseUrl + "/api/goods/goods_item";//二手商品
    public static String goldStudyPlanPageUrl = ApiUrls.baseUrl + "/api/gold/study_plan_page";//定投首页
    public static String groupBuyingBargainUrl = ApiUrls.baseUrl + "/api/groupbuying/bargain";//定向砍价
    public static String groupBuyingBargainCallbackUrl = ApiUrls.baseUrl + "/api/groupbuying/bargain_share_callback";//分享回调
    public static String goodsOrderItemUrl = ApiUrls.baseUrl + "/api/goods/order/order_item";//二手商品
    public static String goodsLogisticsListUrl = ApiUrls.baseUrl + "/api/goods/logistics_list";//二手商品
    public static String goodsExpediteUrl = ApiUrls.baseUrl + "/api/goods/expedite";//催单
    public static String cashProfitLogUrl = ApiUrls.baseUrl + "/api/user/cash_profit_log";//提现记录
    public static String wxpayCommonPayUrl = ApiUrls.baseUrl + "/api/wxpay/common_pay";//微信支付(服务端调用)
    /**
     * Duplicates alipayPayUrl's value; each field is rewritten on its own pass through the
     * reflection loop, with the same result.
     */
    public static String alipayPayNewUrl = ApiUrls.baseUrl + "/api/payment/alipay/pay";//支付宝支付(服务端调用)
    /**
     * A bare path inside the run of absolute entries; setDomain's pattern does not match it, so it
     * never gains a host.
     */
    public static String goldActivityUrl = "/api/gold/gold_activity";//活动信息
    public static String paybackUrl = "/api/recharge/payback";//我的收益
    /**
     * Declared after baseUrl, so the concatenation sees the initialized default host rather than
     * null.
     */
    public static String testItemsQuestionListUrl = baseUrl + "/api/testitems/question_list";//云题库
    public static String testItemsQuestionSubmitUrl = baseUrl + "/api/testitems/question_submit";//云题库习题提交
    public static String testItemsQuestionListParseUrl = baseUrl + "/api/testitems/question_list_listparse";//云题库习题列表解析
    /**
     * Bare path again, so its host comes from wherever it is joined, not from setDomain.
     */
    public static String confirmOrderUrl = "/api/order/confirm_order";//拼团确认订单
    public static String testItemsLockStatusUrl = baseUrl + "/api/testitems/lock_status";//查看套餐解析
    public static String practiceInfiniteAnswerUrl = baseUrl + "/api/intelligent/practice/infinite_answer";//无限追答
    public static String cashWithdrawSelectUrl = baseUrl + "/api/user/cash_withdraw_select";
    public static String cashWithdrawPostUrl = baseUrl + "/api/user/cash_withdraw_post";
    public static String cashWithdrawLogUrl = baseUrl + "/api/user/cash_withdraw_log";
    public static String testItemsHomePageUrl = baseUrl + "/api/testitems/home_page";
    public static String testItemsStrengthenSubmitUrl = baseUrl + "/api/testitems/strengthen_question_submit";
    public static String goldStudyPlanListUrl = baseUrl + "/api/gold/study_plan_list";//定投练兵列表(获取定投任务列表)

    /**
     * Starts as a plain copy of baseUrl's default string; being a separate field it does not track
     * baseUrl, but setDomain's loop replaces its whole value because the lookahead accepts the end
     * of the string, so after a valid call it equals data as well.
     */
    public static String hostUrl = "" + baseUrl;//地址跳转域名
    public static String askTestItemShareUrl = baseUrl + "/api/ask/testitem_share";//动态分享习题
    public static String shareLogTopicUrl = baseUrl + "/api/shareLog/topic";//动态分享
    /**
     * Ends at "/api/testpaper/question" with no further segment; setDomain still rewrites only the
     * host, so any suffix appended by a user of this field keeps the current host.
     */
    public static String testPaperQuestionUrl = baseUrl + "/api/testpaper/question";//试卷页抽取试题
    public static String userOrder4Url = baseUrl + "/api/user/user_order4";//用户订单信息
    public static String buyMsgListUrl = baseUrl + "/api/buy/msg/msg_list";//评论列表
    public static String buyMsgList1Url = baseUrl + "/api/buy/msg/msg_list1";//评论列表(隐藏评论时使用)
    public static String buyMsgTopCountUrl = baseUrl + "/api/buy/msg/top_count";//点赞和取消赞
    /**
     * The path segment is stored exactly as written here; setDomain never alters path text, so it
     * is sent to the server as is.
     */
    public static String buyMsgPraiseUrl = baseUrl + "/api/buy/msg/parise";//点赞
    public static String buyMsgCancelPraiseUrl = baseUrl + "/api/buy/msg/cancel_parise";//取消点赞
    public static String buyMsgDelUrl = baseUrl + "/api/buy/msg/del_msg";//删除评论
    public static String buyMsgAddUrl = baseUrl + "/api/buy/msg/add_msg";//添加评论(回复)
    public static String announcementMsgListUrl = baseUrl + "/api/announcement/msg/msg_list";//评论列表
    public static String announcementMsgList1Url = baseUrl + "/api/announcement/msg/msg_list1";//评论列表(隐藏评论时使用)
    public static String announcementMsgAddUrl = baseUrl + "/api/announcement/msg/add_msg";//添加评论
    public static String announcementMsgDelUrl = baseUrl + "/api/announcement/msg/del_msg";//删除评论
    public static String announcementMsgPraiseUrl = baseUrl + "/api/announcement/msg/parise";//评论点赞
    public static String announcementPraiseUrl = baseUrl + "/api/announcement/parise";//公告点赞
    public static String announcementCancelPraiseUrl = baseUrl + "/api/announcement/cancel_parise";//公告取消赞
    public static String announcementMsgCancelPraiseUrl = baseUrl + "/api/announcement/msg/cancel_parise";//评论取消点赞
    public static String categorySaveUsuallyUrl = baseUrl + "/api/category/save_usually";//保存习题添加到"我的类"
    public static String categoryChildUrl = baseUrl + "/api/category/child_category";//"我的类"下的科目
    public static String announcementDetailUrl = baseUrl + "/api/announcement/detail";//公告详情(文章)
    /**
     * These payment-related entries are ordinary absolute URLs with no special handling in this
     * class; they switch host together with everything else.
     */
    public static String hwpayRechargeUrl = baseUrl + "/api/hwpay/recharge";//华为微信充值支付
    public static String hwpayStudyPlanUrl = baseUrl + "/api/hwpay/study_plan";//华为微信定投支付
    public static String hwpayGroupBuyingUrl = baseUrl + "/api/hwpay/group_buying";//华为微信拼团支付
    public static String hwpayVerificationUrl = baseUrl + "/api/hwpay/verification";//华为内购服务器验证
    public static String announcementClassifyListUrl = baseUrl + "/api/announcement/classify/list";//公告页面的分类card列表
    public static String noteAddNoteUrl = baseUrl + "/api/note/add_note";//发布笔记
    public static String noteAddMsgUrl = baseUrl + "/api/note/add_msg";//添加评论
    public static String noteDelNoteUrl = baseUrl + "/api/note/del_note";//删除笔记
    public static String noteShowUrl = baseUrl + "/api/note/show_note";//查看笔记
    public static String noteTopCountUrl = baseUrl + "/api/note/top_count";//笔记点赞
    public static String noteDelTopCountUrl = baseUrl + "/api/note/del_top_count";//取消笔记点赞
    public static String noteItemUrl = baseUrl + "/api/note/note_item";//笔记详情
    public static String noteUpdateUrl = baseUrl + "/api/note/update_note";//更新笔记
    public static String questionMsgList1Url = baseUrl + "/api/questionmsg/list1";//教你解评论列表1
    public static String questionMsgPraiseUrl = baseUrl + "/api/questionmsg/parise";//教你解评论点赞
    public static String questionMsgCancelPraiseUrl = baseUrl + "/api/questionmsg/cancel_parise";//教你解评论取消点赞
    public static String noteMsgListUrl = baseUrl + "/api/note/msg_list";//笔记评论列表
    public static String noteMsgList1Url = baseUrl + "/api/note/msg_list1";//笔记评论列表1(隐藏评论时使用)
    public static String noteUserUrl = baseUrl + "/api/note/user_note";//个人笔记列表
    public static String noteTopListUrl = baseUrl + "/api/note/top_list";//笔记列表
    public static String activityReceiveIndexUrl = baseUrl + "/api/activity/receive_index";//活动接口
    public static String directionalOrderFlowUrl = baseUrl + "/api/directional/flow/order_flow";//定向流程订单
    /**
     * Absolute like its neighbours, so upload and download endpoints move to the new host in the
     * same setDomain call as the rest.
     */
    public static String webMultiUploadPicUrl = baseUrl + "/api/web/multiple_upload_pic";//笔记多图片上传
    public static String webUploadVideoUrl = baseUrl + "/api/web/upload_video";//笔记视频上传
    public static String webDownloadVideoUrl = baseUrl + "/api/web/download_video";//笔记视频下载接口
    public static String welfareApiDataUrl = baseUrl + "/api/welfare/api_data";//福利接口
    public static String testItemsLastStudyUrl = baseUrl + "/api/testitems/last_study_testitems";//最近学习习题
    public static String userDiscountUrl = baseUrl + "/api/user/user_discount";//购买前判断折扣和优惠券
    public static String userAgreementUrl = baseUrl + "/api/user/user_agreement";//用户协议/隐私政策
    /**
     * The path starts with "/weChat" instead of "/api"; setDomain's pattern ends at the first "/",
     * so any path root is kept intact.
     */
    public static String weChatFastLoginUrl = baseUrl + "/weChat/new/fast_login_weixin";//微信登录
    public static String qqFastLoginUrl = baseUrl + "/api/user/signin/fast_login_QQ";//QQ登录
    public static String mobileFastLoginUrl = baseUrl + "/api/user/fast_login_mobile";//手机号登录
    public static String sendMessageCodeUrl = baseUrl + "/api/user/sendMessage/send";//发送短信验证码
    /**
     * Equal in value to registerCheckAccountUrl; both are rewritten by the loop and remain equal
     * after any valid setDomain call.
     */
    public static String registerAccountCheckUrl = baseUrl + "/api/user/register/check_account";//注册检查帐号是否存在
    public static String bindMobileUrl = baseUrl + "/api/user/bind_mobile";//绑定手机号码
    public static String signinCheckInviteCodeUrl = baseUrl + "/api/user/signin/check_extend_invite_code";//检查邀请码和手机号是否可用
    public static String retrievePassword1Url = baseUrl + "/api/user/retrieve_password1";//检查用户名和手机号是否匹配，验证码是否一样
    /**
     * Another absolute entry; like every baseUrl-built field its value is fixed at class
     * initialization and changes afterwards only through setDomain's loop.
     */
    public static String retrievePassword1CheckCodeUrl = baseUrl + "/api/user/retrieve_password1_check_valid_code";//更新用户新密码
    public static String askMsgPraiseUrl = baseUrl + "/api/ask/msg/parise";//问答评论点赞接口
    public static String askMsgCancelPraiseUrl = baseUrl + "/api/ask/msg/cancel_parise";//问答取消赞
    public static String noteMsgPraiseUrl = baseUrl + "/api/note/msg/parise";//笔记评论点赞接口
    public static String noteMsgCancelPraiseUrl = baseUrl + "/api/note/msg/cancel_parise";//笔记取消赞
    public static String userConnectUsUrl = baseUrl + "/api/user/user_connect_us";//联系我们(帮助中心)
    public static String essentialPublishUrl = baseUrl + "/api/essential/publish_essential";//发表干货
    public static String essentialDetailH5Url = baseUrl + "/api/essential/drysaltery_detail_h5";//干货详情h5
    public static String essentialDetailUrl = baseUrl + "/api/essential/drysaltery_detail";//干货详情app
    public static String essentialGiveUrl = baseUrl + "/api/essential/drysaltery_give";//干货点赞接口
    public static String essentialDetailCommentUrl = baseUrl + "/api/essential/drysaltery_detail_comment";//干货点评评论列表
    public static String essentialAddMsgUrl = baseUrl + "/api/essential/drysaltery_addmsg";//干货添加评论
    public static String essentialMsgGiveUrl = baseUrl + "/api/essential/drysaltery_msg_give";//干货评论点赞
    public static String essentialDelMsgUrl = baseUrl + "/api/essential/drysaltery_delmsg";//干货隐藏评论
    public static String essentialListUrl = baseUrl + "/api/essential/list";//干货列表
    public static String essentialRankListUrl = baseUrl + "/api/essential/rank_list";//达人排行榜
    public static String goodsSearchUrl = baseUrl + "/api/goods/goods_search";//二手商品搜索关键字
    /**
     * These entries are absolute URLs on the app's own host; setDomain moves them to the new host
     * like every other concatenated field.
     */
    public static String thirdPartyWbActivateUrl = baseUrl + "/api/third/party/sendWbActivateInfo";//发送微博激活信息到第三方监测平台
    public static String thirdPartyAppConvertUrl = baseUrl + "/api/third/party/appConvert";//发送用户购买信息到第三方监测平台
    public static String analyticsAppConvertUrl = baseUrl + "/api/analytics/appconvert";//发送用户信息_应用转化_到第三方广告平台
    public static String hwpayGoodsUrl = baseUrl + "/api/hwpay/goods";//华为支付获取商品接口
    /**
     * Written without spaces around "+", but it is the same concatenation as above and behaves
     * identically under setDomain.
     */
    public static String goodsNoPassUrl = baseUrl+"/api/goods/no_pass_goods";//商品驳回
    public static String adMsgListUrl = baseUrl+"/api/advertisement/msg/msg_list";//开屏广告评论列表
    public static String adMsgAddUrl = baseUrl+"/api/advertisement/msg/add_msg";//开屏广告添加评论
    public static String adMsgDelUrl = baseUrl+"/api/advertisement/msg/del_msg";//开屏广告删除评论
    public static String adMsgPraiseUrl = baseUrl+"/api/advertisement/msg/praise";//开屏广告点赞评论
    public static String adMsgCancelPraiseUrl = baseUrl+"/api/advertisement/msg/cancel_praise";//开屏广告评论取消点赞
    public static String adPraiseUrl = baseUrl+"/api/advertisement/praise";//开屏广告点赞
    /**
     * The last entry; a new endpoint added after it must also be a public static String built from
     * baseUrl if it should follow setDomain, or a bare path if it should not.
     */
    public static String adCancelPraiseUrl = baseUrl+"/api/advertisement/cancel_praise";//开屏广告取消点赞

}
