/*
 * Stand-in for Huawei HMS 2.x's sign-in options (com.huawei.android.hms:hwid, not served here).
 */
package com.huawei.hms.support.api.hwid;

public class HuaweiIdSignInOptions {
    public static final HuaweiIdSignInOptions DEFAULT_SIGN_IN = new HuaweiIdSignInOptions();

    public static class Builder {

        public Builder(HuaweiIdSignInOptions options) {
        }

        public HuaweiIdSignInOptions build() {
            return DEFAULT_SIGN_IN;
        }
    }
}
