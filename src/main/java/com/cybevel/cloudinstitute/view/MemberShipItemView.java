/*
 * Renders one membership task row from a MyMemberShipItemData and handles its single action
 * button. setMemberShipItemData fills in the name, the check-in day tip, the experience, gold and
 * points badges, the progress text and the button state, then records which activity the button
 * opens for the mission type. A click either navigates (task not done), asks MemberShipModel to
 * sign in for mission type 1 or claim gold for other types (done but not claimed), or does nothing
 * (claimed). The model answers through getGoldLoadSuccess and signInSuccess, which switch the
 * button to its claimed look; sign-in also refreshes the day count and posts a
 * MemberShipSignInEvent on EventBus.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.TaskItemBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.MyMemberShipItemData;
import com.cybevel.cloudinstitute.event.MainIndexEvent;
import com.cybevel.cloudinstitute.event.MemberShipSignInEvent;
import com.cybevel.cloudinstitute.event.MyMemberShipBaseEvent;
import com.cybevel.cloudinstitute.model.MemberShipModel;
import com.cybevel.cloudinstitute.ui.activity.EverydayLearningGoActivity;
import com.cybevel.cloudinstitute.ui.activity.KBMemberInfoActivity;
import com.cybevel.cloudinstitute.ui.activity.MainActivity;
import com.cybevel.cloudinstitute.ui.activity.NewDynamicActivity;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;

import de.greenrobot.event.EventBus;

/**
 * The view implements both MemberShipModel callbacks, so it receives claim and sign-in results
 * itself; each row creates its own model instance.
 */
public class MemberShipItemView extends RelativeLayout implements View.OnClickListener, MemberShipModel.GetGoldListener, MemberShipModel.SignInListener {

    private Context mContext;

    /**
     * Mission type codes compared against data.getMissionType(); the sign-in mission is tested
     * with the literal 1, and getGoToActivity compares raw numbers rather than these constants.
     */
    private static final int MISSION_TYPE_EVERYDAY = 2;//每日学习

    private static final int MISSION_TYPE_EXAM_EXPERIENCE = 3;

    private static final int MISSION_TYPE_REAL_EXPERIENCE = 4;

    private static final int MISSION_TYPE_DYNAMIC = 10;//学员动态

    private static final int MISSION_TYPE_KNOWLEDGE = 11;

    private static final int MISSION_TYPE_UPLOAD_HEADER = 8;//上传头像

    private static final int MISSION_TYPE_NICK_NAME = 9;//填写昵称

    /**
     * An isRandom value equal to this means the gold reward is random, so the gold badge shows
     * "+?" instead of a number.
     */
    private static final String IS_RANDOM = "1";

    /**
     * Target of the go button, set by getGoToActivity; unmapped mission types such as 1 leave it
     * unchanged, so it is null on a fresh view and goToActivity then starts nothing.
     */
    private Class mAppCompatActivity;

    /**
     * Set by initBaseData before any display step reads it, and set again to the same value by
     * getGoToActivity.
     */
    private int mMissionType;

    /**
     * Button state taken from isGet: 0 not done, 1 done but not claimed, 2 claimed. onClick
     * branches on it. Upload-header and nickname missions set it only when not done, since their
     * button is hidden otherwise.
     */
    private int TYPE;
    private TaskItemBinding mBinding;
    private MemberShipModel mMemberShipItemModel;

    /**
     * Posted on EventBus on every go-button navigation attempt, before the login check, when it is
     * non-null.
     */
    private MyMemberShipBaseEvent mMyMemberShipBaseEvent;

    public MemberShipItemView(Context context) {
        this(context, null);
    }

    public MemberShipItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors chain here, so every instance runs initMemberShipItem
     * once.
     */
    public MemberShipItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMemberShipItem(context);
    }

    /**
     * 初始化会员Item，包括视图，按钮点击事件等
     *
     * @param context
     */
    private void initMemberShipItem(Context context) {
        mContext = context;
        // Order matters: initListener reads mBinding, so the layout must be inflated first.
        initModel();
        initMemberShipItemView();
        initListener();
    }

    private void initModel() {
        mMemberShipItemModel = new MemberShipModel(mContext);
    }

    /**
     * 绑定视图
     */
    private void initMemberShipItemView() {
        // attachToRoot is true, so the inflated layout becomes a child of this RelativeLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.view_mymembershipitem, MemberShipItemView.this, true);
    }

    private void initListener() {
        mBinding.itemTvGoNow.setOnClickListener(this);
    }

    /**
     * A null item is ignored and the row keeps whatever it showed before.
     */
    public void setMemberShipItemData(MyMemberShipItemData data) {
        if (data == null) {
            return;
        }
        // Step order matters: initBaseData sets mMissionType that later steps read; the counts
        // step reads the visibilities set by the step before it; the upload-header/nickname step
        // overrides the button after the general one; and the gold-to-experience swap runs late so
        // its text replaces the gold count.
        initBaseData(data);
        setNameAndDescription(data);
        setGoldAndIntegralVisibility(data);
        setGoldAndIntegralCounts(data);
        setGoNowOrSignGetVisible(data);
        setGoNow2OrSingGet2Visible(data);
        changeGoldImgToExperienceImg(data);
        //跳转页面
        getGoToActivity(data.getMissionType());
    }

    /**
     * When the flag is set the gold slot shows the experience value and icon, e.g. experience 5
     * gives "+5"; the text is written whether or not the gold layout is visible.
     */
    private void changeGoldImgToExperienceImg(MyMemberShipItemData data) {
        if (!data.isChangeGoldToExperience()) {
            return;
        }
        mBinding.itemTvGold.setText("+" + data.getAddExperienceValue());
        mBinding.itemIvGold.setImageResource(R.drawable.icon_task_experience);
    }

    /**
     * Runs only for upload-header and nickname missions: both buttons are hidden first, then only
     * isGet 0 brings back a clickable "去完成"; isGet 1 and 2 leave it hidden.
     */
    private void setGoNow2OrSingGet2Visible(MyMemberShipItemData data) {
        if (mMissionType != MISSION_TYPE_UPLOAD_HEADER && mMissionType != MISSION_TYPE_NICK_NAME) {
            return;
        }
        mBinding.itemTvGoNow.setVisibility(INVISIBLE);
        mBinding.itemSignGet.setVisibility(INVISIBLE);
        int isGet = data.getIsGet();
        if (isGet == 0) {
            mBinding.itemTvGoNow.setVisibility(VISIBLE);
            mBinding.itemTvGoNow.setClickable(true);
            TYPE = 0;
            mBinding.itemTvGoNow.setText("去完成");
        } else if (isGet == 2) {
            mBinding.itemTvGoNow.setVisibility(INVISIBLE);
            mBinding.itemTvGoNow.setText("去完成");
        }
    }

    private void initBaseData(MyMemberShipItemData data) {
        mMyMemberShipBaseEvent = data.getMyMemberShipBaseEvent();
        mMissionType = data.getMissionType();
    }

    private void setNameAndDescription(MyMemberShipItemData data) {
        mBinding.itemTvName.setText(data.getName());
        //设置签到描述
        if (mMissionType == 1) {
            setSignInTip(data.getCheckInCount());
        } else {
            mBinding.itemTvSignInTip.setVisibility(INVISIBLE);
        }
    }

    private void setSignInTip(int checkInCount) {
        mBinding.itemTvSignInTip.setVisibility(VISIBLE);
        // For example checkInCount 3 produces "第3天".
        mBinding.itemTvSignInTip.setText("第" + checkInCount + "天");
    }

    //设置是否显示奖励与积分
    private void setGoldAndIntegralVisibility(MyMemberShipItemData data) {
        int addExperienceValue = data.getAddExperienceValue();
        int addGoldValue = data.getAddGoldValue();
        int addIntegralValue = data.getAddIntegralValue();
        String isRandom = data.getIsRandom();
        //设置经验是否可见
        if (addExperienceValue > 0) {
            //经验大于0显示经验icon，不显示金币
            mBinding.itemExperienceLayout.setVisibility(VISIBLE);
            // Each reward slot swaps between its layout and its Empty placeholder, so exactly one
            // of the two is shown.
            mBinding.itemExperienceEmpty.setVisibility(GONE);
        } else {
            //经验小于等于0不显示
            mBinding.itemExperienceLayout.setVisibility(GONE);
            mBinding.itemExperienceEmpty.setVisibility(VISIBLE);
        }
        //设置金币是否可见
        if (!StringUtils2.isBlank(isRandom)) {
            //主要判断是否随机数
            if ("1".equals(isRandom)) {
                //是随机数显示
                mBinding.itemGoldLayout.setVisibility(VISIBLE);
                mBinding.itemGoldEmpty.setVisibility(GONE);
            } else {
                //不是随机数
                if (addGoldValue > 0) {
                    //金币值大于0显示
                    mBinding.itemGoldLayout.setVisibility(VISIBLE);
                    mBinding.itemGoldEmpty.setVisibility(GONE);
                } else {
                    //金币值小于等于0不显示
                    mBinding.itemGoldLayout.setVisibility(GONE);
                    mBinding.itemGoldEmpty.setVisibility(VISIBLE);
                }
            }
        } else {
            mBinding.itemGoldLayout.setVisibility(GONE);
            mBinding.itemGoldEmpty.setVisibility(VISIBLE);
        }
        //设置积分是否可见
        if (addIntegralValue > 0) {
            //积分值大于0显示
            mBinding.itemIntegralLayout.setVisibility(VISIBLE);
            mBinding.itemIntegralEmpty.setVisibility(GONE);
        } else {
            //积分值小于等于0不显示
            mBinding.itemIntegralLayout.setVisibility(GONE);
            mBinding.itemIntegralEmpty.setVisibility(VISIBLE);
        }
    }

    private void setGoldAndIntegralCounts(MyMemberShipItemData data) {
        String isRandom = data.getIsRandom();
        int addGoldValue = data.getAddGoldValue();
        int addIntegralValue = data.getAddIntegralValue();
        int addExperienceValue = data.getAddExperienceValue();
        // Relies on the visibility just set by setGoldAndIntegralVisibility; hidden badges keep
        // their old text.
        if (!StringUtils2.isBlank(isRandom) && mBinding.itemGoldLayout.getVisibility() == VISIBLE) {
            if (isRandom.equals(IS_RANDOM)) {
                mBinding.itemTvGold.setText("+?");
            } else {
                if (addGoldValue > 0) {
                    mBinding.itemTvGold.setText("+" + addGoldValue);
                }
            }
        }
        if (mBinding.itemIntegralLayout.getVisibility() == VISIBLE) {
            mBinding.itemTvIntegral.setText("+" + addIntegralValue);
        }
        if (mBinding.itemExperienceLayout.getVisibility() == VISIBLE) {
            mBinding.itemTvExperience.setText("+" + addExperienceValue);
        }
    }

    private void setGoNowOrSignGetVisible(MyMemberShipItemData data) {
        int isGet = data.getIsGet();
        // For current 3 and total 5 this builds "完成3/5": span 0–2 greys "完成", span 2 to the slash
        // colours "3" with the main colour, and the slash to the end greys "/5".
        String sourceContent = "完成" + data.getCurrentCount() + "" + "/" + data.getTotalCount();
        int frontSlashIndex = sourceContent.indexOf("/");
        SpannableString spannableString = new SpannableString(sourceContent);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text_gray)),
                0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.text_color_main)),
                2, frontSlashIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.tab_main_text_gray)),
                frontSlashIndex, sourceContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mBinding.itemTvProgress.setText(spannableString);
        // Progress text is still set for upload-header and nickname missions, but their button is
        // left to setGoNow2OrSingGet2Visible.
        if (mMissionType == MISSION_TYPE_UPLOAD_HEADER || mMissionType == MISSION_TYPE_NICK_NAME) {
            return;
        }
        // An isGet value outside 0–2 leaves the button and TYPE as they were.
        switch (isGet) {
            case 0:
                //未完成
                mBinding.itemTvGoNow.setVisibility(VISIBLE);
                mBinding.itemTvGoNow.setBackground(ResourceUtil.getDrawable(R.drawable.shape_big_white_blue));
                mBinding.itemTvGoNow.setClickable(true);
                mBinding.itemTvGoNow.setText("去完成");
                mBinding.itemTvGoNow.setTextColor(ResourceUtil.getColor(R.color.text_color_main));
                TYPE = 0;
                break;
            case 1:
                TYPE = 1;
                //已完成但未领取
                setGetGoldStatus(false);
                break;
            case 2:
                //已领取
                TYPE = 2;
                setGetGoldStatus(true);
                break;
            default:
                break;
        }
    }

    private void setGoNowVisible(int value) {
        mBinding.itemTvGoNow.setVisibility(value);
    }

    /**
     * true gives a grey, non-clickable "已领取"; false gives a blue, clickable button labelled "签到领取"
     * for sign-in (type 1) or "领取" otherwise; either way the button ends up visible.
     */
    private void setGetGoldStatus(boolean isGet) {
        String string;
        int color;
        if (isGet) {
            string = "已领取";
            color = ResourceUtil.getColor(R.color.tab_main_text2);
            mBinding.itemTvGoNow.setBackground(ResourceUtil.getDrawable(R.drawable.shape_big_white_gray));
        } else {
            string = mMissionType == 1 ? "签到领取" : "领取";
            color = ResourceUtil.getColor(R.color.text_color_main);
            mBinding.itemTvGoNow.setBackground(ResourceUtil.getDrawable(R.drawable.shape_big_white_blue));
        }
        mBinding.itemTvGoNow.setVisibility(VISIBLE);
        mBinding.itemTvGoNow.setClickable(!isGet);
        mBinding.itemTvGoNow.setText(string);
        mBinding.itemTvGoNow.setTextColor(color);
    }

    /**
     * Types 3, 4 and 11 all map to MainActivity; 8 and 9 both map to KBMemberInfoActivity.
     */
    private void getGoToActivity(int missionType) {
        mMissionType = missionType;
        if (missionType == 2) {
            mAppCompatActivity = EverydayLearningGoActivity.class;
        } else if (missionType == 3) {
            mAppCompatActivity = MainActivity.class;
        } else if (missionType == 4) {
            mAppCompatActivity = MainActivity.class;
        } else if (missionType == 10) {
            mAppCompatActivity = NewDynamicActivity.class;
        } else if (missionType == 11) {
            mAppCompatActivity = MainActivity.class;
        } else if (missionType == 8) {
            mAppCompatActivity = KBMemberInfoActivity.class;
        } else if (missionType == 9) {
            mAppCompatActivity = KBMemberInfoActivity.class;
        }
    }

    private void goToActivity() {
        if (null != mMyMemberShipBaseEvent) {
            EventBus.getDefault().post(mMyMemberShipBaseEvent);
        }
        // Logged-out users get a toast and the sign-in screen instead of the target activity.
        if (BaseApplication.getInstance().isLoggedIn()) {
            if (mAppCompatActivity != null) {
                // Knowledge missions post MainIndexEvent (3, 3) when the "hasEssential" preference
                // is true and (3, 2) otherwise, then finish the host; real-experience missions
                // post (2, 2) and finish it. Both casts require mContext to be an Activity, and
                // the target activity is still started afterwards.
                if (mMissionType == MISSION_TYPE_KNOWLEDGE) {
                    if (SpUtil.getBoolean(mContext, "hasEssential", false)) {
                        EventBus.getDefault().post(new MainIndexEvent(3, 3));
                    } else {
                        EventBus.getDefault().post(new MainIndexEvent(3, 2));
                    }
                    ((Activity) mContext).finish();
                } else if (mMissionType == MISSION_TYPE_REAL_EXPERIENCE) {
                    EventBus.getDefault().post(new MainIndexEvent(2, 2));
                    ((Activity) mContext).finish();
                }
                Intent intent = new Intent(mContext, mAppCompatActivity);
                mContext.startActivity(intent);
            }
        } else {
            ToastUtil.showToastById(mContext, R.string.unlogin);
            ActivityNavigator.startSignInActivity(mContext);
        }
    }

    @Override
    public void onClick(View v) {
        // Only itemTvGoNow is registered, so this id check passes for every click this listener
        // receives.
        int i = v.getId();
        if (i == R.id.item_tv_go_now) {
            // TYPE is set during the last setMemberShipItemData or callback; 2 (claimed)
            // deliberately does nothing.
            switch (TYPE) {
                case 0:
                    goToActivity();
                    break;
                case 1:
                    if (mMissionType == 1) {
                        mMemberShipItemModel.signIn(MemberShipItemView.this);
                    } else {
                        mMemberShipItemModel.getGold(mMissionType, MemberShipItemView.this);
                    }
                    break;
                case 2:
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Neither type nor isGetSuccess is read; any callback here shows the claimed state.
     */
    @Override
    public void getGoldLoadSuccess(int type, boolean isGetSuccess) {
        setGoNowVisible(VISIBLE);
        setGetGoldStatus(true);
    }

    @Override
    public void signInSuccess(CheckInData mCheckInData) {
        // setGetGoldStatus(true) right after sets the button VISIBLE again, so the row ends
        // showing the grey "已领取".
        setGoNowVisible(INVISIBLE);
        setGetGoldStatus(true);
        setSignInTip(mCheckInData.getCheckInCount());
        // Lets other screens react to a completed sign-in.
        EventBus.getDefault().post(new MemberShipSignInEvent());
    }
}
