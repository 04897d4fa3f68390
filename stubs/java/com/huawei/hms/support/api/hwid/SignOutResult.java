/*
 * Stand-in for Huawei HMS 2.x's sign-out result (com.huawei.android.hms:hwid, not served here).
 */
package com.huawei.hms.support.api.hwid;

public class SignOutResult {
}
