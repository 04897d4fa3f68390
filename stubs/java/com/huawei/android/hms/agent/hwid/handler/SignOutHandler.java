/*
 * Stand-in for HMSAgent's sign-out handler (Huawei's HMS 2.x sample module, never published).
 */
package com.huawei.android.hms.agent.hwid.handler;

import com.huawei.hms.support.api.hwid.SignOutResult;

public interface SignOutHandler {
    void onResult(int retCode, SignOutResult result);
}
