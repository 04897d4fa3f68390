package com.cybevel.cloudinstitute.config;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 域名配置,用于重定向域名
 */
public class AiDomainConfig {

    /**
     * 基础域名（replaceHost 通过反射按名字"baseUrl"查找，改名须同时改该字符串）
     */
    public static String baseUrl = "https://ws.service.example/";

    /**
     * sts信息接口地址
     */
    public static String stsInfoUrl = baseUrl + "/yidianApi/api/video/stsInfo";

    /**
     * 替换域名
     * @param newHost 将baseUrl替换成newHost
     */
    public static void replaceHost(String newHost) {
        // Empty hosts and hosts not starting with "http" are ignored.
        if (TextUtils.isEmpty(newHost) || !newHost.startsWith("http")) {
            return;
        }
        try {
            for (Field field : AiDomainConfig.class.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().indexOf("String") != -1 && !field.getName().equals("baseUrl")) {
                    field.setAccessible(true);
                    String value = field.get(null).toString();
                    if (value.contains(baseUrl)) {
                        // 替换掉域名
                        if (value.contains("ws.service.example")) {
                            // 替换https开头的域名
                            value = value.replaceFirst("^https://[^/]+/", newHost + "/");
                        } else {
                            // 替换http或https开头的域名
                            value = value.replaceFirst("^https?://[^/]+/", newHost + "/");
                        }
                    }
                    // Every public static String field is written back, changed or not. A failure
                    // here aborts the loop and leaves baseUrl unchanged.
                    field.set(null, value);
                }
            }
            // baseUrl is replaced only after the loop, because the loop matches against its old value.
            Field baseUrlField = AiDomainConfig.class.getField("baseUrl");
            baseUrlField.setAccessible(true);
            baseUrlField.set(null, newHost);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
