/*
 * Handles user actions on timeline feed items and the links inside them. Praise and follow actions
 * send HTTP requests. On server-confirmed success, they update the item bean locally and post a
 * TimelineUpdateItemEvent on EventBus, which carries both the new-format bean and a converted
 * TimelineBean so listeners of either model can refresh. styleDynamicContent turns #topic# text
 * and [@id] tags in post content into clickable spans that open topic or user screens.
 * handleShareClick maps a share box's numeric type to an activity, a main-tab event or a dialog,
 * and requires login for most types. Results reach callers through the nested SuccessCallback.
 */
package com.cybevel.cloudinstitute.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.BaseCodeMsg;
import com.cybevel.cloudinstitute.data.DeliverDynamicContentStyle;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.PackagePageList;
import com.cybevel.cloudinstitute.data.PageTest;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TopicModelTemp;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.SelectTabExamEvent;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.ui.activity.BalanceActivity;
import com.cybevel.cloudinstitute.ui.activity.BalanceExNewActivity;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointActivity;
import com.cybevel.cloudinstitute.ui.activity.ExamPointDetailsActivity;
import com.cybevel.cloudinstitute.ui.activity.GroupBuyingActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.MyMembership;
import com.cybevel.cloudinstitute.ui.activity.OverYearsReadingQuestionsActivity;
import com.cybevel.cloudinstitute.ui.activity.RechargeGoldCoinActivity;
import com.cybevel.cloudinstitute.ui.activity.StudyPlanCardActivity;
import com.cybevel.cloudinstitute.ui.activity.TestQuestionActivity;
import com.cybevel.cloudinstitute.ui.activity.TopicDetailActivity;
import com.cybevel.cloudinstitute.ui.activity.UserCashActivity;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.ui.activity.VipBuyActivity;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute.util.http.HttpParamsMap;
import com.cybevel.cloudinstitute.view.dialog.CustomDialog;
import com.cybevel.cloudinstitute2.data.Base;
import com.cybevel.cloudinstitute2.util.ClickSpanMovementMethod;
import com.cybevel.cloudinstitute2.util.FastClickUtil;
import com.cybevel.cloudinstitute2.util.SharedPrefUtils;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.ui.activity.YidianMatchActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Timeline item action helper
 * 
 * Processes user interactions (praise, follow, etc.) on timeline items.
 */
public class TimelineActionHelper {

    /** Praise type: praise or unpraise */
    public static class PraiseType {
        /**
         * Sent as the "status" request parameter in sendPraiseRequest; also decides whether the
         * local praise count goes up or down.
         */
        public static int PRAISE = 1;
        public static int UNPRAISE = 0;
    }

    /** Follow type: follow or unfollow */
    public static class FollowType {
        /**
         * Sent as the "type" parameter to the follow endpoint; unlike PraiseType, the reverse
         * action is 2, not 0.
         */
        public static int FOLLOW = 1;
        public static int UNFOLLOW = 2;
    }

    // ==================== Praise ====================

    /**
     * Praise/unpraise a timeline item
     */
    public static void praiseTimelineItem(Context context, boolean userHome,
                                          int praiseType, TimeLineNewDataBean.DataBean.ListBean timeLineNewDataBean) {
        // Passing no callback still gets the local bean update and the event broadcast on success.
        praiseTimelineItem(context, userHome, praiseType, timeLineNewDataBean, null);
    }

    /**
     * Praise/unpraise a timeline item with callback
     */
    public static void praiseTimelineItem(Context context, boolean userHome,
                                          int praiseType, TimeLineNewDataBean.DataBean.ListBean timeLineNewDataBean,
                                          SuccessCallback<Base> callback) {
        // A null item makes the whole call a no-op: no request, no toast, no event.
        if (timeLineNewDataBean == null) {
            return;
        }
        // dtype and note_type decide in praiseDynamic whether the question or the note endpoint is
        // used.
        int dynamicType = timeLineNewDataBean.getDtype();
        int noteType = timeLineNewDataBean.getNote_type();
        praiseDynamic(dynamicType, noteType, context, timeLineNewDataBean.getId(),
                praiseType, new SuccessCallback<Base>() {
            // This inner callback runs only when sendPraiseRequest gets response code 1, so the
            // bean is never changed on failure.
            @Override
            public void onSuccess(Base result) {
                // The caller's callback runs before the local count changes, so it sees the bean
                // as it was before this praise.
                if (callback != null) {
                    callback.onSuccess(result);
                }
                // Broadcast update event
                TimelineUpdateItemEvent itemEvent = new TimelineUpdateItemEvent();
                itemEvent.userHome = userHome;
                // With no logged-in user, the event is built but never posted and the bean keeps
                // its old count and status.
                if (BaseApplication.getInstance().getLoginUser() == null) {
                    return;
                }
                // Update praise count locally
                if (praiseType == PraiseType.PRAISE) {
                    // Example: a count of 5 becomes 6 with top_status 1 for PRAISE; for UNPRAISE,
                    // 5 becomes 4 with top_status 0.
                    timeLineNewDataBean.setPraiseCount(timeLineNewDataBean.getPraiseCount() + 1);
                    timeLineNewDataBean.setTop_status(1);
                } else {
                    timeLineNewDataBean.setTop_status(0);
                    timeLineNewDataBean.setPraiseCount(timeLineNewDataBean.getPraiseCount() - 1);
                }
                itemEvent.timeNewLineBean = timeLineNewDataBean;
                // The bean is converted only after the local change, so the converted TimelineBean
                // already reflects the new count.
                TimelineDataBean.TimelineBean timelineBean = TimelineDataConverter.toTimelineBean(timeLineNewDataBean);
                itemEvent.timelineBean = timelineBean;
                EventBus.getDefault().post(itemEvent);
            }
        });
    }

    /**
     * Send praise/unpraise HTTP request
     */
    private static void sendPraiseRequest(int topicType, final Context context,
                                          int dynamicId, final int praiseType, final SuccessCallback<Base> callback) {
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        // topicType 1 sends uid, askId and status; topicType 2 also sends categoryId and uses
        // note_id instead of askId. praiseDynamic only ever passes 1 or 2.
        if (topicType == 1) { // Question
            params.put("uid", String.valueOf(uid));
            params.put("askId", String.valueOf(dynamicId));
            params.put("status", String.valueOf(praiseType));
        } else if (topicType == 2) { // Note
            params.put("categoryId", String.valueOf(BaseApplication.getInstance().getCategoryId()));
            params.put("uid", String.valueOf(uid));
            params.put("note_id", String.valueOf(dynamicId));
            params.put("status", String.valueOf(praiseType));
        }

        String url = "";
        if (topicType == 1) {
            url = ApiUrls.askTopListCountUrl;
        } else if (topicType == 2) {
            url = ApiUrls.noteTopCountUrl;
        }

        HttpClient.request(url, params, new HttpClient.ResponseListener<BaseCodeMsg>() {
            @Override
            public void onResponse(BaseCodeMsg response) {
                // Code 1 gives a success toast and the callback; 20003 gets its own toast and no
                // callback; any other code gives a retry toast. A null response and a Volley error
                // both show the network-error toast.
                if (response != null) {
                    Base base = new Base();
                    base.setCode(response.getCode());
                    if (base.getCode() == 1) {
                        ToastUtil.showCustomToast(context, praiseType == PraiseType.PRAISE ? "点赞成功" : "已取消点赞");
                        // This is the only path that invokes the callback, which is what gates
                        // every local state change in praiseTimelineItem.
                        callback.onSuccess(base);
                    } else if (response.getCode() == 20003) {
                        ToastUtil.showCustomToast(context, "已点赞");
                    } else {
                        ToastUtil.showFailToast(context, "请稍后再试");
                    }
                } else {
                    ToastUtil.showFailToast(context, "网络错误");
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showFailToast(context, "网络错误");
            }

            @Override
            public void onAfter() {
                // Only defers to the listener's default onAfter; no extra cleanup happens here.
                super.onAfter();
            }
        });
    }

    /**
     * Praise dispatch by dynamic type
     */
    public static void praiseDynamic(int dynamicType, int source,
                                     final Context context, int dynamicId, final int praiseType,
                                     final SuccessCallback<Base> callback) {
        // Example: dtype 3 with source -1 goes to the question endpoint. dtype 8 with source -1,
        // or dtype 3 with source 0, goes to the note endpoint.
        if (dynamicType != 8 && source == -1) {
            sendPraiseRequest(1, context, dynamicId, praiseType, callback);
        } else {
            sendPraiseRequest(2, context, dynamicId, praiseType, callback);
        }
    }

    // ==================== Follow ====================

    /**
     * Follow/unfollow a timeline user
     */
    public static void followTimelineUser(Context context, boolean userHome,
                                          int type, TimeLineNewDataBean.DataBean.ListBean timelineNewBean) {
        // Delegates with a null callback; the local follow flags and the event are still updated
        // on success.
        followTimelineUser(context, userHome, type, timelineNewBean, null);
    }

    /**
     * Follow/unfollow a timeline user with callback
     */
    public static void followTimelineUser(final Context context, final boolean userHome,
                                          final int type,
                                          final TimeLineNewDataBean.DataBean.ListBean timelineNewBean,
                                          final SuccessCallback callback) {
        // A null item makes the call a no-op.
        if (timelineNewBean == null) {
            return;
        }
        // The follow target is the item's author (user_id), not the item id.
        sendFollowRequest(context, timelineNewBean.getUser_id(), type, new SuccessCallback<FollowBean>() {
            @Override
            public void onSuccess(FollowBean result) {
                // As with praise, the caller's callback runs before any local flag changes.
                if (callback != null) {
                    callback.onSuccess(result);
                }
                TimelineUpdateItemEvent itemEvent = new TimelineUpdateItemEvent();
                itemEvent.timeNewLineBean = timelineNewBean;
                // The converted TimelineBean gets its follow flag from type. The source bean gets
                // is_follow 1 or 0 and localIsFollow, so both models in the event agree. A type
                // that is neither FOLLOW nor UNFOLLOW leaves all flags untouched.
                TimelineDataBean.TimelineBean timelineBean =
                        TimelineDataConverter.toTimelineBean(timelineNewBean);
                if (timelineBean != null) {
                    if (type == FollowType.FOLLOW) {
                        timelineBean.setFollow(true);
                    } else if (type == FollowType.UNFOLLOW) {
                        timelineBean.setFollow(false);
                    }
                    itemEvent.timelineBean = timelineBean;
                }
                if (type == FollowType.FOLLOW) {
                    timelineBean.setFollow(true);
                    timelineNewBean.setIs_follow(1);
                    timelineNewBean.localIsFollow = true;
                } else if (type == FollowType.UNFOLLOW) {
                    timelineBean.setFollow(false);
                    timelineNewBean.setIs_follow(0);
                    timelineNewBean.localIsFollow = false;
                }
                // Copied into the event so listeners can tell which screen the action came from.
                itemEvent.userHome = userHome;
                EventBus.getDefault().post(itemEvent);
            }
        });
    }

    /**
     * Send follow/unfollow HTTP request
     */
    public static void sendFollowRequest(final Context context, int attenionUserId,
                                         final int type, final SuccessCallback<FollowBean> callback) {
        // The request is sent with the current user id as uid alongside the target user and the
        // action type.
        int uid = BaseApplication.getInstance().getUserId();
        HttpParamsMap params = new HttpParamsMap();
        params.put("uid", String.valueOf(uid));
        params.put("attentionUserId", String.valueOf(attenionUserId));
        params.put("type", String.valueOf(type));
        HttpClient.request(ApiUrls.userFollowUrl,
                params, new HttpClient.ResponseListener<FollowBean>() {
                    @Override
                    public void onResponse(FollowBean response) {
                        if (response != null) {
                            // Codes 1 and 10001 both count as success and differ only in toast
                            // wording. Only these two codes send the broadcast and invoke the
                            // callback; any other code shows a retry toast.
                            if (response.getCode() == 1 || response.getCode() == 10001) {
                                if(response.getCode() == 10001){
                                    ToastUtil.showSuccessToast(context, type == FollowType.UNFOLLOW ? "已取消" : "已关注");
                                }else{
                                    ToastUtil.showSuccessToast(context, type == FollowType.UNFOLLOW ? "已取消关注" : "成功关注");
                                }
                                // A plain broadcast with this action string goes out through the
                                // passed context before the callback runs.
                                context.sendBroadcast(new Intent("ERROETEXT_CHANGED"));
                                callback.onSuccess(response);
                            } else {
                                ToastUtil.showFailToast(context, "请稍后再试");
                            }
                        } else {
                            ToastUtil.showFailToast(context, "网络错误");
                        }
                    }

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ToastUtil.showFailToast(context, "网络错误");
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                    }
                });
    }

    // ==================== Style dynamic content ====================

    /**
     * Style dynamic content with topic/at-user tags
     *
     * @param style Style data object
     * @return Styled SpannableStringBuilder or null
     */
    public static SpannableStringBuilder styleDynamicContent(final DeliverDynamicContentStyle style) {
        // All inputs come from the style object; the TextView decides whether anything is rendered
        // at all.
        TextView contentTextView = style.getTextView();
        String content = style.getContent();
        final int dynamicType = style.getmDynamicType();
        List<TimelineDataBean.TimelineBean.AtUser> at = style.getAt();
        ArrayList<TopicModelTemp> topicModels = style.getTopicModels();
        final int currentTopicId = style.getTopicId();

        // The method returns null when the TextView is null or the content is blank; a non-blank
        // content with no TextView is not styled either.
        SpannableStringBuilder contentBuilder = null;
        if (contentTextView != null) {
            if (!StringUtils2.isBlank(content)) {
                contentTextView.setVisibility(View.VISIBLE);
                contentBuilder = new SpannableStringBuilder(content);
                // Topic spans go on first, while the text still matches the original content. The
                // later @user replacements change the builder's length, and SpannableStringBuilder
                // shifts the existing topic spans along with the text.
                applyTopicSpans(dynamicType, topicModels, content, contentBuilder, currentTopicId);
                applyAtUserSpans(dynamicType, at, content, contentBuilder, " ");
                // The custom movement method lets taps reach the ClickableSpans, while the view
                // itself is made non-clickable and non-long-clickable.
                contentTextView.setMovementMethod(ClickSpanMovementMethod.getInstance());
                contentTextView.setClickable(false);
                contentTextView.setLongClickable(false);
                contentTextView.setText(contentBuilder);
                // The trailing space is appended through the TextView after the returned builder
                // has been set as its text.
                contentTextView.append(" ");
            } else {
                contentTextView.setVisibility(View.GONE);
            }
        }
        return contentBuilder;
    }

    /**
     * Apply topic tag spans (#topic#) to content
     */
    private static void applyTopicSpans(final int dynamicType,
                                        ArrayList<TopicModelTemp> topicModels, String content,
                                        SpannableStringBuilder contentBuilder, final int currentTopicId) {
        // A null topic list is treated as empty, so no topic spans are added.
        int topicSize = topicModels != null ? topicModels.size() : 0;
        for (int i = 0; i < topicSize; i++) {
            TopicModelTemp topicModelTemp = topicModels.get(i);
            String topicName = topicModelTemp.getTopicName();
            final String topicId = topicModelTemp.getTopicId();
            // Every # is stripped from the name so the pattern wraps the bare name exactly once.
            // Example: "#Math#" becomes "Math" and matches "#Math#" in the content.
            if (topicName.contains("#")) {
                topicName = topicName.replaceAll("#", "");
            }
            // Pattern.quote makes regex characters in a topic name match literally.
            Pattern p = Pattern.compile("#" + Pattern.quote(topicName) + "#");
            Matcher m = p.matcher(content);
            // Each occurrence of the same topic gets its own span instance over its own range.
            while (m.find()) {
                contentBuilder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // dynamicType 1 and 2 report different analytics events; any other value
                        // reports none but still navigates.
                        if (dynamicType == 1) {
                            SettingsTracker.reportEvent("bkt_community_dynamic_topic_click");
                        } else if (dynamicType == 2) {
                            SettingsTracker.reportEvent("bkt_community_dynamic_details_topic_click");
                        }
                        // A blank topic id makes the tap do nothing beyond analytics. Tapping the
                        // topic of the page already shown (currentTopicId) returns early instead
                        // of opening the same topic again.
                        if (!StringUtils2.isBlank(topicId)) {
                            int topicIdInt = Integer.parseInt(topicId);
                            if (topicIdInt == currentTopicId) {
                                return;
                            }
                            Context ctx = widget.getContext();
                            Intent intent = new Intent(ctx, TopicDetailActivity.class);
                            intent.putExtra("topicId", topicIdInt);
                            ctx.startActivity(intent);
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Replaces the default link look with a fixed color, no underline and no
                        // shadow.
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4C7DB4"));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Apply @user tag spans to content
     */
    private static void applyAtUserSpans(final int dynamicType,
                                         List<TimelineDataBean.TimelineBean.AtUser> at, String content,
                                         SpannableStringBuilder contentBuilder, String appendStr) {
        // Matches tags like "[@123]" (digits only). Matching runs on the original content string
        // while replacements happen in contentBuilder, so count holds the total length shift used
        // to map original positions into builder positions.
        Pattern p = Pattern.compile("\\[@\\d+\\]");
        Matcher m = p.matcher(content);
        int count = 0;
        while (m.find()) {
            String atUserTag = m.group();
            // Removes @ and the brackets, leaving only the digits: "[@42]" becomes "42".
            String atUserName = atUserTag.replaceAll("[@\\[\\]]", "");
            int start = m.start();
            int end = m.end();
            try {
                // An id too long for an int throws here; the catch below skips that tag and leaves
                // it as raw text.
                final int userId = Integer.parseInt(atUserName);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (dynamicType == 1) {
                            SettingsTracker.reportEvent("bkt_community_dynamic_at_remind_click");
                        } else if (dynamicType == 2) {
                            SettingsTracker.reportEvent("bkt_community_dynamic_details_at_remind_click");
                        }
                        // The tap opens the tagged user's home screen, passing the numeric id as
                        // the "uid" extra.
                        Context ctx = widget.getContext();
                        Intent intent = new Intent(ctx, UserHomeActivity.class);
                        intent.putExtra("uid", userId);
                        ctx.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4C7DB4"));
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                };
                // Only a tag whose id appears in the at list is replaced; the first matching entry
                // wins because of the break. A tag with no match keeps its raw text and gets no
                // span.
                for (TimelineDataBean.TimelineBean.AtUser atUserTemp : at) {
                    if (atUserTemp.getId() == userId) {
                        String mNickname = "@" + atUserTemp.getNick_name();
                        int start2 = count + start;
                        int end2 = count + end;
                        // Example: "hi [@42] and [@7]" with nickname "Annie" and appendStr " ".
                        // The first tag spans 3..8 and count becomes 6 - 5 + 1 = 2. The second
                        // tag, originally at 13..17, then maps to 15..19 in the builder.
                        count += mNickname.length() - atUserTag.length() + appendStr.length();
                        // The span is attached to the tag's range first, and the tag text is then
                        // replaced by the nickname plus appendStr.
                        contentBuilder.setSpan(clickableSpan,
                                start2,
                                end2,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        contentBuilder.replace(start2,
                                end2,
                                mNickname + appendStr);
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    // ==================== Share click dispatcher ====================

    /**
     * Universal share box click handler.
     * Routes to the appropriate activity/action based on ShareInfoBean type.
     *
     * @param source Timeline source type: 1 for the dynamic list, 2 for the dynamic details.
     * @param context Context for navigation
     * @param shareInfoBean Share info bean
     */
    public static void handleShareClick(int source, Context context, TimelineDataBean.ShareInfoBean shareInfoBean) {
        // Dispatch runs in two stages. The types in this first if-chain act without the shared
        // login check, and 21 and 22 check login themselves. Every other type requires login, and
        // signed-out users are sent to sign-in.
        int type = shareInfoBean.getType();
        int keyId = shareInfoBean.getKey_id();
        boolean unlock = shareInfoBean.getUnlock();
        String titleName = shareInfoBean.getTitle();
        int uid = BaseApplication.getInstance().getUserId();
        String mUrl = shareInfoBean.getUrl();
        int groupType = shareInfoBean.getGroup_type();
        if (type == -1) {
            // FastClickUtil is keyed on the URL to drop repeated taps before the web view opens
            // with empty title arguments.
            if (FastClickUtil.isFastClick(mUrl)) {
                return;
            }
            CommonWebViewActivity.start(context, "", "", mUrl);
            return;
        } else if (type == 1) {
            // source 1 and 2 pick different analytics events; the simplified overload passes 0,
            // which reports none.
            if (source == 1) {
                SettingsTracker.reportEvent("bkt_community_dynamic_sharebook_click");
            } else if (source == 2) {
                SettingsTracker.reportEvent("bkt_community_dynamic_details_sharebook_click");
            }
            EventBus.getDefault().post(new SelectTabExamEvent());
            return;
        } else if (type == 7) {
            Intent startIntent = new Intent(context, TopicDetailActivity.class);
            startIntent.putExtra("topicId", keyId);
            context.startActivity(startIntent);
            return;
        } else if (type == 9) {
            // The tab event is a plain, non-sticky EventBus post made right after startActivity,
            // so it reaches only subscribers already registered at that moment.
            context.startActivity(new Intent(context, MainActivity.class));
            MainIndexEvent lessonEvent = new MainIndexEvent();
            lessonEvent.index = 2;
            lessonEvent.childIndex = 2;
            EventBus.getDefault().post(lessonEvent);
            return;
        } else if (type == 16) {//社群
            context.startActivity(new Intent(context, MainActivity.class));
            // The saved "hasEssential" flag selects child tab 4; if it is missing or false, child
            // tab 3 is used.
            boolean hasCEssential = SpUtil
                    .getBoolean(context, "hasEssential", false);
            MainIndexEvent mainIndexEvent = new MainIndexEvent();
            mainIndexEvent.index = 3;
            if (hasCEssential) {
                mainIndexEvent.childIndex = 4;
            } else {
                mainIndexEvent.childIndex = 3;
            }
            EventBus.getDefault().post(mainIndexEvent);
            return;
        } else if (type == 12) {
            context.startActivity(new Intent(context, MainActivity.class));
            MainIndexEvent indexEvent = new MainIndexEvent();
            indexEvent.index = 2;
            indexEvent.childIndex = 1;
            EventBus.getDefault().post(indexEvent);
            return;
        } else if (type == 20) {
            YidianMatchActivity.launch(context, "", "", mUrl);
            return;
        } else if (type == 21) {
            // Types 21 and 22 check login themselves because they return before the shared login
            // gate below.
            if (BaseApplication.getInstance().isLoggedIn()) {
                context.startActivity(new Intent(context,UserCashActivity.class));
            } else {
                ActivityNavigator.startSignInActivity(context);
            }
            return;
        } else if (type == 22) {
            if (BaseApplication.getInstance().isLoggedIn()) {
                context.startActivity(new Intent(context,StudyPlanCardActivity.class));
            } else {
                ActivityNavigator.startSignInActivity(context);
            }
            return;
        } else if (type == 13) {
            // The URL is base + invite path + the uid query; for uid 42 it ends in "?uid=42".
            CommonWebViewActivity.start(context,  "", "分享有奖", ApiUrls.baseUrl+ApiUrls.inviteShowCodeUrl+"?uid="+String.valueOf(uid));
            return;
        } else if (type == 19) {
            if (FastClickUtil.isFastClick(19)) {
                return;
            }
            return;
        }
        // Everything past this point needs a logged-in user; signing in does not resume the
        // original action.
        boolean isLogin = BaseApplication.getInstance().isLoggedIn();
        if (!isLogin) {
            ActivityNavigator.startSignInActivity(context);
            return;
        }
        switch (type) {
            case 2:
                if (source == 1) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_sharechapter_click");
                } else if (source == 2) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_details_sharechapter_click");
                }
                // When unlocked, the detail screen opens directly with the id as a String extra.
                // Otherwise a purchase screen opens with a PackagePageList built from the share
                // info, and keyId is also passed as categoryId.
                if (unlock) {
                    Intent intent = new Intent(context, ExamPointDetailsActivity.class);
                    intent.putExtra("id", String.valueOf(keyId));
                    intent.putExtra("titleName", titleName);
                    context.startActivity(intent);
                } else {
                    PackagePageList packagePageListTemp = new PackagePageList();
                    packagePageListTemp.setPackageBuyed(1);
                    packagePageListTemp.setTitle(titleName);
                    packagePageListTemp.setId(keyId);
                    packagePageListTemp.setShareLock(false);
                    // A purchase label is stored under the "recharge_amount" preference before the
                    // purchase screen starts.
                    SharedPrefUtils.putString(context, "recharge_amount",
                            "recharge_amount", "考点购买");
                    Intent intent = new Intent(context, BalanceExNewActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("PackagePageList", packagePageListTemp);
                    mBundle.putInt("categoryId", keyId);
                    // timeline_id is read from the bean's public field and forwarded so the
                    // purchase screen knows which post it came from.
                    mBundle.putInt("timeline_id", shareInfoBean.timeline_id);
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                }
                break;
            // Types 3 and 6 share one route. Here "id" is an int extra, while case 2 puts it as a
            // String, so each receiving activity must read the matching type.
            case 3:
            case 6:
                if (source == 1) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_sharepractisetestingcentre_click");
                } else if (source == 2) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_details_sharepractisetestingcentre_click");
                }
                Intent intent = new Intent(context, ExamPointActivity.class);
                intent.putExtra("id", keyId);
                intent.putExtra("index", 0);
                context.startActivity(intent);
                break;
            case 4:
                if (source == 1) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_shareatestpaper_click");
                } else if (source == 2) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_details_shareatestpaper_click");
                }
                // Mirrors case 2: unlocked papers open directly with the id as a String, and
                // locked ones go to the balance screen with a PageTest built from keyId and the
                // title.
                if (unlock) {
                    Intent intent2 = new Intent(context,
                            OverYearsReadingQuestionsActivity.class);
                    intent2.putExtra("testpaperId", String.valueOf(keyId));
                    context.startActivity(intent2);
                } else {
                    PageTest pageTest = new PageTest();
                    pageTest.setId(keyId);
                    pageTest.setName(titleName);
                    SharedPrefUtils.putString(context, "recharge_amount",
                            "recharge_amount", "试卷购买");
                    Intent intent2 = new Intent(context, BalanceActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("pageTest", pageTest);
                    mBundle.putInt("timeline_id", shareInfoBean.timeline_id);
                    intent2.putExtras(mBundle);
                    context.startActivity(intent2);
                }
                break;
            case 5:
                if (source == 1) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_sharesubject_click");
                } else if (source == 2) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_details_sharesubject_click");
                }
                // Opens a single question by its int id along with the share title.
                Intent intent3 = new Intent(context, TestQuestionActivity.class);
                intent3.putExtra("qid", keyId);
                intent3.putExtra("title", titleName);
                context.startActivity(intent3);
                break;
            case 10:
                // Shows the server-supplied msg in a dialog whose only button dismisses it; no
                // navigation happens.
                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setTitle("温馨提示");
                String content = shareInfoBean.getMsg();
                builder.setMessage(content);
                builder.setPositiveButton("我知道了",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                CustomDialog dialog = builder.create();
                builder.setRightTextColor(R.color.tab_main_text_orange1);
                dialog.show();
                break;
            case 11:
                context.startActivity(new Intent(context, RechargeGoldCoinActivity.class));
                break;
            case 14://会员中心
                context.startActivity(new Intent(context, MyMembership.class));
                // When the tap comes from the web view activity, that activity is finished after
                // the membership screen starts, so back does not return to it.
                if(context instanceof CommonWebViewActivity){
                    ((AppCompatActivity)context).finish();
                }

                break;
            case 15://团购
                // group_type is passed under the "type" extra and keyId as "groupBuyingId".
                Intent intent1 = new Intent(context,GroupBuyingActivity.class);
                intent1.putExtra("type",groupType);
                intent1.putExtra("groupBuyingId",keyId);
                context.startActivity(intent1);
                break;
            case 17:
                VipBuyActivity.start(context, keyId, mUrl);
                break;
            case 18:
                // FastClickUtil is keyed on the user id, so repeated taps on the same profile are
                // dropped.
                if (FastClickUtil.isFastClick(keyId)) {
                    return;
                }
                UserHomeActivity.start(context, keyId);
                // Types not listed here, and not handled in the first if-chain, do nothing after
                // passing the login check.
                break;
        }
    }

    /**
     * Universal share box click handler (simplified, passes source 0).
     */
    public static void handleShareClick(Context context, TimelineDataBean.ShareInfoBean shareInfoBean) {
        // Source 0 matches neither 1 nor 2, so navigation is the same but no analytics event is
        // reported.
        handleShareClick(0, context, shareInfoBean);
    }

    // ==================== Callback ====================

    /**
     * Generic success callback interface
     */
    public interface SuccessCallback<T> {
        /**
         * Invoked only when the server reports a success code, never on error or a null response.
         */
        void onSuccess(T result);
    }
}
