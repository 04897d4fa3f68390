/*
 * Logs a fixed info line on every broadcast it receives, ignoring the intent's action and extras.
 */
package com.cybevel.cloudinstitute.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cybevel.cloudinstitute2.util.Logger;

public class StartReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.logInfo("--------------------", "开机启动楼~~~~");
    }
}
