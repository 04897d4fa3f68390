/*
 * Stand-in for the QQ open SDK's error (com.tencent.tauth:qqopensdk, not served here).
 */
package com.tencent.tauth;

public class UiError {
    public String errorMessage;
}
