/*
 * Provides a reusable title bar whose layout is inflated through data binding. All of its clicks
 * are routed through one OnTitleBarListener set on the binding. Each button forwards to an
 * optional listener that is set by a chainable setter. The right, share, index and other buttons
 * skip the call when FastClickUtil reports a repeated click for that view id. Back falls through
 * to the hosting Activity's onBackPressed unless the back listener consumes it. The share button
 * lazily builds one ShareModel, refreshes its data on every click, and receives activity results
 * through setShareActivityResult.
 */
package com.cybevel.cloudinstitute.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.TitlebarDatabindingBinding;
import com.cybevel.cloudinstitute.data.ShareBean;
import com.cybevel.cloudinstitute.model.ShareCircleModel;
import com.cybevel.cloudinstitute.model.ShareModel;
import com.cybevel.cloudinstitute2.util.FastClickUtil;
import com.cybevel.cloudinstitute2.util.ResourceUtil;
import com.cybevel.cloudinstitute2.util.ScreenUtils;

public class TitleBar extends FrameLayout {

    private OnBackButtonListener mOnBackButtonListener;
    private OnRightButtonListener mOnRightButtonListener;
    private OnShareButtonListener mOnShareButtonListener;

    // 是否是分享朋友圈 true:分享朋友圈  false:不是分享朋友圈
    private boolean isShareCircle = true;
    private OnIndexButtonListener mOnIndexButtonListener;
    private OnOtherButtonListener mOnOtherButtonListener;
    private ShareModel mShareModel;
    private TitlebarDatabindingBinding mBinding;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every instance gets the same fixed id, so a screen can look its title bar up by
        // R.id.id_title_bar.
        setId(R.id.id_title_bar);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // In the layout editor preview, plain inflation is used and mBinding stays null, so any
        // method that touches mBinding would throw there. Outside edit mode the binding is always
        // set.
        if (isInEditMode()) {
            inflater.inflate(R.layout.titlebar_databinding, this);
            return;
        }

        mBinding = DataBindingUtil.inflate(inflater, R.layout.titlebar_databinding, this, true);
        mBinding.setListener(new OnTitleBarListener() {
            @Override
            public void onBackClick(View view) {
                // A listener returning true consumes the back click. A false return, or no
                // listener at all, falls back to the Activity.
                boolean isConsume = false;
                if (mOnBackButtonListener != null) {
                    isConsume = mOnBackButtonListener.onBack();
                }
                if (isConsume) {
                    return;
                }
                // This assumes the view's context is an Activity; a context of any other type
                // makes the cast throw ClassCastException.
                Activity activity = (Activity) getContext();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }

            @Override
            public void onRightClick(View view) {
                if (mOnRightButtonListener != null && !FastClickUtil.isFastClick(R.id.tv_right)) {
                    mOnRightButtonListener.onClick();
                    Log.e("TitleBarrightClick","------------");
                }
            }

            @Override
            public void onShareClick(View view) {
                if (mOnShareButtonListener != null && !FastClickUtil.isFastClick(R.id.iv_share)) {
                    // The listener supplies the content to share; returning null cancels the share
                    // before any model is built or shown.
                    ShareBean shareBean = mOnShareButtonListener.onClick();
                    if (shareBean == null) {
                        return;
                    }
                    // The model type is fixed by isShareCircle at the first share click. Later
                    // calls to setIsCircle do not replace an existing model.
                    if (mShareModel == null) {
                        if (isShareCircle) {
                            mShareModel = new ShareCircleModel((Activity) getContext(), shareBean);
                        } else {
                            mShareModel = new ShareModel((Activity) getContext(), shareBean);
                        }
                        mShareModel.setDismiss(true);
                    }
                    // Every click pushes the latest ShareBean into the reused model before showing
                    // it, so stale data from an earlier click is replaced.
                    mShareModel.resetShareBean(shareBean);
                    mShareModel.show(view);
                }
            }

            @Override
            public void onIndexClick(View view) {
                if (mOnIndexButtonListener != null && !FastClickUtil.isFastClick(R.id.iv_index)) {
                    mOnIndexButtonListener.onClick();
                }
            }

            @Override
            public void onOtherClick(View view) {
                if (mOnOtherButtonListener != null && !FastClickUtil.isFastClick(R.id.iv_other)) {
                    mOnOtherButtonListener.onClick();
                }
            }
        });
    }

    /**
     * Only takes effect if it is called before the first share click, because the model is built
     * once.
     */
    public void setIsCircle(boolean bln) {
        isShareCircle = bln;
    }

    /**
     * With isLoginActivity true, back, right text and share are hidden and the title stays
     * visible. INVISIBLE keeps their space, so the title does not shift. With false, visibility is
     * left as it was.
     */
    public TitleBar setTitle(CharSequence title, boolean isLoginActivity) {
        mBinding.setTitle(title);
        if (isLoginActivity) {
            setVisibility(View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
        }
        return this;
    }


    public TitleBar setTitle(CharSequence title) {
        mBinding.setTitle(title);
        return this;
    }

    public TitleBar setTitle(View customTitleView) {
        mBinding.customTitleContainer.removeAllViews();
        mBinding.customTitleContainer.addView(customTitleView);
        return this;
    }

    /**
     * The argument is a color resource id resolved through ResourceUtil, unlike
     * setBackgroundColor, which takes a color value.
     */
    public TitleBar setTitleColor(int color) {
        mBinding.titleText.setTextColor(ResourceUtil.getColor(color));
        return this;
    }


    public ImageView getWebCloseView() {
        return mBinding.webCloseButton;
    }


    /**
     * The padding is given in dp and converted to pixels. Top and bottom padding are reset to 0
     * and the right padding is kept.
     */
    public void setTitlePaddingLeft(int padding) {
        mBinding.titleText.setPadding(ScreenUtils.dpToPx(padding), 0, mBinding.titleText.getPaddingRight(), 0);
    }


    public TitleBar setTitleBackground(int color) {
        mBinding.rootLayout.setBackgroundColor(ResourceUtil.getColor(color));
        return this;
    }


    /**
     * 设置右上角TextView展示文案
     */
    public TitleBar setRight(CharSequence text) {
        mBinding.setRight(text);
        return this;
    }


    /**
     * 设置右上角TextView颜色
     */
    public TitleBar setRightColor(int color) {
        mBinding.rightText.setTextColor(ResourceUtil.getColor(color));
        return this;
    }

    public TitleBar setOnBackListener(OnBackButtonListener listener) {
        this.mOnBackButtonListener = listener;
        return this;
    }

    /**
     * 设置右上角TextView 监听函数
     */
    public TitleBar setOnRightButtonListener(OnRightButtonListener listener) {
        this.mOnRightButtonListener = listener;
        return this;
    }

    /**
     * 设置右上角分享键
     */
    public TitleBar setOnShareButtonListener(OnShareButtonListener listener) {
        this.mOnShareButtonListener = listener;
        return this;
    }

    /**
     * 设置右上角菜单键
     */
    public TitleBar setOnMenuButtonListener(OnIndexButtonListener listener) {
        // Setting this listener is also what makes the index button visible.
        this.mOnIndexButtonListener = listener;
        mBinding.indexButton.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置右上角其他键
     */
    public TitleBar setOnOtherButtonListener(int pic, OnOtherButtonListener listener) {
        // Shows the other button with the given image resource and binds its listener in one call.
        this.mOnOtherButtonListener = listener;
        mBinding.otherButton.setVisibility(VISIBLE);
        mBinding.otherButton.setImageResource(pic);
        return this;
    }

    /**
     * 获取其他按键
     */
    public ImageView getOtherButton() {
        return mBinding.otherButton;
    }


    /**
     * 设置背景单一颜色
     */
    @Override
    public void setBackgroundColor(int color) {
        // Colors the inner root layout instead of the FrameLayout itself, so getBackgroundColor
        // can read the color back.
        mBinding.rootLayout.setBackground(new ColorDrawable(color));
    }

    /**
     * Returns Color.WHITE whenever the root background is not a plain ColorDrawable, for example
     * after setBackgroundResource with a non-color drawable or when no background is set.
     */
    public int getBackgroundColor() {
        Drawable drawable = mBinding.rootLayout.getBackground();
        if (drawable instanceof ColorDrawable) {
            return ((ColorDrawable) drawable).getColor();
        }
        return Color.WHITE;
    }

    public void setTitlebarViewBackgroundColor(int color) {
        mBinding.titlebarLine.setBackground(new ColorDrawable(color));
    }


    public ImageView getIndexView() {
        return mBinding.indexButton;
    }

    public ImageView getShareButton() {
        return mBinding.shareButton;
    }

    public TextView getTitleTextView() {
        return mBinding.titleText;
    }

    public TextView getRightTitleTextView() {
        return mBinding.rightText;
    }

    /**
     * 控制各组件的是否見
     */
    public void setVisibility(int backflag, int titleflag, int rightflag, int shareflag) {
        mBinding.backButton.setVisibility(backflag);
        mBinding.titleText.setVisibility(titleflag);
        mBinding.rightText.setVisibility(rightflag);
        mBinding.shareButton.setVisibility(shareflag);
    }

    /**
     * Does nothing until a share click has built the model, so earlier results are dropped.
     */
    public void setShareActivityResult(int requestCode, int resultCode, Intent data) {
        if (mShareModel != null) {
            mShareModel.onActivityResult(requestCode, resultCode, data);
        }
    }

    public interface OnTitleBarListener {
        void onBackClick(View view);

        void onRightClick(View view);

        void onShareClick(View view);

        void onIndexClick(View view);

        void onOtherClick(View view);
    }

    public void setBackPic(int back_pic) {
        mBinding.backButton.setImageResource(back_pic);
    }

    public ImageView getBackButton() {
        return mBinding.backButton;
    }

    public void setViewLineVisible(int visible) {
        mBinding.titlebarLine.setVisibility(visible);
    }

    @Override
    public void setBackgroundResource(int resId) {
        mBinding.rootLayout.setBackgroundResource(resId);
    }

    public interface OnBackButtonListener {
        /**
         * Return true to stop the default onBackPressed call.
         */
        boolean onBack();
    }

    public interface OnRightButtonListener {
        void onClick();
    }

    public interface OnShareButtonListener {
        /**
         * Returning null cancels the share.
         */
        ShareBean onClick();
    }

    public interface OnIndexButtonListener {
        void onClick();
    }

    public interface OnOtherButtonListener {
        void onClick();
    }
}
