/*
 * Renders the picture face of the flip card: a streak line and a remote image, plus a share image
 * and a streak text that react to clicks. The dialog passes data in through setSignInPicData and
 * registers itself through setFlipListener and setShareCallBack. A share click must pass a network
 * check and a fast-click guard before it reaches the ShareCallBack. A click on the streak text
 * flips the card for a signed-in user and opens the sign-in screen otherwise.
 */
package com.cybevel.cloudinstitute.view.flipview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.NetworkUtils;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.data.SignInPictureData;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute.util.analysis.ShareTracker;
import com.cybevel.cloudinstitute.util.ActivityNavigator;
import com.cybevel.cloudinstitute2.util.FastClickUtil;
import com.cybevel.cloudinstitute2.util.KeyUtil;
import com.cybevel.cloudinstitute2.util.StringUtils2;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

public class SignInPictureView extends RelativeLayout implements View.OnClickListener {

    private ImageView mImg;
    private ImageView mImgShare;
    private TextView mTvSignDay;
    private FlipListener mFlipListener;
    private Context mContext;
    private ShareModel mShareModel;
    private ShareCallBack mShareCallBack;

    public SignInPictureView(Context context) {
        this(context, null);
    }

    public SignInPictureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInPictureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    public ImageView getShareImg() {
        return mImgShare;
    }


    public void setFlipListener(FlipListener flipListener) {
        // Null arguments are ignored here and in setShareCallBack, so an existing listener or
        // callback is never replaced by null.
        if (flipListener != null) {
            mFlipListener = flipListener;
        }
    }

    public void setShareCallBack(ShareCallBack shareCallBack) {
        if (shareCallBack != null) {
            mShareCallBack = shareCallBack;
        }
    }

    public void setSignInPicData(SignInPictureData data) {
        if (null == data) {
            return;
        }
        int userId = BaseApplication.getInstance().getUserId();
        // A user id above 0 counts as signed in. Otherwise the streak text becomes a sign-in
        // prompt, and its click handler sends the user to sign in instead of flipping the card.
        if (userId > 0) {
            String text = "连续打卡 " + data.getData().getCheckInDays() + " 天";
            mTvSignDay.setText(text);
            // The span runs from 4, the space after the four-character prefix, to the index of the
            // final 天; for a 12-day streak the text is 连续打卡 12 天 and the end index is 8.
            StringUtils2.applyColorSpan(R.color.y_bg_main_blue, 4, text.lastIndexOf("天"), mTvSignDay, text);
        } else {
            mTvSignDay.setText("点击登录打卡");
        }

        String imgs = data.getData().getImgs();
        if (!StringUtils2.isBlank(imgs)) {
            // Paths the helper classifies as local API paths get ApiUrls.baseUrl prefixed. A blank
            // value leaves the current image untouched, and img_bg serves as the loader's
            // placeholder.
            if (StringUtils2.isLocalApiPath(imgs)) {
                imgs = ApiUrls.baseUrl + imgs;
            }
            ImageLoader.load(mContext, imgs, mImg, R.drawable.img_bg);
        }
    }

    private void init() {

        int signpic = R.layout.view_signin_pic;
        if (KeyUtil.lacksPhysicalKeys()) {
            signpic = R.layout.view_signin_pic_navigation;
        }

        View view = LayoutInflater.from(mContext).inflate(signpic, this);
        mImg = (ImageView) view.findViewById(R.id.imgSignIn);
        mTvSignDay = (TextView) view.findViewById(R.id.tvSignInDay);
        mImgShare = (ImageView) view.findViewById(R.id.imgSignInShare);
        mImgShare.setOnClickListener(this);
        mTvSignDay.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSignInShare:
                ShareTracker.reportEvent("bkt_interestlearning_daysign_share_click");
                if (!NetworkUtils.isConnected()) {
                    ToastUtil.showCustomToast(mContext, "请检查网络！");
                    return;
                }
                // The fast-click guard is keyed by this view id, and a click with no callback set
                // is dropped silently; the network toast returns before either check runs.
                if (mShareCallBack != null && !FastClickUtil.isFastClick(R.id.imgSignInShare)) {
                    mShareCallBack.shareClick();
                }
                break;
            case R.id.tvSignInDay:
                ShareTracker.reportEvent("bkt_interestlearning_daysign_clockin_click");
                // The sign-in state is read again at click time, so a user who signed in after the
                // data was set gets a flip.
                if ((BaseApplication.getInstance().getUserId()) > 0) {
                    if (mFlipListener != null) {
                        mFlipListener.flip();
                    }
                } else {
                    ActivityNavigator.startSignInActivity(mContext);
                }
                break;
        }

    }

    public interface ShareCallBack {
        public void shareClick();
    }


    /**
     * Hands an activity result on to the share model, returning early while mShareModel is null.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        if (mShareModel == null) {
            return;
        }
        mShareModel.onActivityResult(requestCode, resultCode, data);
    }
}
