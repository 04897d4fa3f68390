/*
 * Stand-in for UMeng push's PushAgent (com.umeng.umsdk:push, not served here): nothing is
 * registered with a push server, so registration reports a failure, alias calls report that
 * nothing was bound, and the settings are kept nowhere.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final String NO_PUSH_SERVICE = "no push service";
    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setNotificationPlaySound(int mode) {
    }

    public void register(IUmengRegisterCallback callback) {
        callback.onFailure("", NO_PUSH_SERVICE);
    }

    public void setMessageChannel(String channel) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void addAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        callBack.onMessage(false, NO_PUSH_SERVICE);
    }

    public void removeAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        callBack.onMessage(false, NO_PUSH_SERVICE);
    }
}
