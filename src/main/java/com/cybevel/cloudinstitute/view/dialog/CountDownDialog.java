/*
 * Shows an exam countdown inside the shared achievements layout and prepares a shareable image of
 * the same number. The constructor that takes a ShareBitmapBean stores it and runs setup().
 * setup() hides every other section, splits the bean's countdown into hundreds, tens and units
 * digits, then builds a ShareModel around the bean. setShareBean() fills the bean's share fields
 * and attaches an off-screen copy of the countdown built by getBitmapView(). Share results from
 * the host activity are passed in through setShareActivityResult().
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;

/**
 * 时间倒计时对话框
 */
public class CountDownDialog extends BaseDataBingDialog<DialogAchievementsBinding> {
    private int[] defatemageRes = {R.drawable.master3_img, R.drawable.master5_img, R.drawable.master10_img};
    private ShareBitmapBean mBean;
    private ShareModel shareModel;

    /**
     * Only calls the base constructor: mBean stays null, setup() is not run and shareModel is
     * never built.
     */
    public CountDownDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }

    public CountDownDialog(@NonNull Context context, ShareBitmapBean bean) {
        super(context);
        mBean = bean;
        setup();
    }

    public void setup() {
        // The layout holds several achievement sections; only the countdown section is left
        // visible here.
        mBinding.layoutAchievements.getRoot().setVisibility(View.GONE);
        mBinding.layoutCountDown.getRoot().setVisibility(View.VISIBLE);
        mBinding.layoutGraspExampoints.getRoot().setVisibility(View.GONE);//合格
        mBinding.layoutFirstAchievement.getRoot().setVisibility(View.GONE);//第一
        mBinding.layoutLearnStar.getRoot().setVisibility(View.GONE);//挑战
        mBinding.layoutRedEnvelop.getRoot().setVisibility(View.GONE);//拼id
        mBinding.includeWeeklyReport.getRoot().setVisibility(View.GONE);//成绩单
        mBinding.layoutMasterClass.getRoot().setVisibility(View.GONE);

        //退出
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Return early when both the user and the bean are null, or when the bean alone is null,
        // since getExamCountdown() below needs the bean.
        if (BaseApplication.getInstance().getLoginUser() == null && mBean == null) {
            return;
        }
        if (mBean == null) {
            return;
        }
        mBinding.layoutShareReward.setVisibility(View.VISIBLE);
        mBinding.layoutShareReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read at click time, not when the dialog is built, and is appended
                // as the uid query parameter.
                int userId_start = BaseApplication.getInstance().getUserId();
                String url = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl +
                        "?uid=" + String.valueOf(userId_start);
                CommonWebViewActivity.start(mContext, "", "分享有奖", url);
            }
        });
        mBinding.tvShareTip.setText("分享领取现金红包");

        // Example: a countdown of 125 gives 1, 2 and 5. A countdown of 45 gives 0 hundreds, so
        // that view is hidden and only 4 and 5 show. A count of 1000 or more puts every leading
        // digit in the hundreds view, so 1234 shows 12.
        int hundredsDigit = mBean.getExamCountdown() / 100;
        if (hundredsDigit > 0) {//百位数
            String hundredsDigitStr = String.valueOf(hundredsDigit);
            mBinding.layoutCountDown.tvHundredDigit.setVisibility(View.VISIBLE);
            mBinding.layoutCountDown.tvHundredDigit.setText(hundredsDigitStr);
        } else {
            mBinding.layoutCountDown.tvHundredDigit.setVisibility(View.GONE);
        }
        String tensDigitStr = String.valueOf((mBean.getExamCountdown() / 10) % 10);//十位数
        String unitsDigitStr = String.valueOf(mBean.getExamCountdown() % 10);//个位数
        mBinding.layoutCountDown.tvTensDigit.setText(tensDigitStr);
        mBinding.layoutCountDown.tvUnitsDigit.setText(unitsDigitStr);

        // shareModel must exist before setShareBean(), which ends by calling
        // shareModel.resetShareBean(); the cast requires the dialog's context to be an Activity.
        shareModel = new ShareModel((Activity) mContext, this, mBean);
        setShareBean(mBean);
        shareModel.setDismiss(false);
        mBinding.setShareModel(shareModel);
    }

    /**
     * 设置分享图的数据
     */
    private void setShareBean(ShareBitmapBean bean) {
        // Changes the caller's bean in place, overwriting its subtitle, share URL and share id
        // before handing it back to shareModel.
        bean.setShowSubtitle("只要用过，就能考过，您的专属学习管家");
        bean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
        bean.setShareId("");
        bean.setBitmapThread(getBitmapView(bean));
        shareModel.resetShareBean(bean);
    }

    private View getBitmapView(ShareBitmapBean bean) {
        // Inflated with no parent, so it never appears on screen; the drawing cache is enabled so
        // its pixels can later be captured as an image.
        View view = getLayoutInflater().inflate(R.layout.dialog_count_down, null);
        view.setDrawingCacheEnabled(true);
        TextView tvHundredsDigit = view.findViewById(R.id.tv_hundred_digit);
        TextView tvTensDigit = view.findViewById(R.id.tv_tens_digit);
        TextView tvUnitsDigit = view.findViewById(R.id.tv_units_digit);
        ImageView imgWeiBoShare = view.findViewById(R.id.imgWeiBoShare);
        imgWeiBoShare.setVisibility(View.VISIBLE);//微博分享

        int hundredsDigit = 0;
        int tensDigit = 0;
        int unitsDigit = 0;
        // With a null bean every digit stays 0.
        if (bean != null) {
            hundredsDigit = bean.getExamCountdown() / 100;
            tensDigit = (bean.getExamCountdown() / 10) % 10;
            unitsDigit = bean.getExamCountdown() % 10;
        }
        // No else branch hides the hundreds view here, so for counts under 100 it keeps whatever
        // visibility the layout gives it.
        if (hundredsDigit > 0) {//百位数
            tvHundredsDigit.setVisibility(View.VISIBLE);
            tvHundredsDigit.setText(String.valueOf(hundredsDigit));

        }
        tvTensDigit.setText(String.valueOf(tensDigit));
        tvUnitsDigit.setText(String.valueOf(unitsDigit));

        return view;
    }

    /**
     * Forwards to the ShareModel built in setup(), so it is usable only on dialogs made with a
     * non-null bean.
     */
    public void setShareActivityResult(int requestCode, int responseCode, Intent data) {
        shareModel.onActivityResult(requestCode, responseCode, data);
    }
}
