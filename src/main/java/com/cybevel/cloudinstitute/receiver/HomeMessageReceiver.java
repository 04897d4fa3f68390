/*
 * Forwards any broadcast it receives to a MessageCountListener as "there are unread messages", so
 * the home screen can show its red dot.
 */
package com.cybevel.cloudinstitute.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 首页消息广播：收到新消息或消息数变化时通知首页显示消息红点
 */
public class HomeMessageReceiver extends BroadcastReceiver {

    public interface MessageCountListener {
        void onUnreadChanged(boolean isUnread);
    }

    /**
     * May be null; onReceive then does nothing.
     */
    private MessageCountListener listener;

    public HomeMessageReceiver(MessageCountListener listener) {
        this.listener = listener;
    }

    /**
     * Every action the home screen registers for means there is something unread.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (listener != null) {
            // Always passes true; this receiver never reports that messages were read.
            listener.onUnreadChanged(true);
        }
    }
}
