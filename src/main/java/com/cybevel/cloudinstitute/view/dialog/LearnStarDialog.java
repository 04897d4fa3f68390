/*
 * Builds the study-star popup from a LearningBean. setup shows the star user's avatar and nickname
 * and wires the close button. It then inflates a separate share card with the same avatar and
 * name, and packs that card with the bean's share link, titles and icons into a ShareBitmapBean
 * for a ShareModel bound to the layout. Only the bean constructor runs setup, and
 * setShareActivityResult relies on the ShareModel that setup creates at its very end.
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
import com.cybevel.cloudinstitute.databinding.DialogLearnStarBinding;
import com.cybevel.cloudinstitute.data.LearningBean;
import com.cybevel.cloudinstitute.data.RankingBean;
import com.cybevel.cloudinstitute.data.ShareBitmapBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

public class LearnStarDialog extends BaseDataBingDialog<DialogLearnStarBinding> {
    private LearningBean mBean;
    private ShareModel shareModel;


    public LearnStarDialog(@NonNull Context context, LearningBean bean) {
        super(context);
        this.mBean = bean;
        // setup reads mBean, so it runs after the field is assigned, and the bean must be non-null
        // here.
        setup();
    }

    public LearnStarDialog(@NonNull Context context, @StyleRes int themeResId) {
        // This constructor leaves mBean and shareModel null and runs no setup.
        super(context, themeResId);
    }

    public void setup() {
        LearningBean.StarOfStudyBean starOfStudy = mBean.getStarOfStudy();
        // Without star data nothing is bound, not even the close button.
        if (starOfStudy == null) {
            return;
        }
        RankingBean starOfStudyUser = starOfStudy.getStarOfStudyUser();
        String image = null;
        if (starOfStudyUser != null) {
            image = starOfStudyUser.getImage();
            if (!StringUtils2.isBlank(image)) {
                // Relative paths are made absolute by prefixing ApiUrls.baseUrl, while a blank
                // image skips the avatar load entirely.
                if (StringUtils2.isLocalApiPath(image)) {
                    image = ApiUrls.baseUrl + image;
                }
                ImageLoader.load(mContext, image, mBinding.layoutUser.ivAvatar);
            }
        }
        // A null user leaves the dialog without a close listener or share model.
        if (starOfStudyUser == null) {
            return;
        }
        mBinding.layoutUser.tvName.setText(starOfStudyUser.getNickname());
        mBinding.btnClose.setOnClickListener(v -> dismiss());
        //生成分享图
        View v = getLayoutInflater().inflate(R.layout.view_share_learn_star, null);
        ImageView ivAvatar = (ImageView) v.findViewById(R.id.iv_avatar);
        TextView tvName = (TextView) v.findViewById(R.id.tv_name);
        // The share card loads the same image value as the dialog avatar above, prefix included.
        ImageLoader.load(mContext, image, ivAvatar);
        tvName.setText(starOfStudyUser.getNickname());
        //分享
        LearningBean.ShareBean share = mBean.getShare();
        ShareBitmapBean shareBean = new ShareBitmapBean();
        shareBean.setShareUrl(share.getLink());
        shareBean.setIconUrl(share.getIconUrl());
        shareBean.setLinkShowTitle(share.getTitle());
        shareBean.setSinaIconUrl(share.getSinaIconUrl());
        shareBean.setShowTitle(share.getTitle());
        shareBean.setCode(1);
        shareBean.setShareId("0");
        shareBean.setShowSubtitle(share.getSubtitle());
        // The card view is inflated with no parent and is not attached to the dialog's layout; it
        // is handed to the share bean instead.
        shareBean.setBitmapThread(v);
        // The context is cast to Activity, so this dialog must be created with an Activity
        // context.
        shareModel = new ShareModel((Activity) mContext, LearnStarDialog.this, shareBean);
        shareModel.setDismiss(false);
        mBinding.setShareModel(shareModel);
    }

    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards an activity result to the share model, so it may be called only after setup has
        // run to its end, where shareModel is assigned.
        shareModel.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_learn_star;
    }
}
