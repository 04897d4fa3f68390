/*
 * Stand-in for UMeng push's UTrack (com.umeng.umsdk:push, not served here): message-click
 * statistics that record nothing, and the callback of the alias calls.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static UTrack instance;

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    public void trackMsgClick(UMessage message) {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
