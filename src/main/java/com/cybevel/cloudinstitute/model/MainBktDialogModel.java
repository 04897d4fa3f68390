/*
 * Chains the startup dialogs. init creates the update, ad and sign-in models, asks the update
 * model for version info, and sends a sign-in request. The update callback either starts the
 * update or, when none is needed, requests the ad. An ad result of 0 then triggers a simple
 * sign-in. init must run before getFlipDialog or either callback, since they use the models it
 * creates.
 */
package com.cybevel.cloudinstitute.model;

import android.content.Context;

import com.cybevel.cloudinstitute.data.UpdateBean;
import com.cybevel.cloudinstitute.view.flipview.FlipSignInDialog;
import com.cybevel.cloudinstitute2.util.ContextUtil;
import com.cybevel.cloudinstitute2.util.SpUtil;

import java.util.HashMap;

/**
 * 对话框model
 */
public class MainBktDialogModel implements AdModel.AdDialogInterface, UpdateModel.OnUpdateListener {
    private Context mContext;
    private UpdateModel mUpdateModel;
    private AdModel mAdModel;
    private SignInModel mSignInModel;

    public MainBktDialogModel(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Needs init to have run first; before that mSignInModel is null.
     */
    public FlipSignInDialog getFlipDialog() {
        return mSignInModel.getFlipDialog();
    }

    public void init() {
        mUpdateModel = new UpdateModel(mContext);
        mAdModel = new AdModel(mContext);
        mSignInModel = new SignInModel(mContext);
        mUpdateModel.get(this);

        mSignInModel.setShareFrom("");
        mSignInModel.onlySignInRequest();
    }

    /**
     * 检查更新
     */
    @Override
    public void update(UpdateBean updateBean, boolean status) {
        // Once the context is no longer alive, a late update reply does nothing, not even storing
        // the QQ login flag.
        if (ContextUtil.isContextAlive(mContext)) {
            if (updateBean != null) {
                SpUtil.putString(mContext, "isShowQQLogin", String.valueOf(updateBean.getIsShowQQLogin()));
            }
            if (status) {
                mUpdateModel.start();
            } else {
                new HashMap<>();
                mAdModel.get(true, this);
            }
        }
    }

    /**
     * 请求广告
     *
     * @param code 广告编码,0表示成功
     */
    @Override
    public void getADCode(int code) {
        switch (code) {
            case 0://成功
                mSignInModel.signInSimple(false);
                break;
        }
    }
}
