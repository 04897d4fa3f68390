/*
 * Stand-in for UMeng push's message handler (com.umeng.umsdk:push, not served here): the app
 * overrides it to handle custom messages; by default a message is ignored.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage message) {
    }
}
