/*
 * Stand-in for UMeng push's registration callback (com.umeng.umsdk:push, not served here).
 */
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
