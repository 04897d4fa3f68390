/*
 * Builds a bottom sheet dialog that lists share targets and shows an invite code. The constructor
 * inflates share_invite_code_popu_layout, docks the window full-width at the bottom with a slide
 * animation and finds the target rows. setShareListener then routes taps on the rows to one
 * ShareModel, which the cancel button also notifies after dismissing. setInviteCode fills in the
 * code text. Both setters use fields assigned in initViews, so they rely on the constructor having
 * completed it.
 */
package com.cybevel.yidian.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.teacher.R;

/**
 * 邀请码分享弹窗
 */

public class InviteCodeShareDialog extends Dialog {

    private LinearLayout weixinLayout;
    private LinearLayout timelineLayout;
    private LinearLayout qqLayout;
    private LinearLayout qqZoneLayout;
    private LinearLayout weiboLayout;
    private LinearLayout shareCircleLayout;
    private LinearLayout copyLinkLayout;

    private TextView inviteCodeView;
    private Context context;
    private ShareModel shareModel;

    public InviteCodeShareDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public InviteCodeShareDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each early return in this method leaves every view field assigned after it null, so
        // later calls to setShareListener or setInviteCode depend on both the inflater and the
        // window being present.
        if (mLayoutInflater == null) {
            return;
        }
        View contentView = mLayoutInflater.inflate(R.layout.share_invite_code_popu_layout, null);
        setContentView(contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.gravity = Gravity.BOTTOM;// 设置在底部
        getWindow().setAttributes(attrs);
        getWindow().setWindowAnimations(com.google.zxing.R.style.AnimBottom); // 添加动画

        weixinLayout = (LinearLayout) contentView.findViewById(R.id.share_weixin);
        timelineLayout = (LinearLayout) contentView.findViewById(R.id.share_timeline);
        qqLayout = (LinearLayout) contentView.findViewById(R.id.share_qq);
        qqZoneLayout = (LinearLayout) contentView.findViewById(R.id.share_qqzone);
        weiboLayout = (LinearLayout) contentView.findViewById(R.id.share_weibo);
        shareCircleLayout = (LinearLayout) contentView.findViewById(R.id.shareAppCircle);
        copyLinkLayout = (LinearLayout) contentView.findViewById(R.id.copy_link);

        Button cencelBtn = (Button) contentView.findViewById(R.id.btn_cencel2);

        Space space2 = (Space) contentView.findViewById(R.id.space2);
        inviteCodeView = (TextView) contentView.findViewById(R.id.tv_invite_code);

        // The cancel click first dismisses and then forwards the same view to shareModel, so the
        // model receives the cancel button's view as well; nothing is forwarded until
        // setShareListener has stored a model.
        cencelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (shareModel != null) {
                    shareModel.onClick(v);
                }
            }
        });
    }

    /**
     * A null model is ignored and any model set before stays. The same listener instance is
     * attached to every wired row and receives each row's own view on a tap.
     */
    public void setShareListener(ShareModel mShareModel) {
        if (mShareModel == null) {
            return;
        }
        this.shareModel = mShareModel;
        weixinLayout.setOnClickListener(shareModel);
        timelineLayout.setOnClickListener(shareModel);
        qqLayout.setOnClickListener(shareModel);
        qqZoneLayout.setOnClickListener(shareModel);
        weiboLayout.setOnClickListener(shareModel);
        copyLinkLayout.setOnClickListener(shareModel);
    }

    public void setInviteCode(ShareBean shareBean) {
        if (shareBean == null) {
            return;
        }
        String inviteCode = shareBean.getIcode();
        // A null bean or a blank icode leaves the current text untouched; otherwise the code gets
        // a prefix, so an icode of AB12 displays as 邀请码:AB12.
        if (StringUtils2.isBlank(inviteCode)) {
            return;
        }
        inviteCodeView.setText("邀请码:" + inviteCode);
    }
}
