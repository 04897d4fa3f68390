/*
 * Shows a full-width, centred advertisement image that can be left only through its two buttons.
 * The constructor taking an ImageBean runs setup, which sizes the image to two thirds of the
 * screen width, loads it and wires the clicks. Closing dismisses the dialog and posts an
 * AdDialogDismissEvent marked true plus a ShowMainGuideEvent. Tapping the image posts the event
 * marked false, opens the ad's link in CommonWebViewActivity and then dismisses.
 */
package com.cybevel.cloudinstitute.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cybevel.cloudinstitute.R;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.databinding.DialogAdBinding;
import com.cybevel.cloudinstitute.data.AdvertisementBean;
import com.cybevel.cloudinstitute.event.AdDialogDismissEvent;
import com.cybevel.cloudinstitute.event.ShowMainGuideEvent;
import com.cybevel.cloudinstitute.ui.activity.CommonWebViewActivity;
import com.cybevel.cloudinstitute2.util.ScreenUtils;
import com.cybevel.cloudinstitute2.util.glide.ImageLoader;

import de.greenrobot.event.EventBus;

public class AdDialog extends Dialog {

    private Context mContext;
    private AdvertisementBean.ImageBean imageBean;
    private DialogAdBinding mBinding ;

    /**
     * Sent as the source tag in each AdDialogDismissEvent.
     */
    private static final String Tag="AdDialog";

    /**
     * Does not run setup, so the dialog gets no content.
     */
    public AdDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public AdDialog(@NonNull Context context, AdvertisementBean.ImageBean bean) {
        // Chains to the themed constructor first; the fields are set after it and before setup,
        // which reads them.
        this(context,R.style.MyDialogStyle);
        imageBean = bean;
        mContext = context;
        setup();
    }

    protected AdDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setup(){
        // Without a bean, setup returns before any content view is set.
        if (imageBean == null)
            return;
        final String adImg = imageBean.getPath();
        //加载资源
        mBinding = DataBindingUtil.inflate(getLayoutInflater(),R.layout.dialog_ad, null, false);
        setContentView(mBinding.getRoot());
        // The back key and outside touches do not close the dialog, so the close and image buttons
        // are the only exits.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);
        int width = ScreenUtils.getScreenWidth()*2/3;
        ViewGroup.LayoutParams layoutParams = mBinding.ivAd.getLayoutParams();
        layoutParams.width = width;
        // Height keeps a 77:100 width-to-height ratio with integer division: a 1080 px screen
        // gives a width of 720 and a height of 72000 / 77 = 935.
        layoutParams.height = width *100/77;
        mBinding.ivAd.setLayoutParams(layoutParams);
        String url = ApiUrls.baseUrl+adImg;
        // Paths starting with "http" are already absolute and are used as they are; other paths
        // are taken as relative to the API base URL.
        if (adImg.startsWith("http") || adImg.startsWith("https")){
            url = adImg;
        }
        ImageLoader.load(mContext,url,mBinding.ivAd, R.drawable.img_bg);

        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // true marks a dismissal by the close button; the image tap posts false.
                EventBus.getDefault().post(new AdDialogDismissEvent(Tag,true));
                EventBus.getDefault().post(new ShowMainGuideEvent());
            }
        });

        mBinding.ivAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AdDialogDismissEvent(Tag,false));
                String appName = mContext.getResources().getString(R.string.app_name);
                CommonWebViewActivity.start(mContext,"首页轮播广告页",appName, imageBean.getUrl());
                dismiss();
            }
        });
    }

    public interface AdDialogInterface{
        public void getAdDialogCode(boolean dismissDialog);
    }
}
