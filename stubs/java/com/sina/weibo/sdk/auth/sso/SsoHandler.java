/*
 * Stand-in for the Weibo SDK 4.x sign-in handler (com.sina.weibo.sdk, not served here): there is
 * no Weibo to sign in with, so authorize answers cancelled through the app's listener.
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;

import com.sina.weibo.sdk.auth.WbAuthListener;

public class SsoHandler {

    public SsoHandler(Activity activity) {
    }

    public void authorize(WbAuthListener listener) {
        listener.cancel();
    }
}
