/*
 * Computes MD5 digests as lowercase hex strings, including a device signature built from a fixed
 * key and a device id.
 */
package com.cybevel.pay.wxpay;

import java.security.MessageDigest;

public class Md5Utils {
    /**
     * 设备激活签名
     *
     * @param token 设备ID
     */
    public static String deviceSign(String token) {
        StringBuilder plainSrc = new StringBuilder();
        // The digest covers the exact text publicKey=<key>&deviceId=<token>, so the field order
        // and separators change the result.
        plainSrc.append("publicKey=").append("YOUR_PUBLIC_KEY");
        plainSrc.append("&deviceId=").append(token);
        return md5Hex(plainSrc.toString());
    }

    /**
     * MD5加密
     *
     * @param input 待加密的字符串
     * @return 小写十六进制的摘要字符串
     */
    public static String md5Hex(String input) {
        byte[] b = new byte[]{};
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes("UTF-8"));
            b = md.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuffer md5 = new StringBuffer("");
        int d;
        for (int i = 0; i < b.length; i++) {
            d = b[i];
            // Java bytes are signed, so adding 256 maps -1 to 255, which prints as ff.
            if (d < 0) {
                d += 256;
            }
            // Values below 16 get a leading zero, so 0x0a becomes 0a and each byte yields two
            // characters.
            if (d < 16) {
                md5.append("0");
            }
            md5.append(Integer.toHexString(d));
        }
        return md5.toString();
    }

    static private final String[] hexDigits = {"0", "1", "2", "3", "4",
                                               "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
}
