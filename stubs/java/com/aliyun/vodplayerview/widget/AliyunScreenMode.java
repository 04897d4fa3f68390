/*
 * Stand-in for the Aliyun player view's screen modes (Aliyun's player demo module, not served here).
 */
package com.aliyun.vodplayerview.widget;

public enum AliyunScreenMode {
    Small, Full
}
