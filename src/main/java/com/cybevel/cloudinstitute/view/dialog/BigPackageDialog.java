/*
 * Shows the big gift-package dialog in one of two modes chosen by mFlagRegist. In registration
 * mode the button opens SigInActivity and a close button is shown. Otherwise the button claims the
 * package through BigPackageModel. On success the paused GIF plays once with the button hidden,
 * and when it ends the dialog dismisses, recycles the GIF, opens BigPackageGettingDialog with the
 * reward and sends a widget-update broadcast. Any failure dismisses the dialog and shows a toast,
 * and clicks are reported to MobclickAgent.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.DialogPackageBinding;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.data.BigPackageIsGettingBean;
import com.cybevel.cloudinstitute.data.TotalCountBean;
import com.cybevel.cloudinstitute.data.User;
import com.cybevel.cloudinstitute.model.BigPackageModel;
import com.cybevel.cloudinstitute.ui.activity.SigInActivity;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.util.ToastUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;
import com.umeng.analytics.MobclickAgent;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;

public class BigPackageDialog extends Dialog {
    private GifDrawable mGifDrawable;
    private Context mContext;
    /**
     * true selects registration mode and false selects claim mode.
     */
    private boolean mFlagRegist = false;
    private DialogPackageBinding mBinding;

    public BigPackageDialog(@NonNull Context context) {
        this(context, R.style.MyDialogStyle);
    }

    public BigPackageDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
        setup();
    }

    /**
     * isRegist is unboxed, so passing null would throw a NullPointerException.
     */
    public BigPackageDialog(@NonNull Context context, Boolean isRegist) {
        super(context, R.style.MyDialogStyle);
        mContext = context;
        mFlagRegist = isRegist;
        setup();
    }

    /**
     * Does not run setup, so no content is set and mContext stays null.
     */
    protected BigPackageDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

    }

    public void setup() {
        mBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_pakage, null, false);
        setContentView(mBinding.getRoot());
        // The back key and outside touches cannot cancel the dialog; in claim mode, which hides
        // the close button, only the request outcome closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        // The cast requires the image in the layout to be a GifDrawable.
        mGifDrawable = (GifDrawable) mBinding.imageClick.getDrawable();
        // A single loop, paused at once, keeps the GIF still until a successful claim calls reset.
        mGifDrawable.setLoopCount(1);
        mGifDrawable.pause();
        if (mFlagRegist) {
            mBinding.btnBigPackage.setImageResource(R.drawable.package_button1);
            mBinding.btnBigPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SigInActivity.class);
                    mContext.startActivity(intent);
                    dismiss();
                    MobclickAgent.onEvent(mContext, "action_click_bigpackage", "点击大礼包");
                }
            });
            mBinding.ivBigPackageClose.setVisibility(View.VISIBLE);
            mBinding.ivBigPackageClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    MobclickAgent.onEvent(mContext, "action_click_bigpackage_close", "关闭大礼包");
                }
            });
        } else {
            // Read once when the dialog is built; the success path dereferences it, so claim mode
            // expects a logged-in user.
            final User currentUser = BaseApplication.getInstance().getLoginUser();
            mBinding.btnBigPackage.setImageResource(R.drawable.package_button);
            mBinding.btnBigPackage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(mContext, "action_click_bigpackage", "点击大礼包");
                    new BigPackageModel(mContext).getting(new HttpClient.ResponseListener<BigPackageIsGettingBean>() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ToastUtil.showFailToast(mContext, "领取失败！");
                            dismiss();
                        }

                        @Override
                        public void onResponse(final BigPackageIsGettingBean bean) {
                            if (bean != null && bean.getCode() == 1) {
                                // reset restarts the paused GIF from its first frame, and hiding
                                // the button stops it from being pressed again during the
                                // animation.
                                mGifDrawable.reset();
                                mBinding.btnBigPackage.setVisibility(View.INVISIBLE);
                                // With a loop count of 1, this fires once, when the single play
                                // ends.
                                mGifDrawable.addAnimationListener(new AnimationListener() {
                                    @Override
                                    public void onAnimationCompleted(int loopNumber) {
                                        // Waits 100 ms after the last frame before closing.
                                        mBinding.imageClick.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                dismiss();
                                                // Recycled after dismiss, so the GIF is no longer
                                                // being drawn when its memory is freed.
                                                mGifDrawable.recycle();
                                                BigPackageGettingDialog.show(mContext, bean);
                                                Intent intent = new Intent();
                                                // Broadcasts this action with a TotalCountBean whose
                                                // system message count is 1.
                                                intent.setAction("APPWIDGET_UPDATE");
                                                TotalCountBean totalCountBean = new TotalCountBean();
                                                totalCountBean.setSysMsgCount(1);
                                                intent.putExtra("APPWIDGET_UPDATE", totalCountBean);
                                                mContext.sendBroadcast(intent);
                                            }
                                        }, 100);
                                    }
                                });
                                // The per-user flag is stored as soon as the server confirms,
                                // before the animation finishes.
                                SpUtil.putBoolean(mContext, "BIG_IS_GET" + currentUser.getId(), true);
                            } else {
                                dismiss();
                                if (bean != null && bean.getMsg() != null) {
                                    bean.getMsg().getMessage();
                                    ToastUtil.showFailToast(mContext, "领取失败!");
                                } else {
                                    ToastUtil.showFailToast(mContext, "领取失败！");
                                }
                            }
                        }
                    });

                }
            });
            // Claim mode hides the close button and clears its listener.
            mBinding.ivBigPackageClose.setVisibility(View.GONE);
            mBinding.ivBigPackageClose.setOnClickListener(null);
        }

    }
}
