/*
 * Stand-in for the Weibo SDK 4.x text object (com.sina.weibo.sdk, not served here).
 */
package com.sina.weibo.sdk.api;

public class TextObject {
    public String text;
}
