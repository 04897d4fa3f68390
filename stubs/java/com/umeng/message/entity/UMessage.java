/*
 * Stand-in for UMeng push's message (com.umeng.umsdk:push, not served here): the fields the app
 * reads from a custom message.
 */
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public Map<String, String> extra;
    public String custom;
    public String ticker;
}
