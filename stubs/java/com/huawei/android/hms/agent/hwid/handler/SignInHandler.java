/*
 * Stand-in for HMSAgent's sign-in handler (Huawei's HMS 2.x sample module, never published).
 */
package com.huawei.android.hms.agent.hwid.handler;

public interface SignInHandler {
    void onResult(int retCode, Object signInHuaweiId);
}
