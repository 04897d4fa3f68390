/*
 * Stand-in for the Weibo SDK 4.x sign-in error (com.sina.weibo.sdk, not served here).
 */
package com.sina.weibo.sdk.auth;

public class WbConnectErrorMessage {
}
