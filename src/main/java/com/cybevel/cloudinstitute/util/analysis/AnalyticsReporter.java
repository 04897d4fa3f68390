/*
 * Static helpers that turn an event id plus an optional value or parameter map into reports for
 * two sinks, MobclickAgent and AnalyticsAgent. The public event methods normalise their input into
 * a nullable map, putting a non-empty value under the key value_id. Each of them then funnels into
 * sendEvent with endTime -1. Page start and end reports go to AnalyticsAgent only. Every report
 * builds a fresh header from BaseApplication's current category and user ids plus the channel and
 * device details, so a change to those ids shows up in the next report.
 */
package com.cybevel.cloudinstitute.util.analysis;

import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.cybevel.analytics.AnalyticsAgent;
import com.cybevel.analytics.info.AnalyticsHeaderInfo;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.config.ApiUrls;
import com.cybevel.cloudinstitute.util.ChannelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 基础统计上报事件工具
 */
public class AnalyticsReporter {
    public AnalyticsReporter() {
    }

    /**
     * 上报一个无值的事件信息
     *
     * @param eventId 事件id
     */
    public static void reportEvent(String eventId) {
        // An empty value makes reportEventWithValueId pass a null map, so this sends a bare event
        // with no parameters.
        reportEventWithValueId(eventId, "");
    }

    /**
     * 上报一个带参数的事件信息
     *
     * @param eventId  事件id
     * @param paramMap 参数和值的map格式
     */
    public static void reportEventWithParams(String eventId, HashMap<String, String> paramMap) {
        // The map is passed on unchanged; a null map sends a bare event.
        sendEvent(eventId, paramMap, -1);
    }

    /**
     * 上报一个Int值类型的事件信息
     *
     * @param eventId 事件id
     * @param valueId int数字值
     */
    public static void reportEventWithIntValue(String eventId, int valueId) {
        // The int is sent as decimal text, so 0 becomes "0", which is not empty and is still sent
        // under value_id.
        reportEventWithValueId(eventId, String.valueOf(valueId));
    }

    /**
     * 上报一个字符串值类型的事件信息
     *
     * @param eventId 事件id
     * @param valueId string值
     */
    public static void reportEventWithValueId(String eventId, String valueId) {
        HashMap<String, String> valueMap = null;
        // A null or empty value leaves the map null, and sendEvent then reports an event without
        // parameters. Otherwise the value travels as a one-entry map under value_id.
        if (!StringUtils.isEmpty(valueId)) {
            valueMap = new HashMap<>();
            valueMap.put("value_id", valueId);
        }
        sendEvent(eventId, valueMap, -1);
    }

    /**
     * 上报一个带参数和值的事件信息
     *
     * @param eventId  事件id
     * @param paramMap 参数和值的map格式
     * @param valueId  string值
     */
    public static void reportEventWithParamsAndValueId(String eventId, HashMap<String, String> paramMap, String valueId) {
        // The caller's map is changed in place: value_id is added, replacing any value_id it
        // already held. A null map with a non-empty value gets a new map.
        if (!StringUtils.isEmpty(valueId)) {
            if (paramMap == null) {
                paramMap = new HashMap<>();
            }
            paramMap.put("value_id", valueId);
        }
        sendEvent(eventId, paramMap, -1);
    }

    /**
     * Every caller in this class passes -1. At zero or below, the event goes to both MobclickAgent
     * and AnalyticsAgent; a positive endTime skips MobclickAgent and reaches AnalyticsAgent only.
     */
    private static void sendEvent(String eventId, HashMap<String, String> paramMap, long endTime) {
        BaseApplication context = BaseApplication.getInstance();
        // UM 事件上报
        if (endTime <= 0) {
            if (paramMap == null) {
                MobclickAgent.onEvent(context, eventId);
            } else {
                MobclickAgent.onEvent(context, eventId, paramMap);
            }
        }
        // The header is built per event, so it carries the user and category in effect at the
        // moment of sending.
        AnalyticsHeaderInfo headerInfo = buildHeaderInfo();
        // 自有统计上报
        if (paramMap == null) {
            AnalyticsAgent.onEvent(headerInfo, eventId, endTime);
        } else {
            AnalyticsAgent.onEventWithParams(headerInfo, eventId, paramMap, endTime);
        }
    }

    /**
     * A null or empty activity name drops the report without any call; eventId is passed through
     * unchecked.
     */
    public static void reportPageEnd(String activityName, String eventId) {
        if (StringUtils.isEmpty(activityName)) {
            return;
        }

        AnalyticsHeaderInfo headerInfo = buildHeaderInfo();
        AnalyticsAgent.onPageEnd(headerInfo, activityName, eventId);
    }

    /**
     * Uses the same guard as reportPageEnd and likewise reports only to AnalyticsAgent.
     */
    public static void reportPageStart(String activityName, String eventId) {
        if (StringUtils.isEmpty(activityName)) {
            return;
        }

        AnalyticsHeaderInfo headerInfo = buildHeaderInfo();
        AnalyticsAgent.onPageStart(headerInfo, activityName, eventId);
    }

    /**
     * Package-private, so classes in this package such as AppStartTracker can build the same
     * header for their own AnalyticsAgent calls.
     */
    static AnalyticsHeaderInfo buildHeaderInfo() {
        BaseApplication baseApplication = BaseApplication.getInstance();

        AnalyticsHeaderInfo headerInfo = new AnalyticsHeaderInfo();
        // Both ids are sent as text through String.valueOf.
        headerInfo.setCategory_id(String.valueOf(baseApplication.getCategoryId()));
        headerInfo.setUser_id(String.valueOf(baseApplication.getUserId()));

        // The version code, version name and application id are fixed here rather than read from
        // the installed package.
        headerInfo.setVersion_code(String.valueOf(702));
        headerInfo.setVersion_name("3.0");
        headerInfo.setApplication_id("com.cybevel.teacher");

        headerInfo.setDebug(false);

        //渠道标识
        headerInfo.setChannel(ChannelUtil.getInstance().getChannel(baseApplication));

        //设备信息
        try {
            //header添加手机信息
            headerInfo.setImei(PhoneUtils.getIMEI());
            // If getIMEI throws, this field and the phone type stay unset as well. The exception
            // is dropped and the header is still returned without the missing device fields.
            headerInfo.setSim_operator(PhoneUtils.getSimOperatorByMnc());
            headerInfo.setPhone_type(PhoneUtils.getPhoneType());
        } catch (Exception e) {
        }
        // The base URL is set after the device block, so it is present even when those reads fail.
        headerInfo.setUrl(ApiUrls.baseUrl);

        return headerInfo;
    }
}
