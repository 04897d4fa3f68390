/*
 * Builds a bottom sheet share dialog whose rows, including a report row, all forward their taps to
 * one ShareModel. The constructor inflates share_popu_layout, docks the window full-width at the
 * bottom with a slide animation and finds the rows. It also sets the starting visibility: the
 * copy-link row is hidden with its Space shown, and the viewSharePop view is hidden. Callers then
 * pass the model to setShareListener. They may also toggle the share-circle and copy-link rows,
 * each of which swaps visibility with a paired Space.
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

import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.teacher.R;

/**
 * 分享弹窗
 */

public class SharePopupDialog extends Dialog {

    private LinearLayout weixinLayout;
    private LinearLayout timelineLayout;
    private LinearLayout qqLayout;
    private LinearLayout qqZoneLayout;
    private LinearLayout weiboLayout;
    private LinearLayout shareCircleLayout;
    private LinearLayout copyLinkLayout;
    private LinearLayout reportLayout;
    private View reportLineView;

    private Space shareCircleSpace;
    private Space copyLinkSpace;
    private Context context;
    private ShareModel shareModel;

    public SharePopupDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public SharePopupDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
    }

    /**
     * A null model is ignored and the previous one stays. The share-circle and copy-link rows get
     * the listener even while hidden, so it reacts as soon as they are made visible.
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
        shareCircleLayout.setOnClickListener(shareModel);
        copyLinkLayout.setOnClickListener(shareModel);
        reportLayout.setOnClickListener(shareModel);
    }

    /**
     * The Space is always set opposite to the row: View.VISIBLE hides space1, while View.INVISIBLE
     * or View.GONE makes it visible, so hiding the row with GONE leaves the Space in its place.
     */
    public void setShareCircleVisibility(int visible) {
        shareCircleLayout.setVisibility(visible);
        if (visible == View.VISIBLE) {
            shareCircleSpace.setVisibility(View.GONE);
        } else {
            shareCircleSpace.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Because initViews starts this row as GONE, a caller must pass View.VISIBLE here to show copy
     * link, which at the same time hides space0.
     */
    public void setCopyLinkVisibility(int visible) {
        copyLinkLayout.setVisibility(visible);
        if (visible == View.VISIBLE) {
            copyLinkSpace.setVisibility(View.GONE);
        } else {
            copyLinkSpace.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (mLayoutInflater == null) {
            return;
        }
        View contentView = mLayoutInflater.inflate(R.layout.share_popu_layout, null);
        setContentView(contentView);
        setCancelable(false);
        setCanceledOnTouchOutside(true);

        // If the inflater or the window is missing, the method returns before any field below is
        // assigned, and the visibility setters and setShareListener then find null views.
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.width = WindowManager.LayoutParams.MATCH_PARENT;
        attrs.gravity = Gravity.BOTTOM;// 设置在底部
        getWindow().setAttributes(attrs);
        getWindow().setWindowAnimations(com.google.zxing.R.style.AnimBottom); // 添加动画

        reportLayout = (LinearLayout) contentView.findViewById(R.id.linearReport);
        reportLineView = contentView.findViewById(R.id.viewReportLine);
        weixinLayout = (LinearLayout) contentView.findViewById(R.id.share_weixin);
        timelineLayout = (LinearLayout) contentView.findViewById(R.id.share_timeline);
        qqLayout = (LinearLayout) contentView.findViewById(R.id.share_qq);
        qqZoneLayout = (LinearLayout) contentView.findViewById(R.id.share_qqzone);
        weiboLayout = (LinearLayout) contentView.findViewById(R.id.share_weibo);
        shareCircleLayout = (LinearLayout) contentView.findViewById(R.id.shareAppCircle);
        copyLinkLayout = (LinearLayout) contentView.findViewById(R.id.copy_link);
        copyLinkLayout.setVisibility(View.GONE);

        shareCircleSpace = (Space) contentView.findViewById(R.id.space1);
        copyLinkSpace = (Space) contentView.findViewById(R.id.space0);
        copyLinkSpace.setVisibility(View.VISIBLE);
        Button cencelBtn = (Button) contentView.findViewById(R.id.btn_cencel);
        View sharePopView = contentView.findViewById(R.id.viewSharePop);
        sharePopView.setVisibility(View.GONE);

        // Dismisses first, then forwards the cancel view to the model when one has been set, so
        // the model also receives the cancel tap.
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
}
