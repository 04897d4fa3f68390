/*
 * Shows a two-faced sign-in card in a full-width dialog that flips between a check-in-days face
 * and a picture face. The constructor does all the setup: it inflates a layout variant, registers
 * itself as the flip listener of both faces and as the share callback of the picture face, loads
 * the two flip animators and then runs one flip. Every flip, whether it starts at construction or
 * from either face, goes through setFlipCard, which retargets the same two animator sets and
 * toggles mIsShowBack. Closing and sharing leave the dialog as EventBus posts.
 */
package com.cybevel.cloudinstitute.view.flipview;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.CheckInData;
import com.cybevel.cloudinstitute.data.SignInPictureData;
import com.cybevel.cloudinstitute.event.ShowMainGuideEvent;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.analysis.ShareTracker;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.KeyUtil;
import com.cybevel.yidian.event.StringEvent;

import de.greenrobot.event.EventBus;

public class FlipSignInDialog extends Dialog implements View.OnClickListener, FlipListener, SignInPictureView.ShareCallBack {
    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;

    /**
     * True while the picture face is in front; because init flips once, it is already true right
     * after construction.
     */
    private boolean mIsShowBack;

    private SignInDaysView mSignDayView;
    private SignInPictureView mSignPicView;
    private Context mContext;
    private ShareModel mShareModel;
    private ImageView mImgShare;
    private TextView mTvDaySign;
    private View mRootView;
    /**
     * Source tag carried by the StringEvent that shareClick posts; callers set it with
     * setSendShareFrom before a share happens.
     */
    private String sendShareFrom = "";

    public FlipSignInDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public FlipSignInDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    public SignInPictureView getPictureView() {
        return mSignPicView;
    }

    private void init() {
        LayoutInflater flater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (flater == null) {
            return;
        }
        int panelLayout = R.layout.dialog_signin_day;

        // Devices without physical keys get the layout variant made for an on-screen navigation
        // bar; both faces make the same choice for their own layouts.
        if (KeyUtil.lacksPhysicalKeys()) {
            panelLayout = R.layout.dialog_signin_day_navigation;
        }

        mRootView = flater.inflate(panelLayout, null);
        setContentView(mRootView);

        ImageView imgClose = (ImageView) mRootView.findViewById(R.id.imgSignInClose);
        mSignDayView = (SignInDaysView) mRootView.findViewById(R.id.punchCardView);
        mSignPicView = (SignInPictureView) mRootView.findViewById(R.id.signInDayView);
        RelativeLayout mRel = (RelativeLayout) mRootView.findViewById(R.id.rel);
        mTvDaySign = mSignDayView.getTvLook();
        mImgShare = mSignPicView.getShareImg();
        mSignDayView.setFlipListener(this);
        mSignPicView.setFlipListener(this);
        mSignPicView.setShareCallBack(this);
        imgClose.setOnClickListener(this);
        // Neither the back key nor a touch outside closes the dialog, so the close image is the
        // way out offered here.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        //设置窗口大小及位置
        if (getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        getWindow().setWindowAnimations(R.style.animSignIn);
        // These three steps must run in this order: setFlipCard starts mRightOutSet and
        // mLeftInSet, which setAnimators loads first, and the camera distance has to be in place
        // before the first animation plays.
        setAnimators(mContext, mRel);
        setCameraDistance(mContext, mSignPicView, mSignDayView);
        setFlipCard();
    }


    public void setAnimators(Context context, RelativeLayout layout) {
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R
                .animator.anim_flip_in);
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R
                .animator.anim_flip_out);
    }

    public static void setCameraDistance(Context context, RelativeLayout mSignPicView, RelativeLayout mSignDayView) {
        // The base distance is multiplied by screen density so the perspective looks the same
        // across densities; at density 2.0 both faces get a camera distance of 32000.
        int distance = 16000;
        float scale = context.getResources()
                .getDisplayMetrics().density * distance;
        RelativeLayout relativeLayout = new RelativeLayout(context);
        mSignPicView.setCameraDistance(scale);
        mSignDayView.setCameraDistance(scale);
    }


    /**
     * Each call swaps the faces: the face in front gets the out animator and the other face gets
     * the in animator. Only the action control of the face moving to the front stays clickable and
     * focusable. From the initial state the day face goes out and the picture face comes in, so
     * the share image becomes active and the day face's look text becomes inactive.
     */
    public void setFlipCard() {
        if (!mIsShowBack) {
            mRightOutSet.setTarget(mSignDayView);
            mLeftInSet.setTarget(mSignPicView);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = true;
            mImgShare.setClickable(true);
            mImgShare.setFocusable(true);
            mTvDaySign.setClickable(false);
            mTvDaySign.setFocusable(false);
        } else {
            mRightOutSet.setTarget(mSignPicView);
            mLeftInSet.setTarget(mSignDayView);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = false;
            mImgShare.setClickable(false);
            mImgShare.setFocusable(false);
            mTvDaySign.setClickable(true);
            mTvDaySign.setFocusable(true);
        }
    }

    public void setSendShareFrom(String  sendShareFrom){
            this.sendShareFrom=sendShareFrom;
    }
    public void setPicData(SignInPictureData data) {
        if (null == data) {
            return;
        }
        mSignPicView.setSignInPicData(data);
    }

    public void setSignInDayData(CheckInData data) {
        if (null == data) {
            return;
        }
        mSignDayView.setCheckInData(data);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.imgSignInClose) {
            // When the context is no longer alive the click is ignored, so neither dismiss nor the
            // guide event runs.
            if (!ContextUtil.isContextAlive(this.mContext)) {
                return;
            }
            ShareTracker.reportEvent("bkt_interestlearning_daysign_close_click");
            dismiss();
            // The guide event is posted only on this close path, after the dialog is dismissed.
            EventBus.getDefault().post(new ShowMainGuideEvent());
        }
    }

    @Override
    public void shareClick() {
        // The picture face calls this only after its network and fast-click checks pass; the event
        // text is the last value given to setSendShareFrom.
        StringEvent stringEvent =new StringEvent();
        stringEvent.setText(sendShareFrom);
        EventBus.getDefault().post(stringEvent);
    }

    public View getRootView() {
        return mRootView;
    }

    @Override
    public void flip() {
        // Both faces send their flip requests here, so flips from either side share the same
        // mIsShowBack state.
        setFlipCard();
    }
}
