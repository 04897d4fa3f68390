/*
 * Builds a full-screen share sheet from one inflated layout. It wires every share target and the
 * report row to a single caller-supplied click listener. The sheet closes on the cancel button, on
 * the blank view, or when a touch is released above the content panel. The constructor flag must
 * be stored before init() runs, because init() reads it to decide whether the commentary image is
 * shown. The public methods after construction only toggle row visibility.
 */
package com.cybevel.cloudinstitute.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute2.util.ScreenUtils;

public class SharePopWindow extends PopupWindow {
    private Context mContext;
    private View rootView;
    private LinearLayout shareWeiXin;
    private LinearLayout shareTimeLine;
    private LinearLayout shareQq;
    private LinearLayout shareQqZone;
    private LinearLayout shareWeiBo;
    private LinearLayout copyLink;
    private Button btnCancel;
    private LinearLayout mLinearShowReport;
    /**
     * Shared by all share rows, the report row and the cancel button, so the caller tells clicks
     * apart by the view's id.
     */
    private View.OnClickListener listener;
    private View mViewShowReport;
    private LinearLayout mShareAppCircle;
    private Space mSpace2;
    private View mViewEmpty;
    private ImageView mImgCommentaries;
    /**
     * Read once, inside init() through setImgCommentaries(); changing it after construction has no
     * effect on the image.
     */
    private boolean mIsChiefCommentaries;//------------------------------》主编分享
    public SharePopWindow(Context context, View.OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        this.init();
    }
    public SharePopWindow(Context context, boolean isChiefCommentaries, View.OnClickListener listener) {
        super(context);
        this.mContext = context;
        this.listener = listener;
        // ------------------》主编分享
        this.mIsChiefCommentaries = isChiefCommentaries;
        this.init();
    }

    private void init() {
        // The layout is inflated with no parent, so its root layout params are dropped; the window
        // size comes from setWidth/setHeight below instead.
        rootView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.share_popu_layout, null);
        shareWeiXin = (LinearLayout) rootView.findViewById(R.id.share_weixin);
        shareTimeLine = (LinearLayout) rootView.findViewById(R.id.share_timeline);
        shareQq = (LinearLayout) rootView.findViewById(R.id.share_qq);
        shareQqZone = (LinearLayout) rootView.findViewById(R.id.share_qqzone);
        shareWeiBo = (LinearLayout) rootView.findViewById(R.id.share_weibo);
        mShareAppCircle = (LinearLayout) rootView.findViewById(R.id.shareAppCircle);
        copyLink = (LinearLayout) rootView.findViewById(R.id.copy_link);
        btnCancel = (Button) rootView.findViewById(R.id.btn_cencel);
        mSpace2 = (Space) rootView.findViewById(R.id.space2);
        mViewEmpty = rootView.findViewById(R.id.viewSharePop);
        mImgCommentaries = (ImageView) rootView.findViewById(R.id.img_commentaries);
        //------------------》主编分享
        mLinearShowReport = (LinearLayout) rootView.findViewById(R.id.linearReport);
        mViewShowReport = rootView.findViewById(R.id.viewReportLine);

        setImgCommentaries();
        // These rows forward straight to the caller and do not dismiss the window, so the caller
        // must call dismiss() itself if it wants the sheet closed.
        shareWeiXin.setOnClickListener(listener);
        shareTimeLine.setOnClickListener(listener);
        shareQq.setOnClickListener(listener);
        shareQqZone.setOnClickListener(listener);
        shareWeiBo.setOnClickListener(listener);
        mShareAppCircle.setOnClickListener(listener);
        mLinearShowReport.setOnClickListener(listener);
        copyLink.setOnClickListener(listener);
        // Cancel dismisses first and then forwards the click, so the caller also sees the cancel
        // view. With a null listener it only dismisses.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener != null)
                    listener.onClick(view);
            }
        });
        //空白view setOnclick事件
        mViewEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        this.setContentView(rootView);
        // The window covers the whole screen, so the blank view and the touch handler below stand
        // in for outside-touch dismissal.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);

        this.setAnimationStyle(R.style.AnimBottom);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setClippingEnabled(true);

        rootView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 抬起位置在弹窗内容区域上方时关闭弹窗

                int height=rootView.findViewById(R.id.share_popuwindow).getTop();
                int y=(int)event.getY();
                if(event.getAction()==MotionEvent.ACTION_UP){
                    if(y<height){
                        dismiss();
                    }
                }

                // Returning true consumes every event, including ACTION_DOWN, which is what lets
                // the ACTION_UP of the same gesture reach this listener.
                return true;
            }
        });
    }

    /**
     * 是否显示举报一栏
     */
    public void setShowReport(boolean isShowReport) {
        // The divider line and the report row are always shown or hidden together.
        if (isShowReport) {
            mViewShowReport.setVisibility(View.VISIBLE);
            mLinearShowReport.setVisibility(View.VISIBLE);
        } else {
            mViewShowReport.setVisibility(View.GONE);
            mLinearShowReport.setVisibility(View.GONE);
        }
    }

    // -----------------》主编分享时显示主编点评图片，否则隐藏
    private void setImgCommentaries() {
        if (mIsChiefCommentaries) {
            // The image spans the screen width at a 375:193 ratio; a 1080px-wide screen gives
            // 1080*193/375 = 555.84, truncated to 555px tall.
            int screenWidth = ScreenUtils.getScreenWidth();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(screenWidth,
                    (int) (screenWidth * 193d / 375d));
            mImgCommentaries.setLayoutParams(lp);
            mImgCommentaries.setVisibility(View.VISIBLE);
        } else {
            mImgCommentaries.setVisibility(View.GONE);
        }
    }

    /**
     * 设置显示APP 圈
     */
    public void showAppCircleIcon() {
        // Spacer 2 is hidden when the app-circle entry appears, since the entry now fills that
        // slot in the row.
        mShareAppCircle.setVisibility(View.VISIBLE);
        mSpace2.setVisibility(View.GONE);
    }

    /**
     * 将不显示QQ等
     */
    public void showBarginIcon() {
        // QQ and QQ Zone become INVISIBLE so they keep their slots and the row's spacing holds,
        // while Weibo and copy-link are GONE and collapse.
        shareQq.setVisibility(View.INVISIBLE);
        shareQqZone.setVisibility(View.INVISIBLE);
        shareWeiBo.setVisibility(View.GONE);

        copyLink.setVisibility(View.GONE);
    }
}
