/*
 * Stand-in for HMSAgent's payment handler (Huawei's HMS 2.x sample module, never published).
 */
package com.huawei.android.hms.agent.pay.handler;

import com.huawei.hms.support.api.pay.PayResultInfo;

public interface PayHandler {
    void onResult(int retCode, PayResultInfo payInfo);
}
