/*
 * Shows the first-achievement panel of the shared achievements layout. It fills in the book and
 * package names, the user's avatar and nickname, and a coloured "defeated X% of candidates" line.
 * It then builds an off-screen share view with the same data and hands it to a ShareModel for
 * sharing. setup() runs from the constructor. When there is no logged-in user or no bean, setup()
 * stops after wiring the close button and shareModel stays null. setShareActivityResult forwards
 * activity results to that model, so it relies on setup() having got past that check.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DialogAchievementsBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;

public class FirstAchievementDialog extends BaseDataBingDialog<DialogAchievementsBinding> {

    private ShareBean mBean;         //分享实体对象

    private String packageName;

    private String bookName;

    private ShareModel shareModel;

    public FirstAchievementDialog(@NonNull Context context, ShareBean bean,String packageName,String bookname) {
        super(context);
        this.mBean = bean;
        this.packageName = packageName;
        this.bookName = bookname;
        setup();
    }

    public void setup() {

        // Several dialogs share this layout, so every panel except the first-achievement one is
        // hidden.
        mBinding.layoutMasterClass.getRoot().setVisibility(View.GONE);
        mBinding.layoutCountDown.getRoot().setVisibility(View.GONE);
        mBinding.layoutFirstAchievement.getRoot().setVisibility(View.VISIBLE);
        mBinding.layoutGraspExampoints.getRoot().setVisibility(View.GONE);
        mBinding.includeWeeklyReport.getRoot().setVisibility(View.GONE);
        mBinding.layoutAchievements.getRoot().setVisibility(View.GONE);
        mBinding.layoutLearnStar.getRoot().setVisibility(View.GONE);
        mBinding.layoutRedEnvelop.getRoot().setVisibility(View.GONE);
        mBinding.layoutRedEnvelop.getRoot().setVisibility(View.GONE);

        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        User user = BaseApplication.getInstance().getLoginUser();
        // The close button is already wired, so a dialog that returns here can still be closed.
        if (user == null || mBean == null) {
            return;
        }
        mBinding.viewShareReward.setVisibility(View.GONE);

        // The book name is shown in 《》 brackets, in both the dialog and the share view.
        String bookNameTemp = "《" + bookName+"》";
        mBinding.layoutFirstAchievement.tvBookName.setText(bookNameTemp);
        mBinding.layoutFirstAchievement.tvPackageName.setText(packageName);
        mBinding.tvShareTip.setText("分享即可领取现金红包");
        // For win_rate 85 the text is "您击败了85%考生": indexOne is 3 and indexTwo is 7. Black covers
        // indices 0–2, red covers "85%" (4–6) and white covers "考生" (7–8), leaving "了" in the
        // default colour.
        String temp =  "您击败了"+mBean.getWin_rate()+"%考生";
        int indexOne = temp.indexOf("了");
        int indexTwo = temp.indexOf("考");
        SpannableString spannableString = new SpannableString(temp);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.black)), 0, indexOne, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.c_red_2)), indexOne + 1, indexTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.white)), indexTwo, temp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String avatar = user.getAvatar();
        if (!StringUtils2.isBlank(avatar)) {
            // A path of the API's local form gets ApiUrls.baseUrl prefixed, and this reassigned
            // avatar is reused for the share view.
            if (StringUtils2.isLocalApiPath(avatar)) {
                avatar = ApiUrls.baseUrl + avatar;
            }
            ImageLoader.load(mContext, avatar, mBinding.layoutFirstAchievement.ivAvatar);
        }
        mBinding.layoutFirstAchievement.tvNickName.setText(user.getNick_name());
        mBinding.layoutFirstAchievement.tvDefeat.setText(spannableString);
        // Replaces the listener set above with one that also dismisses.
        mBinding.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

            }
        });
        // Inflated with no parent and never added to the dialog; it only serves as the source of
        // the share image.
        View shareView = getLayoutInflater().inflate(R.layout.view_share_exampoint_result,null);
        TextView bookTitle = (TextView) shareView.findViewById(R.id.tv_book_name);
        if (!StringUtils2.isBlank(bookNameTemp)) {
            bookTitle.setText(bookNameTemp);
        }
        TextView chapterTitle = (TextView) shareView.findViewById(R.id.tv_chapters_name);
        if (!StringUtils2.isBlank(packageName)) {
            chapterTitle.setText(packageName);
        }
        RoundedImageView ivAvatar = (RoundedImageView) shareView.findViewById(R.id.iv_avatar);
        TextView tvName = (TextView) shareView.findViewById(R.id.tv_name);
        RelativeLayout rlSubTitleBar = (RelativeLayout) shareView.findViewById(R.id.rl_beta);
        TextView tvDefeat = (TextView) shareView.findViewById(R.id.tv_defeat);
        // The same SpannableString is set on both the dialog and the share view.
        tvDefeat.setText(spannableString);
        // The share copy uses the same resolved avatar address as the check above.
        if (!StringUtils2.isBlank(avatar)) {
            ImageLoader.load(mContext, avatar, ivAvatar);
        }
        tvName.setText(user.getNick_name());
        setShareBean(mBean,shareView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_achievements;
    }


    /**
     * shareModel is set only when setup() got past its user and bean check.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The model is created with a ShareBitmapBean that copies the share URL, subtitle flag and id,
     * and is bound to the layout. The share view is attached to the bean afterwards and pushed in
     * through resetShareBean. mContext is cast to Activity, so the dialog needs an Activity
     * context.
     */
    private void setShareBean(ShareBean shareBean,View shareView) {
        ShareBitmapBean shareBitmapBean = new ShareBitmapBean();
        shareBitmapBean.setShareUrl(shareBean.getShareUrl());
        shareBitmapBean.setShowSubtitle(shareBean.getShowSubtitle());
        shareBitmapBean.setShareId(shareBean.getShareId());
        shareModel = new ShareModel((Activity) mContext, this, shareBitmapBean);
        shareModel.setDismiss(false);
        mBinding.setShareModel(shareModel);

        shareBitmapBean.setBitmapThread(shareView);
        shareModel.resetShareBean(shareBitmapBean);
    }
}
