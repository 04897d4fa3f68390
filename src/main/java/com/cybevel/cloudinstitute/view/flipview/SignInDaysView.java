/*
 * Renders the check-in-days face of the flip card: a zero-padded streak count, six streak markers,
 * a reward line of points and experience, and an optional gold-coin plan section. setCheckInData
 * is the single entry point for data. It fills the count and markers through checkInDays, builds
 * the reward text, then shows or hides the plan block according to isPlanShow. The look text
 * forwards clicks to the FlipListener that the owning dialog sets, which flips the card to the
 * picture face.
 */
package com.cybevel.cloudinstitute.view.flipview;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.GradeResources;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.util.analysis.ShareTracker;
import com.cybevel.cloudinstitute.view.SignInItemView;
import com.cybevel.cloudinstitute2.util.KeyUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;

public class SignInDaysView extends RelativeLayout {

    private TextView mTvTitleDay;
    private TextView mTvDayLast;
    private TextView mTvSignInGold;
    private TextView mTvDefeat;
    private TextView mTvLook;

    /**
     * Set by setFlipListener and null until then, so a click on the look text before that only
     * reports the event and does not flip.
     */
    public FlipListener mFlipListener;
    private LinearLayout mLinearDaysRoot;
    private Context mContext;
    private RelativeLayout mRelPlanRoot;
    private RelativeLayout mRelPlan;
    private SignInItemView mItem1;
    private SignInItemView mItem2;
    private SignInItemView mItem3;
    private SignInItemView mItem4;
    private SignInItemView mItem5;
    private SignInItemView mItem6;
    private View mViewEmpty;
    private View mViewImgTop;

    public SignInDaysView(Context context) {
        this(context, null);
    }

    public SignInDaysView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInDaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        init();
    }

    public TextView getTvLook() {
        return mTvLook;
    }

    private void init() {

        int signinDayViewLayout = R.layout.view_signin_days;
        if (KeyUtil.lacksPhysicalKeys()) {
            signinDayViewLayout = R.layout.view_signin_days_navigation;
        }

        // Inflating with this as the root attaches the layout directly under this view, so every
        // lookup below searches the inflated children.
        View view = LayoutInflater.from(mContext).inflate(signinDayViewLayout, this);
        mTvLook = (TextView) view.findViewById(R.id.tvLookSign);
        mLinearDaysRoot = (LinearLayout) view.findViewById(R.id.linearDaysRoot);
        mTvTitleDay = (TextView) view.findViewById(R.id.tv_title_days);
        mTvDefeat = (TextView) view.findViewById(R.id.tv_defeat);
        mRelPlan = (RelativeLayout) view.findViewById(R.id.relPlan);
        mViewEmpty = view.findViewById(R.id.viewEmpty);
        mViewImgTop = view.findViewById(R.id.viewImgTop);
        mTvSignInGold = (TextView) view.findViewById(R.id.tvSignInGold);
        mTvDayLast = (TextView) view.findViewById(R.id.tvDayLast);
        mRelPlanRoot = (RelativeLayout) view.findViewById(R.id.relPlanRoot);
        mItem1 = (SignInItemView) view.findViewById(R.id.sv_item_1);
        mItem2 = (SignInItemView) view.findViewById(R.id.sv_item_2);
        mItem3 = (SignInItemView) view.findViewById(R.id.sv_item_3);
        mItem4 = (SignInItemView) view.findViewById(R.id.sv_item_4);
        mItem5 = (SignInItemView) view.findViewById(R.id.sv_item_5);
        mItem6 = (SignInItemView) view.findViewById(R.id.sv_item_6);
        mTvLook.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareTracker.reportEvent("bkt_interestlearning_seedaysign_click");
                if (mFlipListener != null) {
                    mFlipListener.flip();
                }
            }
        });
        // The title count uses a font from the app assets, which is loaded again on each
        // construction.
        Typeface mFace = Typeface.createFromAsset(getResources().getAssets(), "fonts/signinFont.ttf");
        mTvTitleDay.setTypeface(mFace);
    }

    public void setFlipListener(FlipListener flipListener) {
        // A null listener is ignored, so once a listener is set this method cannot clear it.
        if (flipListener != null) {
            mFlipListener = flipListener;
        }
    }

    public void setCheckInData(CheckInData dayData) {
        if (dayData == null) {
            return;
        }

        //经验值
        int checkInValue = dayData.getAddExperienceValue();
        //等级多给的经验值
        float checkInAdditionalValue = dayData.getAddExperienceAdditionalValue();

        checkInDays(dayData.getCheckInCount());
        // When the check-in caused an upgrade, the bonus label names the level one below the
        // current one, never going under 0. For current level 3 with isUpgrade 1 the label uses
        // gradeNames[2]; level 0 adds no label at all. The level must stay within the bounds of
        // gradeNames.
        int level = dayData.getCurrentLevel();
        int isUpgrade = dayData.getIsUpgrade();
        if (isUpgrade == 1) {
            level--;
            if (level <= 0) {
                level = 0;
            }
        }

        StringBuilder builder = new StringBuilder();
        // With a nonzero additional value, the experience shown is an int plus a float, so it is
        // appended as a float: 10 and 5.0 print as 15.0. The else branch prints the plain int.
        if (checkInAdditionalValue != 0f) {
            builder.append("积分+").append(dayData.getAddIntegralValue()).append(",")
                    .append("经验+").append(checkInValue + checkInAdditionalValue);
            if (level != 0) {
                builder.append("(").append(GradeResources.gradeNames[level]).append("特权加成").append(")");
            }
        } else {
            builder.append("积分+").append(dayData.getAddIntegralValue()).append(",")
                    .append("经验+").append(checkInValue);
            if (level != 0) {
                builder.append("(").append(GradeResources.gradeNames[level]).append("特权加成").append(")");
            }
        }

        mTvDefeat.setText(builder.toString());
        // Without a plan, the days row is pushed down 25 dp to fill the space. The other branch
        // resets translationY to 0 because the same view may be filled again after a call that hid
        // the plan.
        if (!isPlanShow(dayData)) {
            mRelPlan.setVisibility(GONE);
            mRelPlanRoot.setVisibility(VISIBLE);
            mLinearDaysRoot.setTranslationY(ScreenUtils.dpToPx(25));
            mViewEmpty.setVisibility(GONE);
            mViewImgTop.setVisibility(GONE);

        } else {
            mLinearDaysRoot.setTranslationY(0);
            mRelPlanRoot.setVisibility(View.VISIBLE);
            mRelPlan.setVisibility(VISIBLE);
            mViewImgTop.setVisibility(VISIBLE);
            mViewEmpty.setVisibility(GONE);
            int checkInGold = dayData.getCheck_in_gold();
            int checkInLastDay = dayData.getCheck_in_lastday();
            int checkInDay = dayData.getCheck_in_day();
            String gold = "+" + checkInGold + "学金币";
            // The color spans below count characters in this exact template, so any change to its
            // wording must also update their offsets.
            String dayInfo = "已领 " + checkInDay + " 天，还剩 " + checkInLastDay + " 天";
            mTvSignInGold.setText(gold);
            mTvDayLast.setText(dayInfo);

            int numberColor = ResourceUtil.getColor(R.color.y_red_gold);
            int index = dayInfo.indexOf("，");
            int indexOfLast = dayInfo.lastIndexOf("天");
            SpannableStringBuilder spannable = new SpannableStringBuilder(dayInfo);

            // Offset 3 is the first digit after the two-character prefix and its space, and index
            // - 2 backs over the space and 天 before the comma. For 5 claimed and 3 left the comma
            // sits at 6, so this span is [3, 4). The next span starts at 6 + 4 = 10 and ends at
            // the last 天 (12) minus 1, so it covers just the 3.
            spannable.setSpan(new ForegroundColorSpan(numberColor), 3, index - 2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(numberColor), index + 4, indexOfLast - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mTvDayLast.setText(spannable);
        }
    }

    /**
     * Also returns false for null data, though setCheckInData already returns early on null.
     */
    private boolean isPlanShow(CheckInData dayData) {
        return dayData != null && dayData.getAndroid_show() == 1
                && dayData.getCheck_in_gold() != 0;
    }

    private void checkInDays(int days) {
        String day = String.valueOf(days);
        String mDay;
        // Single-character counts get a leading zero, so 5 shows as 05; negatives such as -3 are
        // already two characters and stay unpadded.
        if (day.length() == 1) {
            mDay = "0" + day;
        } else {
            mDay = day;
        }
        mTvTitleDay.setText(mDay);

        // Markers light up in order: below 1 none, 1 to 4 that many, 5 to 9 the first five, and 10
        // or more all six. A 7-day streak therefore lights markers 1 to 5.
        if (days < 1) {
            mItem1.setSignInBackground(false);
            mItem2.setSignInBackground(false);
            mItem3.setSignInBackground(false);
            mItem4.setSignInBackground(false);
            mItem5.setSignInBackground(false);
            mItem6.setSignInBackground(false);
        } else if (days == 1) {
            mItem1.setSignInBackground(true);
            mItem2.setSignInBackground(false);
            mItem3.setSignInBackground(false);
            mItem4.setSignInBackground(false);
            mItem5.setSignInBackground(false);
            mItem6.setSignInBackground(false);
        } else if (days == 2) {
            mItem1.setSignInBackground(true);
            mItem2.setSignInBackground(true);
            mItem3.setSignInBackground(false);
            mItem4.setSignInBackground(false);
            mItem5.setSignInBackground(false);
            mItem6.setSignInBackground(false);
        } else if (days == 3) {
            mItem1.setSignInBackground(true);
            mItem2.setSignInBackground(true);
            mItem3.setSignInBackground(true);
            mItem4.setSignInBackground(false);
            mItem5.setSignInBackground(false);
            mItem6.setSignInBackground(false);
        } else if (days == 4) {
            mItem1.setSignInBackground(true);
            mItem2.setSignInBackground(true);
            mItem3.setSignInBackground(true);
            mItem4.setSignInBackground(true);
            mItem5.setSignInBackground(false);
            mItem6.setSignInBackground(false);
        } else if (days <= 9) {
            mItem1.setSignInBackground(true);
            mItem2.setSignInBackground(true);
            mItem3.setSignInBackground(true);
            mItem4.setSignInBackground(true);
            mItem5.setSignInBackground(true);
            mItem6.setSignInBackground(false);
        } else {
            mItem1.setSignInBackground(true);
            mItem2.setSignInBackground(true);
            mItem3.setSignInBackground(true);
            mItem4.setSignInBackground(true);
            mItem5.setSignInBackground(true);
            mItem6.setSignInBackground(true);
        }
    }

}
