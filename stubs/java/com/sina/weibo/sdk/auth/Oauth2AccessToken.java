/*
 * Stand-in for the Weibo SDK 4.x access token (com.sina.weibo.sdk, not served here): no Weibo
 * sign-in happens here, so a token is never valid and holds nothing.
 */
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {

    public boolean isSessionValid() {
        return false;
    }

    public String getToken() {
        return "";
    }
}
