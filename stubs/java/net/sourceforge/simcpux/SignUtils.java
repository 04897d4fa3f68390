/*
 * Stand-in for SignUtils of the WeChat-pay demo (net.sourceforge.simcpux, never published): signs
 * a string as the lower-case hex MD5 digest of its UTF-8 bytes, with the app's own Md5Utils.
 */
package net.sourceforge.simcpux;

import com.cybevel.pay.wxpay.Md5Utils;

public class SignUtils {

    public static String sign(String content) {
        return Md5Utils.md5Hex(content);
    }
}
