/*
 * Wraps a Umeng PushAgent to bind or unbind a push alias for this device. The constructor keeps
 * the supplied agent and a Handler on the application's main looper, and both alias calls post the
 * agent's result callback to that handler.
 */
package com.cybevel.cloudinstitute.model;

import android.app.Application;
import android.os.Handler;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class UMAliasAndTagModel {
    private Handler mHandler;
    private PushAgent mPushAgent;

    /**
     * The handler uses the main looper, so posted runnables run on the UI thread whatever thread
     * the SDK calls back on.
     */
    public UMAliasAndTagModel(PushAgent pushAgent) {
        Application application = BaseApplication.getInstance();
        this.mPushAgent = pushAgent;
        mHandler = new Handler(application.getMainLooper());
    }

    public void deleteAlias() {
        // The alias removed is the current user id as a string, under alias type "TQ".
        String uid = String.valueOf(BaseApplication.getInstance().getUserId());
        mPushAgent.removeAlias(uid, "TQ", new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    public void addAlias(String aiasStr, String aliasType) {
        // The alias and type are passed through unchecked, and the result reaches the callback
        // below.
        mPushAgent.addAlias(aiasStr, aliasType, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean isSuccess, String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }
}
