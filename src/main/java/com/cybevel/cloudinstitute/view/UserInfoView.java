/*
 * Shows one user's header: avatar, name, grade icon, a teacher, assistant or VIP badge, and a line
 * naming the target school or subject. Tapping it opens that user's home page. Each
 * source-specific setData overload copies its bean's fields into an InfoBean and passes it to
 * setData(InfoBean), which stores it and redraws the name, avatar, badges, grade and school line.
 * onClick first reports a tracking event chosen by mDynamicType and mCommentType, which callers
 * set beforehand, then calls jumpToUserHome, which reads the uid from the stored InfoBean. Taps
 * before any setData, or after setUserHome(true), open nothing.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.config.GradeResources;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.TimeLineNewDataBean;
import com.cybevel.cloudinstitute.data.TimelineDataBean;
import com.cybevel.cloudinstitute.data.TimelineDetailBean;
import com.cybevel.cloudinstitute.data.TimelineUpdatingCommentBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.ui.activity.UserHomeActivity;
import com.cybevel.cloudinstitute.util.analysis.ExamTracker;
import com.cybevel.cloudinstitute.util.analysis.SettingsTracker;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

/**
 * 用户基本信息：头像、名字、等级、角色
 */
public class UserInfoView extends FrameLayout implements View.OnClickListener {
    /**
     * Kept for image loading and for starting the home-page activity, so it must be a context that
     * can start activities.
     */
    private Context mContext;

    /**
     * When true, jumpToUserHome returns at once, so no tap opens another home page.
     */
    private boolean isUserHome;
    /**
     * The default 0 reports no event. Values 1 to 4 pick the avatar-tap event, and only 1 and 2
     * also pick a name-tap event.
     */
    public int mDynamicType = 0;
    /**
     * The default -1 reports nothing. Only 1 and 3 add an event on avatar or name taps, reported
     * after any mDynamicType event.
     */
    public int mCommentType = -1;

    /**
     * Holds the last data passed to setData(InfoBean). While it is null, taps do not navigate.
     */
    private InfoBean mInfoBean;

    public ImageView avatarIView;
    public TextView nameTView;
    public ImageView gradeIView;
    public ImageView teacherTView;
    public TextView typeNameTView;
    public TextView followTView;
    private ImageView imgVip;
    public TextView majorTView;
    private ImageView roleIView;

    public UserInfoView(@NonNull Context context) {
        this(context, null);
    }

    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserInfoView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Inflates with this view as the root, so the findViewById calls below resolve children of
        // the inflated layout.
        inflate(context, R.layout.fragment_timeline_item_user_info, this);

        avatarIView = (ImageView) findViewById(R.id.iv_avatar);// 头像
        nameTView = (TextView) findViewById(R.id.tv_name);// 名称
        gradeIView = (ImageView) findViewById(R.id.iv_grade);// 等级图标
        teacherTView = (ImageView) findViewById(R.id.tv_vip);// vip教师
        typeNameTView = (TextView) findViewById(R.id.tv_type_name);// 类型
        followTView = (TextView) findViewById(R.id.btn_follow);// 关注
        imgVip = (ImageView) findViewById(R.id.img_vip);
        majorTView = (TextView) findViewById(R.id.tv_major);
        roleIView = (ImageView) findViewById(R.id.iv_role);// 角色

        // followTView, majorTView and roleIView get no listener here, so taps on them never reach
        // onClick.
        avatarIView.setOnClickListener(this);
        nameTView.setOnClickListener(this);
        gradeIView.setOnClickListener(this);
        teacherTView.setOnClickListener(this);
        typeNameTView.setOnClickListener(this);
        imgVip.setOnClickListener(this);
    }

    /**
     * 当前页面是否为用户主页
     * @param isUserHome
     */
    public void setUserHome(boolean isUserHome) {
        this.isUserHome = isUserHome;
    }

    public TextView getFollowButton() {
        return followTView;
    }

    public TextView getTypeNameTView() {
        return typeNameTView;
    }

    public void setDynamicType(int mDynamicType) {
        this.mDynamicType = mDynamicType;
    }

    public void setCommentType(int mCommentType) {
        this.mCommentType = mCommentType;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Two events can fire on one tap. For example, mDynamicType 2 with mCommentType 1 reports
        // the details-page avatar event, then the review avatar event, then navigates.
        switch (id) {
            case R.id.iv_avatar:
                if (mDynamicType == 1) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_headportrait_click");
                } else if (mDynamicType == 2) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_details_headportrait_click");
                } else if (mDynamicType == 3) {
                    ExamTracker.reportEvent("bkt_study_practisetestingcentre_analysis_note_userpic_click");
                } else if (mDynamicType == 4) {
                    ExamTracker.reportEvent("bkt_study_studytestingcentre_note_userpic_click");
                }

                if (mCommentType > 0) {
                    if (mCommentType == 1) {
                        SettingsTracker.reportEvent("bkt_dynamicdetailsreview_headportrait_click");
                    } else if (mCommentType == 3) {
                        SettingsTracker.reportEvent("bkt_discuss_headportrait_click");
                    }
                }

                jumpToUserHome();
                break;
            case R.id.tv_name:
                if (mDynamicType == 1) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_nickname_click");
                } else if (mDynamicType == 2) {
                    SettingsTracker.reportEvent("bkt_community_dynamic_details_nickname_click");
                }

                if (mCommentType > 0) {
                    if (mCommentType == 1) {
                        SettingsTracker.reportEvent("bkt_dynamicdetailsreview_nickname_click");
                    } else if (mCommentType == 3) {
                        SettingsTracker.reportEvent("bkt_discuss_nickname_click");
                    }
                }

                jumpToUserHome();
                break;
            // Badge and type-label taps navigate without reporting any event.
            case R.id.iv_grade:
            case R.id.tv_vip:
            case R.id.tv_type_name:
            case R.id.img_vip:
                jumpToUserHome();
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到用户主页
     */
    private void jumpToUserHome() {
        // Gives no response if this is already the user's home page or no data has been bound.
        if (isUserHome || mInfoBean == null) {
            return;
        }

        Intent intent = new Intent(mContext, UserHomeActivity.class);
        // The target screen receives the user id under the key "uid".
        intent.putExtra("uid", mInfoBean.uid);
        mContext.startActivity(intent);
    }

    /**
     * Parses the levels string only when it is non-blank; otherwise level stays 0. This is the
     * only overload that copies role.
     */
    public void setData(TimeLineNewDataBean.DataBean.ListBean bean) {

        if (bean == null) {
            return;
        }

        InfoBean infoBean = new InfoBean();
        infoBean.avatar = bean.getAvatar();
        infoBean.isAssistant = bean.getIsAssistant();
        infoBean.isCertifiedTeacher = bean.getIsCertifiedTeacher();
        infoBean.isVip = bean.getIsVip();
        infoBean.role = bean.getRole();
        if (!StringUtils2.isBlank(bean.getLevels())) {
            infoBean.level = Integer.parseInt(bean.getLevels());
        }
        infoBean.name = bean.getNick_name();
        infoBean.uid = bean.getUser_id();
        infoBean.major_name = bean.getMajor_name();
        infoBean.college_name = bean.getCollege_name();
        infoBean.second_category = bean.getSecond_category();

        setData(infoBean);
    }

    public void setData(TimelineDataBean.TimelineBean bean) {
        if (bean == null) {
            return;
        }

        InfoBean infoBean = new InfoBean();
        infoBean.avatar = bean.getAvatar();
        infoBean.isAssistant = bean.getIsAssistant();
        infoBean.isCertifiedTeacher = bean.getIsCertifiedTeacher();
        infoBean.isVip = bean.getIsVip();
        // A null or non-numeric levels string is caught and leaves level at 0. For example, "abc"
        // shows the first grade icon.
        try {
            infoBean.level = Integer.parseInt(bean.getLevels());
        } catch (Exception e) {}
        infoBean.name = bean.getNick_name();
        infoBean.uid = bean.getUser_id();
        infoBean.major_name = bean.getMajor_name();
        infoBean.college_name = bean.getCollege_name();
        infoBean.second_category = bean.getSecond_category();

        setData(infoBean);
    }

    public void setData(TimelineDetailBean.AskBean bean) {
        if (bean == null) {
            return;
        }

        InfoBean infoBean = new InfoBean();
        infoBean.uid = bean.getUser_id();
        infoBean.name = bean.getUser_name();
        infoBean.isVip = bean.getIsVip();
        infoBean.isAssistant = bean.getIsAssistant();
        infoBean.isCertifiedTeacher = bean.getIsCertifiedTeacher();
        // Prefers the numeric level when it is positive and falls back to the string. Example:
        // getLevel() 3 gives 3; getLevel() 0 with levels "5" gives 5; 0 with a blank string leaves
        // 0.
        if (bean.getLevel() <= 0) {
            String levels = bean.getLevels();
            if (!StringUtils2.isBlank(levels)) {
                infoBean.level = Integer.valueOf(levels);
            }
        } else {
            infoBean.level = bean.getLevel();
        }
        infoBean.avatar = bean.getUser_img();

        infoBean.major_name = bean.getMajor_name();
        infoBean.college_name = bean.getCollege_name();
        infoBean.second_category = bean.getSecond_category();

        setData(infoBean);
    }

    public void setData(InfoBean infoBean) {
        if (infoBean == null) {
            return;
        }

        // Stored before the widgets are updated, so a later tap navigates to this user.
        mInfoBean = infoBean;

        String name = infoBean.name;
        String avatar = infoBean.avatar;
        int uid = infoBean.uid;
        String majorName = infoBean.major_name;
        String collegeName = infoBean.college_name;
        String secondCategory = infoBean.second_category;

        int role = infoBean.role;
        avatarIView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (!StringUtils2.isBlank(name)) {
            String nameText = StringUtils2.truncateTo12(name);
            nameTView.setText(nameText);
        }
        // A local API path is turned into a full URL by prefixing ApiUrls.baseUrl before the image
        // loader fetches it.
        if (StringUtils2.isLocalApiPath(avatar)) {
            avatar = ApiUrls.baseUrl + avatar;
        }
        ImageLoader.load(mContext, avatar, avatarIView);

        // Hides all three badges first so none carries over from earlier data. The branches below
        // show only the badges that apply.
        imgVip.setVisibility(View.GONE);
        teacherTView.setVisibility(GONE);
        gradeIView.setVisibility(GONE);

        // With a college, the line reads the prefix plus the college, then " - " and the major if
        // one is set. For example, college A and major B give the prefix plus "A - B". Without a
        // college, the subject category is shown. If only a major is present, the line is hidden
        // and holds an empty string.
        if (TextUtils.isEmpty(majorName) && TextUtils.isEmpty(collegeName) && TextUtils.isEmpty(secondCategory)) {
            majorTView.setVisibility(GONE);
            majorTView.setText("");
        } else {
            majorTView.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer(20);
            if (!TextUtils.isEmpty(collegeName)) {
                sb.append("报考");
                sb.append(collegeName);
                if (!TextUtils.isEmpty(majorName)) {
                    sb.append(" - ");
                    sb.append(majorName);
                }
            } else if (!TextUtils.isEmpty(secondCategory)) {
                sb.append("学科:");
                sb.append(secondCategory);
            } else {
                majorTView.setVisibility(GONE);
            }
            String text = sb.toString();
            majorTView.setText(text);
        }

        // A certified teacher takes priority over an assistant, and both take priority over VIP.
        // Teacher and assistant share teacherTView and differ only in icon.
        if (mInfoBean.isCertifiedTeacher == 1) {
            nameTView.setTextColor(ResourceUtil.getColor(R.color.c_topic_blue));
            teacherTView.setVisibility(VISIBLE);
            teacherTView.setImageResource(R.drawable.icon_teacher);
        } else if (mInfoBean.isAssistant == 1) {
            nameTView.setTextColor(ResourceUtil.getColor(R.color.c_topic_blue));
            teacherTView.setVisibility(VISIBLE);
            teacherTView.setImageResource(R.drawable.icon_assistant);
        } else {
            boolean needVip = true;
            if (BaseApplication.getInstance().isLogin()) {
                User user = BaseApplication.getInstance().getLoginUser();
                // 当前登录账号就是该用户，但是当前是非Vip用户不显示。其他用户是Vip用户即使当前不是Vip用户也显示
                if (uid == user.getId() && user.getIsVip() < 1) {
                    needVip = false;
                }
            }
            // The VIP badge and its name colour need isVip of 1 or more. Otherwise the name takes
            // the same blue used for teachers.
            if (needVip && mInfoBean.isVip >= 1) {
                imgVip.setVisibility(View.VISIBLE);
                nameTView.setTextColor(ResourceUtil.getColor(R.color.c_vallue_integration));
            } else {
                nameTView.setTextColor(ResourceUtil.getColor(R.color.c_topic_blue));
            }
        }
        int level = mInfoBean.level;
        // Only levels below the icon array's length get an icon. For example, with 10 icons, level
        // 10 keeps the grade view hidden by the reset above.
        if (level < GradeResources.gradeIcons.length) {
            gradeIView.setImageResource(GradeResources.gradeIcons[level]);
            gradeIView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 在消息界面中获取对应的数据信息
     * @param listBean  ListBean
     */
    public void setData(TimelineUpdatingCommentBean.AskMsgPageBean.ListBean listBean){
        // A blank user_img falls back to f_avatar, and a uid of 0 or less falls back to f_id.
        // Unlike the AskBean overload, the levels string wins here and the numeric level is used
        // only when the string is blank.
        if (listBean == null) {
            return;
        }

        InfoBean infoBean = new InfoBean();
        infoBean.isCertifiedTeacher = listBean.getIsCertifiedTeacher();
        infoBean.isAssistant = listBean.getIsAssistant();
        infoBean.isVip = listBean.getIsVip();

        infoBean.name = listBean.getUser_name();
        infoBean.avatar = listBean.getUser_img();
        if(StringUtils2.isBlank(infoBean.avatar)){
            infoBean.avatar = listBean.getF_avatar();
        }
        infoBean.uid = listBean.getUser_id();
        if(infoBean.uid<=0){
            infoBean.uid = listBean.getF_id();
        }

        infoBean.college_name = listBean.getCollege_name();
        infoBean.major_name = listBean.getMajor_name();

        infoBean.second_category = listBean.getSecond_category();

        String levels = listBean.getLevels();
        if (!StringUtils2.isBlank(levels)) {
            infoBean.level = Integer.parseInt(levels);
        } else {
            infoBean.level = listBean.getLevel();
        }
        setData(infoBean);
    }

    /**
     * A common holder that every setData overload fills. Int fields default to 0, which reads as
     * not a teacher, not an assistant, not VIP and grade level 0. role is private but stays
     * readable inside UserInfoView.
     */
    public static class InfoBean {
        //用户头像地址
        public String avatar;
        //用户id
        public int uid;
        //用户的姓名
        public String name;
        //等级
        public int level;
        //用户角色
        private int role;
        //报考专业名称
        public String major_name;
        //报考高校名称
        public String college_name;
        //学科
        public String second_category;
        //是否是认证老师
        public int isCertifiedTeacher;
        //是否是助教
        public int isAssistant;
        //是否是vip用户
        public int isVip;
    }
}
