package com.cybevel.cloudinstitute.config;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 域名配置,用于重定向域名
 */
public class AiDomainConfig {

    /**
     * 基础域名（通过反射按名字"a"查找，名字不可更改）
     */
    public static String a = "https://ws.service.example/";

    /**
     * sts信息接口地址
     */
    public static String stsInfoUrl = a + "/yidianApi/api/video/stsInfo";

    /**
     * 替换域名
     * @param newHost 将a替换成newHost
     */
    public static void replaceHost(String newHost) {
        // Empty hosts and hosts not starting with "http" are ignored.
        if (TextUtils.isEmpty(newHost) || !newHost.startsWith("http")) {
            return;
        }
        try {
            for (Field field : AiDomainConfig.class.getFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType().getName().indexOf("String") != -1 && !field.getName().equals("a")) {
                    field.setAccessible(true);
                    String value = field.get(null).toString();
                    if (value.contains(a)) {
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
                    // here aborts the loop and leaves a unchanged.
                    field.set(null, value);
                }
            }
            // a is replaced only after the loop, because the loop matches against its old value.
            Field baseUrlField = AiDomainConfig.class.getField("a");
            baseUrlField.setAccessible(true);
            baseUrlField.set(null, newHost);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
