/*
 * Serializes a list to JSON text with the shared Gson instance.
 */
package com.cybevel.cloudinstitute.util;

import com.cybevel.cloudinstitute2.gson.GsonUtil;

import java.util.List;

/**
 * json转换
 */
public class JsonUtil {

    /**
     * 列表转json，列表为null时返回null（该参数不上传）
     */
    public static String toJson(List<?> list) {
        // Returning null here, rather than serializing, keeps the parameter absent.
        if (list == null) {
            return null;
        }
        return GsonUtil.getGson().toJson(list);
    }
}
