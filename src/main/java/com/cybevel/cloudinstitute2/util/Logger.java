/*
 * Provides static info, warning, error and verbose entry points that take a message and an
 * optional tag. Every body is empty, so each call returns at once with no output.
 */
package com.cybevel.cloudinstitute2.util;

/**
 * 日志工具
 */

public class Logger {
    public static void logInfo(String msg) {
    }

    public static void logInfo(String tag, String msg) {
    }

    public static void logWarn(String msg) {
    }

    public static void logWarn(String tag, String msg) {
    }

    public static void logError(String msg) {
    }

    public static void logError(String tag, String msg) {
    }

    /**
     *
     * @param tag 日志标签
     * @param msg 日志消息
     */
    public static void logVerbose(String tag, String msg) {
    }
}
