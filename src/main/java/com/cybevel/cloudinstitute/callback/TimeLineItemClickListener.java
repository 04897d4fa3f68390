/*
 * Handles clicks on the controls of one timeline entry, choosing an action from the clicked view's
 * id. The avatar opens UserHomeActivity for the entry's user. The like box and follow button call
 * TimelineActionHelper when the user is logged in, and otherwise send them to sign-in. The content
 * image opens a full-screen preview. The entry, its user id and the isSelf flag are fixed at
 * construction. The value given to setSource picks which analytics event each click reports, and
 * setFragment or setActivity must be called before an image click for the preview to open.
 */
package com.cybevel.cloudinstitute.callback;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.TimelineActionHelper;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute.util.img_preview.PreviewLauncher;
import com.cybevel.cloudinstitute.util.img_preview.UserViewInfo;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.yidian.event.BooleanFlagEvent;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

/**
 * 说说列表点击监听器
 */

public class TimeLineItemClickListener implements View.OnClickListener {
    private Fragment mFragment;
    private AppCompatActivity mActivity;
    /**
     * Defaults to 0; only 1 to 4 report analytics events below, and any other value reports none.
     */
    private int mSource;
    private boolean mIsSelf;
    private TimeLineNewDataBean.DataBean.ListBean mData;
    private int mUserId;
    private ImageView mImageView;

    public void setFragment(Fragment mFragment) {
        this.mFragment = mFragment;
    }

    public void setActivity(AppCompatActivity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * dataBean must not be null, because its user id is read right away and kept for avatar
     * clicks.
     */
    public TimeLineItemClickListener(boolean isSelf, TimeLineNewDataBean.DataBean.ListBean dataBean) {
        this.mIsSelf = isSelf;
        this.mData = dataBean;
        mUserId = mData.getUser_id();
    }

    public void setSource(int source) {
        this.mSource = source;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();

        // Ids not listed below do nothing.
        switch (v.getId()) {
            case R.id.iv_avatar:
                // 头像点击
                if (mSource == 1) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_headportrait_click");
                } else if (mSource == 2) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_headportrait_click");
                }
                Intent intent = new Intent(context, UserHomeActivity.class);
                // The user page receives the entry's user id as an int extra named uid.
                intent.putExtra("uid", mUserId);
                context.startActivity(intent);
                break;
            case R.id.cb_like:
                // 点赞
                if (mSource == 1) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_like_click");
                } else if (mSource == 2) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_details_like_click");
                } else if (mSource == 3) {
                    ExamTracker.reportEvent("bkt_study_studytestingcentre_note_like_click");
                } else if (mSource == 4) {
                    ExamTracker.reportEvent("bkt_study_studytestingcentre_note_like_click");
                }

                if (BaseApplication.getInstance().isLoggedIn()) {
                    // Both the checkbox and the request follow the stored top_status, not the
                    // box's toggled state. For example, status 1 leaves the box checked and sends
                    // UNPRAISE, while status 0 unchecks it and sends PRAISE.
                    int status = mData.getTop_status();
                    ((CheckBox) v).setChecked(status == 1);
                    TimelineActionHelper.praiseTimelineItem(context, mIsSelf,
                            status == 1 ? TimelineActionHelper.PraiseType.UNPRAISE : TimelineActionHelper.PraiseType.PRAISE, mData);
                } else {
                    ToastUtil.showToastById(context, R.string.unlogin);
                    // After the sign-in prompt, the box is unchecked so the tap leaves no like
                    // shown.
                    ActivityNavigator.startSignInActivity(context);
                    ((CheckBox) v).setChecked(false);
                }
                break;
            case R.id.btn_follow:
                // 关注
                if (BaseApplication.getInstance().isLoggedIn()) {
                    // Posted before the follow request on the default EventBus, so subscribers are
                    // notified even if the request later fails.
                    EventBus.getDefault().post(new BooleanFlagEvent());

                    // This local flag decides both the request type and which tracking event is
                    // reported. For example, true sends UNFOLLOW and, for source 1, reports the
                    // unfollow event.
                    boolean isFollow = mData.localIsFollow;

                    if (isFollow) {
                        TimelineActionHelper.followTimelineUser(context, mIsSelf,
                                TimelineActionHelper.FollowType.UNFOLLOW, mData);
                    } else {
                        TimelineActionHelper.followTimelineUser(context, mIsSelf,
                                TimelineActionHelper.FollowType.FOLLOW, mData);
                    }

                    // Only sources 1 and 2 report follow events; sources 3 and 4 report none here.
                    if (mSource == 1) {
                        if (isFollow) {
                            SettingsTracker.reportEvent("bkt_community_dynamic_unfollow_click");
                        } else {
                            SettingsTracker.reportEvent("bkt_community_dynamic_followbutton_click");
                        }
                    } else if (mSource == 2) {
                        if (isFollow) {
                            SettingsTracker.reportEvent("bkt_community_dynamic_details_unfollow_click");
                        } else {
                            SettingsTracker.reportEvent("bkt_community_dynamic_details_followbutton_click");
                        }
                    }
                } else {
                    ToastUtil.showToastById(context, R.string.unlogin);
                    ActivityNavigator.startSignInActivity(context);
                }
                break;

            case R.id.iv_image_content:
                // 图片点击
                String smallImg = mData.getImg();
                if (TextUtils.isEmpty(smallImg)) {
                    smallImg = mData.getImg();
                }

                // A relative path gets ApiUrls.baseUrl put in front, while full http or https URLs
                // are kept as they are. An empty or null value is added to the list unchanged.
                if (!TextUtils.isEmpty(smallImg) && !smallImg.startsWith("http")) {
                    smallImg = ApiUrls.baseUrl + smallImg;
                }

                ArrayList<String> urls = new ArrayList<>();
                urls.add(smallImg);
                // 预览图片

                ArrayList<UserViewInfo> infos= new ArrayList<>();
                infos.addAll(PreviewLauncher.toUserViewInfoList(urls));

                ArrayList<View> views= new ArrayList<>();

                if(mImageView!=null){
                    views.add(mImageView);
                }

                // The fragment takes precedence over the activity; if neither has been set, the
                // click opens no preview. Index 0 starts the preview on the single image.
                if (mFragment != null) {
                    PreviewLauncher.showPreviewInFragmentWithViews(mFragment, infos,views,0);
                } else if (mActivity != null) {
                    PreviewLauncher.showPreviewInActivityWithViews(mActivity, infos,views,0);
                }
                break;
        }
    }
}
