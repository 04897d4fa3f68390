/*
 * Stand-in for the Weibo SDK 4.x share callback (com.sina.weibo.sdk, not served here).
 */
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
