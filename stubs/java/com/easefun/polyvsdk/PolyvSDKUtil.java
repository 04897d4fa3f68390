/*
 * Stand-in for the Polyv video SDK's PolyvSDKUtil (not served here): file, digest and stack-trace
 * helpers. No request leaves this machine: postUrl2String answers nothing and notes why.
 */
package com.easefun.polyvsdk;

import android.text.TextUtils;

import com.cybevel.pay.wxpay.Md5Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Map;

public class PolyvSDKUtil {

    /**
     * A vid is its file id, an underscore and a suffix.
     */
    public static boolean validateVideoId(String vid) {
        return !TextUtils.isEmpty(vid) && vid.lastIndexOf('_') > 0;
    }

    public static String getFile2String(String path) {
        return getFile2String(new File(path));
    }

    /**
     * The file's text in UTF-8, or null when it can't be read.
     */
    public static String getFile2String(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    public static String postUrl2String(String url, String params, int connectTimeout, int readTimeout,
                                        ArrayList<String> errorReason, Map<String, String> headers) {
        if (errorReason != null) {
            errorReason.add("no video service here: " + url);
        }
        return null;
    }

    public static String MD5(String s) {
        return Md5Utils.md5Hex(s);
    }

    public static String getExceptionFullMessage(Throwable e) {
        return getExceptionFullMessage(e, -1);
    }

    /**
     * The stack trace, cut to maxLength characters when maxLength is positive.
     */
    public static String getExceptionFullMessage(Throwable e, int maxLength) {
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        String message = writer.toString();
        return maxLength > 0 && message.length() > maxLength ? message.substring(0, maxLength) : message;
    }
}
