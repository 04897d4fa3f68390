/*
 * Shows a header whose review row, when tapped, reports an analytics event and opens a reply
 * dialog. The dialog is created once during construction and reused for every tap.
 * setReviewContent passes non-blank text into that same instance, so the dialog shows the most
 * recent content it was given. The row is also forced visible in code, whatever the layout
 * declares.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.util.analysis.LoginTracker;
import com.cybevel.cloudinstitute.view.dialog.EssentialReviewDialog;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 精华帖回复header
 */
public class EssentialReviewHeaderView extends RelativeLayout implements View.OnClickListener {

    private Context mContext;
    //精华帖回复弹框
    private EssentialReviewDialog mEssentialDialog;

    /**
     * 精华帖回复header的构造方法
     *
     * @param context 上下文
     */
    public EssentialReviewHeaderView(Context context) {
        this(context, null);
    }

    /**
     * 精华帖回复header的构造方法
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public EssentialReviewHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 精华帖回复header的构造方法
     *
     * @param context  上下文
     * @param attrs    属性
     * @param defStyle 自定义style
     */
    public EssentialReviewHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_essential_review_header, this);
        // Built eagerly with an empty initial string; later text arrives only through
        // setReviewContent.
        mEssentialDialog = new EssentialReviewDialog(mContext, "");
        RelativeLayout rlReview = (RelativeLayout) view.findViewById(R.id.relReview);
        // Made visible here regardless of the layout's own setting, so the row can always be
        // tapped.
        rlReview.setVisibility(VISIBLE);
        rlReview.setOnClickListener(this);
    }

    /**
     * 设置回复内容
     *
     * @param content 回复内容
     */
    public void setReviewContent(String content) {
        // Blank content is ignored, which leaves the dialog with whatever it held before.
        if (!StringUtils2.isBlank(content)) {
            mEssentialDialog.setReviewContent(content);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the review row is registered as a click target; any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.relReview:
                //精华帖详情页点击回复数量的点击事件
                LoginTracker.reportEvent("bkt_community_communitydetails_contentreview_click");
                mEssentialDialog.show();
                break;
        }
    }
}
