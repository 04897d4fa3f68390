/*
 * Shows the achievements panel for a finished practice session and prepares a share card for it.
 * setup hides every other section of the layout and fills the on-screen panel with the logged-in
 * user's avatar and name, the coloured beat-percent text, and a badge background chosen by today's
 * correct count. It then repeats the same fill on a separately inflated share view. That view and
 * a summary sentence go into a ShareBitmapBean used by a ShareModel bound to the layout, and
 * setShareActivityResult forwards activity results to that model.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.Result;
import com.cybevel.cloudinstitute.data.ResultBean;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class AchievementsDialog extends BaseDataBingDialog<DialogAchievementsBinding> {

    private ResultBean mBean;
    private ShareBean shareBean;
    /**
     * Badge backgrounds for the 3, 5 and 10 correct-answer tiers, indexed 0, 1 and 2 by the
     * switches in setup.
     */
    private int[] defatemageRes = new int[]{R.drawable.master3_img, R.drawable.master5_img, R.drawable.master10_img};
    private ShareModel shareModel;

    /**
     * Does not run setup, so no content is filled and shareModel stays null.
     */
    public AchievementsDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public AchievementsDialog(@NonNull Context context, ResultBean bean) {
        super(context);
        mBean = bean;
        setup();
    }

    /**
     * shareBean only supplies the share id; without it the share card gets no id.
     */
    public AchievementsDialog(@NonNull Context context, ResultBean bean, ShareBean shareBean) {
        super(context);
        mBean = bean;
        this.shareBean = shareBean;
        setup();
    }

    public void setup() {

        // The layout holds several sections, and only the achievements one is left visible.
        mBinding.layoutCountDown.getRoot().setVisibility(View.GONE);
        mBinding.layoutAchievements.getRoot().setVisibility(View.VISIBLE);
        mBinding.layoutFirstAchievement.getRoot().setVisibility(View.GONE);
        mBinding.layoutGraspExampoints.getRoot().setVisibility(View.GONE);
        mBinding.layoutMasterClass.getRoot().setVisibility(View.GONE);
        mBinding.includeWeeklyReport.getRoot().setVisibility(View.GONE);
        mBinding.layoutLearnStar.getRoot().setVisibility(View.GONE);
        mBinding.layoutRedEnvelop.getRoot().setVisibility(View.GONE);

        User currentUser = BaseApplication.getInstance().getLoginUser();
        // With no logged-in user or no result, the dialog keeps only the section visibility set
        // above, and no share model is created.
        if (currentUser == null || mBean == null) {
            return;
        }
        mBinding.tvShareTip.setText("分享即可领取现金红包");
        mBinding.btnShareAward.setVisibility(View.VISIBLE);
        mBinding.btnShareAward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int userId = BaseApplication.getInstance().getUserId();
                // The user id goes into the query string of the invite page opened in the web
                // view.
                String url = ApiUrls.baseUrl + ApiUrls.inviteShowCodeUrl + "?uid=" + String.valueOf(userId);
                CommonWebViewActivity.start(mContext, "", "分享有奖", url);
            }
        });
        // For a percent of "85%" the text is "您击败了85%考生". indexOfLe is 3 and indexOfKao is 7, so
        // the highlight span covers indexes 4 to 6, exactly the percent.
        String defeat = "您击败了" + mBean.getBeatPercent() + "考生";
        int indexOfLe = defeat.indexOf("了");
        int indexOfKao = defeat.indexOf("考");
        SpannableString ss = new SpannableString(defeat);
        //前面了之前颜色
        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.white)), 0, indexOfLe, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        //变色，考生前的百分比
        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_vallue_integration)), indexOfLe + 1, indexOfKao, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //恢复考生同色
        ss.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.white)), indexOfKao, defeat.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        int todayRightCount = mBean.getTodayRightCount();
        String avavar = currentUser.getAvatar();
        if (!StringUtils2.isBlank(avavar)) {
            // Relative avatar paths get the API base prefixed; the reassigned value is reused for
            // the share view below.
            if (StringUtils2.isLocalApiPath(avavar))
                avavar = ApiUrls.baseUrl + avavar;
            ImageLoader.load(mContext, avavar, mBinding.layoutAchievements.ivAvatar);
        }
        mBinding.layoutAchievements.tvName.setText(currentUser.getNick_name());
        mBinding.layoutAchievements.tvDefeat.setText(ss);
        // Counts other than 3, 5 or 10 leave the badge background as the layout defines it.
        switch (todayRightCount) {
            case 3:
                mBinding.layoutAchievements.rlBeta.setBackground(ResourceUtil.getDrawable(defatemageRes[0]));
                break;
            case 5:
                mBinding.layoutAchievements.rlBeta.setBackground(ResourceUtil.getDrawable(defatemageRes[1]));
                break;
            case 10:
                mBinding.layoutAchievements.rlBeta.setBackground(ResourceUtil.getDrawable(defatemageRes[2]));
                break;
        }
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Inflated with no parent, so it is never shown in the dialog and serves only as the
        // content of the shared image.
        View view = getLayoutInflater().inflate(R.layout.view_share_achievements_result, null);
        RoundedImageView iv_avatar = (RoundedImageView) view.findViewById(R.id.iv_avatar);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        RelativeLayout rl_beta = (RelativeLayout) view.findViewById(R.id.rl_beta);
        TextView tv_defeat = (TextView) view.findViewById(R.id.tv_defeat);

        // The same SpannableString is set on both views, so both show identical colouring.
        tv_defeat.setText(ss);
        if (!StringUtils2.isBlank(avavar)) {
            ImageLoader.load(mContext, avavar, iv_avatar);
        }
        tv_name.setText(currentUser.getNick_name());
        switch (todayRightCount) {
            case 3:
                rl_beta.setBackground(ResourceUtil.getDrawable(defatemageRes[0]));
                break;
            case 5:
                rl_beta.setBackground(ResourceUtil.getDrawable(defatemageRes[1]));
                break;
            case 10:
                rl_beta.setBackground(ResourceUtil.getDrawable(defatemageRes[2]));
                break;
        }

        Result result = mBean.getResult();
        ShareBitmapBean shareBitmapBean = new ShareBitmapBean();
        // The total answered is right plus wrong: 8 right and 2 wrong gives "做了10题对8题".
        int rightTotal = result.getRight_count() + result.getError_count();
        shareBitmapBean.setShareUrl("http://a.app.qq.com/o/simple.jsp?pkgname=com.cybevel.cloudinstitute");
        shareBitmapBean.setCode(1);
        if (shareBean != null) {
            shareBitmapBean.setShareId(shareBean.getShareId());
        }
        // right_rate is scaled by 100 for display, so 0.5 becomes "50.0" before it is trimmed to
        // two decimals.
        shareBitmapBean.setShowSubtitle("哎哟，这么难的题目，我做了" + rightTotal + "题对" + result.getRight_count() + "题，正确率高达" + StringUtils2.trimToTwoDecimals(String.valueOf(result.getRight_rate() * 100)) + "%，你敢来PK么？");
        shareBitmapBean.setBitmapThread(view);
        // The context is cast to Activity, so this dialog must be created from an Activity.
        shareModel = new ShareModel((Activity) mContext, this, shareBitmapBean);
        shareModel.setDismiss(false);
        // Binding the model lets the layout's share controls call into it.
        mBinding.setShareModel(shareModel);

    }


    /**
     * Works only after setup has created shareModel, which happens for the constructors taking a
     * ResultBean when a user is logged in.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        shareModel.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }
}
