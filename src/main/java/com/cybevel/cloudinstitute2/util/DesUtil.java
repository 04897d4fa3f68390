/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, storing ciphertext as
 * uppercase hex. Both methods derive the key from the password bytes and use the same fixed IV,
 * with toHexString and toByteArray as inverse conversions. On any exception both methods print the
 * trace and return the input unchanged.
 */
package com.cybevel.cloudinstitute2.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 *
 * DES对称加密解密
 *
 */
public class DesUtil {


    /**
     * 加密
     *
     * @param source   源字符串
     * @param password 秘钥
     * @return 加密后的16进制字符串
     */
    public static String encryptDes(String password, String source) {

        if (source == null) {
            return null;
        }

        try {
            // DESKeySpec uses the first 8 password bytes and throws if there are fewer, so a short
            // password ends in the catch.
            DESKeySpec dks = new DESKeySpec(password.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // decryptDes must use this identical IV for the ciphertext to decrypt.
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
            // Padding rounds up to 8-byte blocks, so a 5-byte input gives 8 bytes, or 16 hex
            // characters.
            return toHexString(cipher.doFinal(source.getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }


    /**
     * 解密
     *
     * @param source   加密后的16进制字符串
     * @param password 秘钥
     * @return 源字符串
     */
    public static String decryptDes(String password, String source) {

        if (source == null) {
            return null;
        }

        try {
            DESKeySpec dks = new DESKeySpec(password.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, securekey, iv);
            // Uses the default charset, matching encryptDes's getBytes only under the same
            // default.
            return new String(cipher.doFinal(toByteArray(source)));
        } catch (Exception e) {
            e.printStackTrace();
            return source;
        }
    }


    /**
     * 二进制转十六进制
     *
     * @param b
     * @return
     */
    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; b != null && i < b.length; i++) {
            // The mask makes byte -1 print as "ff" rather than "ffffffff".
            String s = Integer.toHexString(b[i] & 0xFF);
            // Keeps two characters per byte, so 0x0A becomes "0a".
            if (s.length() == 1) {
                sb.append('0');
            }
            sb.append(s);
        }

        return sb.toString().toUpperCase();
    }


    /**
     * 十六进制转二进制
     *
     * @param s
     * @return
     */
    private static byte[] toByteArray(String s) {
        // An odd-length string drops its last character.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            // A non-hex pair throws NumberFormatException, which decryptDes catches.
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }

        return b;
    }


}
