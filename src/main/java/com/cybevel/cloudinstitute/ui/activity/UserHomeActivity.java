/*
 * Shows one user's profile page: a header with nickname, avatar, badges and study info, a follow
 * button, and three tabs that page through a home fragment and two relation fragments for the same
 * uid. onCreate reads the uid extra, builds the pages, wires the listeners and registers on the
 * EventBus. The profile data arrives later through onEventMainThread(UserHomeEvent), which stores
 * it in homeData and fills the header through bindUserInfo. Follow taps go through requestFollow,
 * whose success callback updates homeData's attention status and the button, then posts events and
 * a broadcast for other listeners.
 */
package com.cybevel.cloudinstitute.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.UserHomeBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.base.DataBindingBaseActivity;
import com.cybevel.cloudinstitute.base.BaseFragment;
import com.cybevel.cloudinstitute.data.FollowBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.data.UserHomeData;
import com.cybevel.cloudinstitute.event.TimelineUpdateItemEvent;
import com.cybevel.cloudinstitute.event.UserHomeEvent;
import com.cybevel.cloudinstitute.ui.fragment.UserHomeFragment;
import com.cybevel.cloudinstitute.ui.fragment.UserRelationFragment;
import com.cybevel.cloudinstitute.util.analysis.FeedbackTracker;
import com.cybevel.cloudinstitute.util.TimelineActionHelper;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute.view.empty.JeaLightEmptyLayout;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.cybevel.yidian.adapter.FragmentListPagerAdapter;
import com.cybevel.yidian.event.BooleanFlagEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class UserHomeActivity extends DataBindingBaseActivity<UserHomeBinding> {

    private LayoutInflater layoutInflater;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Profile owner's id from the "uid" extra, or 0 when the extra is absent. Every page is built
     * for it, and an incoming UserHomeEvent for any other uid is dropped.
     */
    private int uid;
    /**
     * List order is tab order: index 0 is the home page, and 1 and 2 are the relation pages.
     * updateTabSelection, the three tab click handlers and the analytics switch all rely on these
     * positions.
     */
    private ArrayList<BaseFragment> fragments = new ArrayList<>();
    /**
     * Null until the first UserHomeEvent for this uid. It is overwritten by every later event,
     * including failed ones, and follow taps and requestFollow return early while it is null.
     */
    private UserHomeData homeData;
    /**
     * Indexed by the user's levels string parsed as an integer in bindUserInfo, so levels 0 to 7
     * pick these eight drawables in order.
     */
    private int gradeIcons[] = {R.drawable.icon_grade0, R.drawable.icon_grade1, R.drawable.icon_grade2,
            R.drawable.icon_grade3, R.drawable.icon_grade4, R.drawable.icon_grade5, R.drawable.icon_grade6, R.drawable.icon_grade7};

    @Override
    protected int getActivityName() {
        return R.layout.activity_user_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so UserHomeEvent results reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);

        // Must run before the fragments are built, because every newInstance call below takes uid.
        readIntentExtras();

        layoutInflater = LayoutInflater.from(activity);
        // Kept in a final local so that the error layout's reset listener below can refresh this
        // same instance.
        final UserHomeFragment homeFragment = UserHomeFragment.newInstance(uid);
        fragments.add(homeFragment);
        fragments.add(UserRelationFragment.newInstance(uid, 1));
        fragments.add(UserRelationFragment.newInstance(uid, 0));

        binding.n.setVisibility(View.GONE);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab header in step with swipes. Tab taps call setCurrentItem, which
                // also ends up here, so the header has a single place that restyles it.
                updateTabSelection(position);
                switch (position) {
                    case 0:
                        FeedbackTracker.reportEvent("bkt_personaihomepage_dynamicnumber_click");
                        break;
                    case 1:
                        FeedbackTracker.reportEvent("bkt_personaihomepage_numberofconcerns_click");
                        break;
                    case 2:
                        FeedbackTracker.reportEvent("bkt_personaihomepage_vermicelli_click");
                        break;
                    default:
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        ViewCompat.setNestedScrollingEnabled(binding.scrollView, true);
        binding.followButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackTracker.reportEvent("bkt_personaihomepage_concernbutton_click");
                // homeData is assigned only when a UserHomeEvent arrives. A tap before that is
                // ignored. Status 0 means not following, so the tap follows; any
                // other status unfollows.
                if (homeData == null) {
                    return;
                }
                if (homeData.getAttStatus() == 0) {
                    // Both branches make the same login check. A signed-out user gets a toast and
                    // the sign-in screen, and no request is sent.
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        requestFollow(TimelineActionHelper.FollowType.FOLLOW);
                    } else {
                        ToastUtil.showToastById(activity, R.string.unlogin);
                        ActivityNavigator.startSignInActivity(activity);
                    }
                } else {
                    if (BaseApplication.getInstance().isLoggedIn()) {
                        requestFollow(TimelineActionHelper.FollowType.UNFOLLOW);
                    } else {
                        ToastUtil.showToastById(activity, R.string.unlogin);
                        ActivityNavigator.startSignInActivity(activity);
                    }
                }
            }
        });

        // Starts in the loading state. onEventMainThread later switches it to the error state or
        // hides it.
        binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_LOADING);
        binding.k.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (homeData == null) {
                    return;
                }
            }
        });

        binding.l.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        binding.errorLayout.setOnResetListener(new JeaLightEmptyLayout.OnResetListener() {
            @Override
            public void onReset() {
                // Retry refreshes only the home page fragment, and only while that fragment is
                // still attached.
                if (homeFragment != null && !homeFragment.isDetached()) {
                    homeFragment.refresh();
                }
            }
        });

        // The initial styling matches page 0 being selected: the first tab's name is black, and
        // the indicators of the other two tabs are hidden at the end of onCreate.
        binding.dynamicTab.tabName.setTextColor(ResourceUtil.getColor(R.color.black));
        binding.dynamicTab.tabName.setText("动态");
        binding.followingTab.tabName.setText("关注");
        binding.fansTab.tabName.setText("粉丝");

        binding.dynamicTab.tabRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewPager.setCurrentItem(0);
            }
        });
        binding.followingTab.tabRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewPager.setCurrentItem(1);
            }
        });
        binding.fansTab.tabRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.viewPager.setCurrentItem(2);
            }
        });
        binding.followingTab.tabIndicator.setVisibility(View.INVISIBLE);
        binding.fansTab.tabIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Colours the chosen tab's name black and the others gray, and shows only the chosen tab's
     * indicator. Positions outside 0 to 2 change nothing.
     */
    private void updateTabSelection(int position) {
        switch (position) {
            case 0:
                binding.dynamicTab.tabName.setTextColor(ResourceUtil.getColor(R.color.black));
                binding.followingTab.tabName.setTextColor(ResourceUtil.getColor(R.color.gray));
                binding.fansTab.tabName.setTextColor(ResourceUtil.getColor(R.color.gray));
                binding.dynamicTab.tabIndicator.setVisibility(View.VISIBLE);
                binding.followingTab.tabIndicator.setVisibility(View.INVISIBLE);
                binding.fansTab.tabIndicator.setVisibility(View.INVISIBLE);
                break;
            case 1:
                binding.dynamicTab.tabName.setTextColor(ResourceUtil.getColor(R.color.gray));
                binding.followingTab.tabName.setTextColor(ResourceUtil.getColor(R.color.black));
                binding.fansTab.tabName.setTextColor(ResourceUtil.getColor(R.color.gray));
                binding.dynamicTab.tabIndicator.setVisibility(View.INVISIBLE);
                binding.followingTab.tabIndicator.setVisibility(View.VISIBLE);
                binding.fansTab.tabIndicator.setVisibility(View.INVISIBLE);
                break;
            case 2:
                binding.dynamicTab.tabName.setTextColor(ResourceUtil.getColor(R.color.gray));
                binding.followingTab.tabName.setTextColor(ResourceUtil.getColor(R.color.gray));
                binding.fansTab.tabName.setTextColor(ResourceUtil.getColor(R.color.black));
                binding.dynamicTab.tabIndicator.setVisibility(View.INVISIBLE);
                binding.followingTab.tabIndicator.setVisibility(View.INVISIBLE);
                binding.fansTab.tabIndicator.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Other screens open a profile through this method. The uid stored under "uid" is what
     * readIntentExtras reads back.
     */
    public static void start(Context context, int uid) {
        Intent user_intent = new Intent(context, UserHomeActivity.class);
        user_intent.putExtra("uid", uid);
        context.startActivity(user_intent);
    }

    private void readIntentExtras() {
        uid = getIntent().getIntExtra("uid", 0);
    }

    /* 获取用户信息事件 */
    public void onEventMainThread(UserHomeEvent event) {
        // Another open profile's result is not this one's.
        if (event.uid != uid) {
            return;
        }
        UserHomeData homeData = event.homeData;
        // The field is overwritten before the check below. A null result therefore puts homeData
        // back to null, and follow taps are ignored again until a later event succeeds.
        this.homeData = homeData;
        // Code 1 is the only value accepted as success. Any other code, or no data at all, shows
        // the network error view, whose reset retries through the home fragment.
        if (homeData == null || homeData.getCode() != 1) {
            binding.errorLayout.setErrorType(JeaLightEmptyLayout.NETWORK_ERROR);
            return;
        }

        binding.errorLayout.setErrorType(JeaLightEmptyLayout.HIDE_LAYOUT);
        int dynamicCount = homeData.getDynamicCount();
        int attsCount = homeData.getAttsCount();
        int fansCount = homeData.getFansCount();

        // Counts of 10000 or more are shown in units of ten thousand with a "w" suffix, using
        // integer division. For example, 25300 becomes "2w" and 9999 stays "9999". The same rule
        // is applied to all three counts.
        if (dynamicCount >= 10000) {
            binding.dynamicTab.tabCount.setText(String.valueOf(dynamicCount / 10000) + "w");
        } else {
            binding.dynamicTab.tabCount.setText(String.valueOf(dynamicCount));
        }

        if (attsCount >= 10000) {
            binding.followingTab.tabCount.setText(String.valueOf(attsCount / 10000) + "w");
        } else {
            binding.followingTab.tabCount.setText(String.valueOf(attsCount));
        }

        if (fansCount >= 10000) {
            binding.fansTab.tabCount.setText(String.valueOf(fansCount / 10000) + "w");
        } else {
            binding.fansTab.tabCount.setText(String.valueOf(homeData.getFansCount()));
        }
        // Reached only for a successful result, after the counts are set.
        bindUserInfo(homeData);
    }

    /* 设置用户基本信息 */
    private void bindUserInfo(UserHomeData homeData) {
        // user may be null. In that case the nickname and badges keep their previous state, the
        // study line is hidden, the grade is skipped because it stays empty, and only the follow
        // button is updated.
        User user = homeData.getUser();
        String major = "";
        String college = "";
        String second_category = "";
        int is_certified_teacher;
        int is_Assistant;
        int is_vip;
        String grade = "";
        binding.o.setVisibility(View.GONE);
        if (user != null) {
            int uid = user.getId();

            is_certified_teacher = user.getIsCertifiedTeacher();
            is_Assistant = user.getIsAssistant();
            is_vip = user.getIsVip();
            grade = user.getLevels();
            String nickname = user.getNick_name();
            binding.nicknameText.setText(nickname);

            // On the signed-in user's own profile, the grade icon is always shown and the VIP
            // badge follows is_vip. The teacher and assistant badges are only switched on here,
            // never off.
            if (BaseApplication.getInstance().getUserId() == uid) {
                binding.gradeIcon.setVisibility(View.VISIBLE);
                if (is_vip == 1) {
                    binding.vipBadge.setVisibility(View.VISIBLE);
                } else {
                    binding.vipBadge.setVisibility(View.GONE);
                }
                if (is_certified_teacher == 1) {
                    binding.teacherBadge.setVisibility(View.VISIBLE);
                }
                if (is_Assistant == 1) {
                    binding.assistantBadge.setVisibility(View.VISIBLE);
                }
            } else {
                // For other users, the first matching role decides the badges, checked in the
                // order teacher, assistant, VIP, plain. For example, a certified teacher who is
                // also a VIP gets the teacher badge, with the VIP badge and grade icon hidden.
                if (is_certified_teacher == 1) { //判断是否为认证过的老师
                    binding.vipBadge.setVisibility(View.GONE);
                    binding.gradeIcon.setVisibility(View.GONE);
                    binding.assistantBadge.setVisibility(View.GONE);
                    binding.teacherBadge.setVisibility(View.VISIBLE);
                } else {
                    if (is_Assistant == 1) { //判断是否为助教
                        binding.vipBadge.setVisibility(View.GONE);
                        binding.gradeIcon.setVisibility(View.GONE);
                        binding.assistantBadge.setVisibility(View.VISIBLE);
                        binding.teacherBadge.setVisibility(View.GONE);
                    } else {
                        if (is_vip == 1) { //判断是否为会员
                            binding.vipBadge.setVisibility(View.VISIBLE);
                            binding.gradeIcon.setVisibility(View.VISIBLE);
                            binding.assistantBadge.setVisibility(View.GONE);
                        } else { //普通学员, 什么标识都没有.
                            binding.nicknameText.setTextColor(ResourceUtil.getColor(R.color.black));
                            binding.vipBadge.setVisibility(View.GONE);
                            binding.gradeIcon.setVisibility(View.VISIBLE);
                            binding.assistantBadge.setVisibility(View.GONE);
                            binding.teacherBadge.setVisibility(View.GONE);
                        }
                    }
                }
            }

            major = user.getMajor_name();
            college = user.getCollege_name();
            second_category = user.getSecond_category();
        }

        // If all three fields are empty, the line is hidden. Otherwise college wins: a college "A"
        // with major "B" gives "报考A - B". With no college, second_category follows "学习科目:". A
        // major alone leaves the buffer empty and hides the line.
        if (TextUtils.isEmpty(major) && TextUtils.isEmpty(college) && TextUtils.isEmpty(second_category)) {
            binding.studyInfoText.setVisibility(View.GONE);
            binding.studyInfoText.setText("");
        } else {
            binding.studyInfoText.setVisibility(View.VISIBLE);
            StringBuffer text = new StringBuffer(20);
            if (!TextUtils.isEmpty(college)) {
                text.append("报考");
                text.append(college);
                if (!TextUtils.isEmpty(major)) {
                    text.append(" - ");
                    text.append(major);
                }
            } else {
                if (!TextUtils.isEmpty(second_category)) {
                    text.append("学习科目:");
                    text.append(second_category);
                } else {
                    binding.studyInfoText.setVisibility(View.GONE);
                }
            }
            binding.studyInfoText.setText(text);
        }

        // levels is parsed as a decimal integer and used as an index into gradeIcons. This runs
        // after the role branches, so any non-blank level shows the grade icon again, even for a
        // teacher or assistant whose branch hid it.
        if (!StringUtils2.isBlank(grade)) {
            binding.gradeIcon.setImageResource(gradeIcons[Integer.valueOf(grade)]);
            binding.gradeIcon.setVisibility(View.VISIBLE);
        }

        if (user != null) {
            String imgUrl = user.getAvatar();
            if (!StringUtils2.isBlank(imgUrl)) {
                // Avatar values are paths appended to ApiUrls.baseUrl. A blank value leaves the
                // current image in place.
                ImageLoader.loadWithDface(this, ApiUrls.baseUrl + imgUrl, binding.avatarImage);
            }
        }
        // Attention status -1 hides the button entirely. Any other value shows it and lets
        // updateFollowButton pick the style.
        if (homeData.getAttStatus() == -1) {
            binding.followButton.setVisibility(View.GONE);
        } else {
            binding.followButton.setVisibility(View.VISIBLE);
            updateFollowButton(homeData.getAttStatus());
        }
    }

    /**
     * Status 0 draws the blue follow style. Statuses 1 and 2 draw the gray styles with their own
     * labels. Any other value leaves the button as it was.
     */
    private void updateFollowButton(int status) {
        switch (status) {
            case 0:
                binding.followButton.setText("+关注");
                binding.followButton.setBackgroundResource(R.drawable.bg_button_blue_enable);
                binding.followButton.setTextColor(ResourceUtil.getColor(R.color.y_bg_attention_blue));
                break;
            case 1:
                binding.followButton.setText("已关注");
                binding.followButton.setBackgroundResource(R.drawable.bg_button6);
                binding.followButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                break;
            case 2:
                binding.followButton.setText("相互关注");
                binding.followButton.setBackgroundResource(R.drawable.bg_button6);
                binding.followButton.setTextColor(ResourceUtil.getColor(R.color.tab_main_text_gray));
                break;
            default:
                break;
        }

    }


    /**
     * This also reads homeData.getUser(), so a response without a user is ignored.
     */
    private void requestFollow(final int followType) {
        if (homeData == null || homeData.getUser() == null) {
            return;
        }
        // The target is the user id from the loaded profile, not the uid extra.
        TimelineActionHelper.sendFollowRequest(UserHomeActivity.this, homeData.getUser().getId(),
                followType, new TimelineActionHelper.SuccessCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        // The callback result is cast to FollowBean. Its attention status is
                        // stored in homeData and drawn on the button, so the next tap's
                        // follow-or-unfollow choice uses the returned status.
                        FollowBean followBean = (FollowBean) data;
                        // The posted event carries a timeline bean with only user_id set,
                        // identifying whose follow state changed.
                        TimelineUpdateItemEvent event = new TimelineUpdateItemEvent();
                        TimelineDataBean.TimelineBean timelineBean = new TimelineDataBean.TimelineBean();
                        timelineBean.setUser_id(homeData.getUser().getId());
                        homeData.setAttStatus(followBean.getAttentionStatus());
                        event.timelineBean = timelineBean;
                        updateFollowButton(followBean.getAttentionStatus());
                        // Local state and the button are updated first. After that come the
                        // BooleanFlagEvent, the timeline event and the broadcast for other
                        // listeners.
                        postFollowState(followType);
                        EventBus.getDefault().post(event);
                        sendBroadcast(new Intent("ERROETEXT_CHANGED"));
                    }
                });
    }

    private void postFollowState(int followType) {
        // Carries true for a follow and false for an unfollow. The value comes from the requested
        // type, not from the status the server returned.
        BooleanFlagEvent event = new BooleanFlagEvent(followType == TimelineActionHelper.FollowType.FOLLOW);
        EventBus.getDefault().post(event);
    }
}
