/*
 * Switches a placeholder between four states chosen by setErrorType: an error panel with a retry
 * button, a looping loading GIF, a no-data tip, or hidden. The error panel sits in a ViewStub and
 * is inflated on the first NETWORK_ERROR; the other states hide it if it exists. A retry tap first
 * switches to the loading state and then calls the OnResetListener given through
 * setOnResetListener. The GIF is started and stopped with the states and recycled when the view
 * leaves its window.
 */
package com.cybevel.cloudinstitute.view.empty;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.databinding.ViewLightEmptyBinding;
import com.cybevel.cloudinstitute.databinding.ViewLightEmptyErrorBinding;
import com.cybevel.cloudinstitute2.util.NetworkUtils2;

import pl.droidsonroids.gif.GifDrawable;

/**
 * 通用的暂无数据或者加载失败的layout
 */

public class JeaLightEmptyLayout extends FrameLayout {
    //网络异常或加载失败
    public static final int NETWORK_ERROR = 1;
    //请求数据中
    public static final int NETWORK_LOADING = 2;
    //网络请求完成，没有数据
    public static final int NO_DATA = 3;
    //隐藏layout
    public static final int HIDE_LAYOUT = 4;
    private ViewLightEmptyBinding mBinding;
    private ViewLightEmptyErrorBinding errorBinding;
    private GifDrawable mGifDrawable;
    private OnResetListener mOnResetListener;

    public JeaLightEmptyLayout(@NonNull Context context) {
        this(context, null);
    }

    public JeaLightEmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JeaLightEmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_light_empty, this, true);
        // The cast needs ivLoading's drawable to be a GifDrawable, otherwise it throws
        // ClassCastException.
        mGifDrawable = (GifDrawable) mBinding.ivLoading.getDrawable();
    }

    public void setNoDataContent(String text) {
        mBinding.tvTips.setText(text);
    }

    public View loadingView() {
        return mBinding.ivLoading;
    }

    public void setErrorType(int errorType) {
        switch (errorType) {
            case NETWORK_ERROR:
                setVisibility(VISIBLE);
                mBinding.tvTips.setVisibility(View.GONE);
                mBinding.ivLoading.setVisibility(View.GONE);
                mGifDrawable.stop();
                ViewStub errorView = mBinding.stubError.getViewStub();
                // The data-binding ViewStubProxy returns null once the stub is inflated, so this
                // block runs only on the first error: the message reflects network state at that
                // moment, and the retry handler is attached only if a listener was already set.
                if (errorView != null) {
                    errorView.inflate();
                    errorBinding = (ViewLightEmptyErrorBinding) mBinding.stubError.getBinding();
                    if (NetworkUtils2.isNetworkAvailable()) {
                        errorBinding.tvErrorTips.setText("数据加载失败,请稍后再试");
                    } else {
                        errorBinding.tvErrorTips.setText("请检查您的手机是否联网");
                    }
                    if (mOnResetListener != null) {
                        errorBinding.btnReset.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry does nothing while offline; online it shows the loading
                                // state before onReset, so the callback can later move to NO_DATA,
                                // HIDE_LAYOUT or back to NETWORK_ERROR.
                                if (NetworkUtils2.isNetworkAvailable()) {
                                    setErrorType(NETWORK_LOADING);
                                    mOnResetListener.onReset();
                                }
                            }
                        });
                    }
                }
                // errorBinding was set when the stub was inflated on the first error.
                errorBinding.getRoot().setVisibility(VISIBLE);
                break;
            case NETWORK_LOADING:
                // The error panel exists only after a first NETWORK_ERROR, hence the null check.
                if (errorBinding != null) {
                    errorBinding.getRoot().setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                mBinding.tvTips.setVisibility(View.GONE);
                mBinding.ivLoading.setVisibility(View.VISIBLE);
                // The recycled check skips starting after onDetachedFromWindow has freed the GIF;
                // the playing check avoids restarting it.
                if (!mGifDrawable.isPlaying() && !mGifDrawable.isRecycled()) {
                    mGifDrawable.start();
                }
                break;
            case NO_DATA:
                if (errorBinding != null) {
                    errorBinding.getRoot().setVisibility(GONE);
                }
                setVisibility(VISIBLE);
                mBinding.ivLoading.setVisibility(View.GONE);
                mBinding.tvTips.setVisibility(View.VISIBLE);
                mGifDrawable.stop();
                break;
            // Only hides this view; the inner views and the GIF keep their state, and unknown
            // values fall through with no change.
            case HIDE_LAYOUT:
                setVisibility(View.GONE);
                break;
        }
    }

    public TextView getTipsView() {
        return mBinding.tvTips;
    }

    public interface OnResetListener {
        void onReset();
    }

    public void setOnResetListener(OnResetListener onResetListener) {
        mOnResetListener = onResetListener;
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Also colors the inflated root so the child shows the same color as this view.
        mBinding.getRoot().setBackgroundColor(color);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the GIF's native resources; after this NETWORK_LOADING no longer starts it, even
        // if the view is attached again.
        if (mGifDrawable != null && !mGifDrawable.isRecycled()){
            mGifDrawable.recycle();
        }
    }
}
