/*
 * Builds a bottom share popup whose layout also holds an invite-code label. The constructor runs
 * the superclass setup, then replaces the content view with its own layout and sends every share
 * target to the caller's listener. The close button both dismisses the popup and forwards the
 * click. A release above the share panel dismisses the popup, and setInviteCode fills in the label
 * later.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.Space;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute2.util.StringUtils2;

/**
 * 描述：分享popWindow layout带有邀请码
 */
public class ShareInviteCodePopWindow extends SharePopWindow {

    private TextView mtvInviteCode;
    private View mRootView;
    private View mViewEmpty;

    public ShareInviteCodePopWindow(Activity act, View.OnClickListener listener,ShareBean shareBean) {
        // The superclass runs first; setContentView below then replaces its content view with this
        // layout.
        super(act, listener);
        LayoutInflater mInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Without an inflater the constructor returns before any of this class's setup, so the
        // popup keeps whatever the superclass configured.
        if (mInflater == null) return;
        mRootView = mInflater.inflate(R.layout.share_invite_code_popu_layout, null);

        LinearLayout mShareWeiXin = (LinearLayout) mRootView.findViewById(R.id.share_weixin);
        LinearLayout mSharePyW = (LinearLayout) mRootView.findViewById(R.id.share_timeline);
        LinearLayout mQqshare = (LinearLayout) mRootView.findViewById(R.id.share_qq);
        LinearLayout mSinaShare = (LinearLayout) mRootView.findViewById(R.id.share_qqzone);
        LinearLayout mWeiboShare = (LinearLayout) mRootView.findViewById(R.id.share_weibo);
        LinearLayout mAppShare = (LinearLayout) mRootView.findViewById(R.id.shareAppCircle);
        LinearLayout mshareLink = (LinearLayout) mRootView.findViewById(R.id.copy_link);
        Button mClose = (Button) mRootView.findViewById(R.id.btn_cencel2);
        Space space=(Space)mRootView.findViewById(R.id.space2);

        mtvInviteCode=(TextView)mRootView.findViewById(R.id.tv_invite_code);

        // All seven share targets use the caller's listener, which gets the clicked view to tell
        // them apart.
        mShareWeiXin.setOnClickListener(listener);
        mSharePyW.setOnClickListener(listener);
        mQqshare.setOnClickListener(listener);
        mSinaShare.setOnClickListener(listener);
        mWeiboShare.setOnClickListener(listener);
        mAppShare.setOnClickListener(listener);
        mshareLink.setOnClickListener(listener);
        // Close dismisses first and then forwards the same view to the listener, which may be null
        // here.
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (listener!=null){
                    listener.onClick(view);
                }
            }
        });
        setContentView(mRootView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new BitmapDrawable());

        // Only ACTION_UP counts, compared with the top of the share panel. For example, with the
        // panel top at 400, a release at y 250 dismisses and one at 500 does not. Returning true
        // consumes every touch on the root.
        mRootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = mRootView.findViewById(R.id.share_popuwindow).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
    /**
     * A null bean or a blank code leaves the label as it was; otherwise it reads, for example,
     * "邀请码:AB12".
     */
    public void setInviteCode(ShareBean bean){
        if (bean==null){
            return;
        }
        String invatecode=bean.getIcode();
        if (!StringUtils2.isBlank(invatecode)){
            String txt="邀请码:"+invatecode;
            mtvInviteCode.setText(txt);
        }
    }

}
