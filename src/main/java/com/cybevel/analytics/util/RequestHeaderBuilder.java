/*
 * Builds the HttpHeaders for an analytics request. The header info fields and the service's device
 * id go into a JSONObject, which is serialized and encoded with EventEncoder into a single
 * "analytics" header.
 */
package com.cybevel.analytics.util;

import com.cybevel.analytics.AnalyticsService;
import com.cybevel.analytics.info.AnalyticsHeaderInfo;
import com.lzy.okgo.model.HttpHeaders;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统计请求头：用户、应用和设备信息组成JSON，编码后放在"analytics"头里
 */
public class RequestHeaderBuilder {

    public static HttpHeaders build(AnalyticsHeaderInfo headerInfo) throws JSONException {
        JSONObject json = new JSONObject();
        // JSONObject.put with a null value removes the key, so unset string fields are left out
        // rather than sent as null.
        json.put("user_id", headerInfo.getUser_id());
        json.put("category_id", headerInfo.getCategory_id());
        json.put("version_code", headerInfo.getVersion_code());
        json.put("version_name", headerInfo.getVersion_name());
        json.put("application_id", headerInfo.getApplication_id());
        json.put("channel", headerInfo.getChannel());
        json.put("imei", headerInfo.getImei());
        json.put("sim_operator", headerInfo.getSim_operator());
        // phone_type is a primitive int, so this key is always present, with 0 when unset.
        json.put("phone_type", headerInfo.getPhone_type());
        // Null until AnalyticsService has started; JSONObject then leaves the key out.
        json.put("device_id", AnalyticsService.deviceId);
        HttpHeaders headers = new HttpHeaders();
        headers.put("analytics", EventEncoder.encode(json.toString()));
        return headers;
    }
}
