/*
 * Holds the app's API endpoint URLs as public static strings built from baseUrl. setDomain can
 * move all of them to another host at runtime by rewriting every static String field through
 * reflection.
 */
package com.cybevel.yidian.config;

import android.text.TextUtils;

import com.cybevel.cloudinstitute2.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class ApiUrls {
    // 字段名"baseUrl"在setDomain中通过反射查找
    public static  String baseUrl = "http://api.example";
     public static  String answerIndexPath = "/api/answer/activity/answer_index";
    public static String tagStatusUrl = baseUrl + "/api/collect/tagStatus";
    public static String askByTypeListUrl=baseUrl+"/api/ask/askByTypeList";
    public static String askAttentionListUrl=baseUrl+"/api/ask/askAttentionList";
    public static String askMsgListUrl=baseUrl+"/api/ask/askMsgList";
    public static String subNoPassH5Url=baseUrl+"/api/ask/subNoPassH5?id=";
    public static String dayCheckUrl =baseUrl + "/api/checkin/dayCheck";
    public static String showDiscovererUrl=baseUrl +"/api/interest/showDiscoverer";
    public static String showInviteCodeUrl=baseUrl+"/api/user/showInviteCode";
    public static String fastLoginWeixinUrl=baseUrl +"/api/login/fastLoginWeixin";

    public static void setDomain(String domain) {
        if (TextUtils.isEmpty(domain) || !domain.startsWith("http://")) {
            return;
        }
        try {
            Field[] fields = ApiUrls.class.getFields();
            for (Field field : fields) {
                if (Modifier.isStatic(field.getModifiers())) {
                    if (field.getType().getName().indexOf("String") != -1) {
                        String url = field.get(null).toString();
                        if (url.contains(baseUrl)) {
                            url = url.replaceFirst("^http://[^/]+/", domain + "/");
                        }
                        field.setAccessible(true);
                        field.set(null, url);
                    }
                }
            }
            // baseUrl is updated last because the loop matches against its old value, and the
            // regex needs a slash after the host, so baseUrl itself must be set directly here.
            Field field = ApiUrls.class.getField("baseUrl");
            field.setAccessible(true);
            field.set(null, domain);
            Logger.logInfo("DOMAIN_API:" + baseUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
