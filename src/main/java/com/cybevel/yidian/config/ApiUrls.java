package com.cybevel.yidian.config;

import android.text.TextUtils;

import com.cybevel.cloudinstitute2.util.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The URLs are built from a once, at class load. Assigning a alone does not change them; setDomain
 * rewrites them all.
 */
public class ApiUrls {
    // 字段名"a"在setDomain中通过反射查找
    public static  String a = "http://api.example";
     /**
      * Holds no domain, so setDomain leaves it unchanged.
      */
     public static  String answerIndexPath = "/api/answer/activity/answer_index";
    public static String tagStatusUrl = a + "/api/collect/tagStatus";
    public static String askByTypeListUrl=a+"/api/ask/askByTypeList";
    public static String askAttentionListUrl=a+"/api/ask/askAttentionList";
    public static String askMsgListUrl=a+"/api/ask/askMsgList";
    public static String subNoPassH5Url=a+"/api/ask/subNoPassH5?id=";
    public static String dayCheckUrl =a + "/api/checkin/dayCheck";
    public static String showDiscovererUrl=a +"/api/interest/showDiscoverer";
    public static String showInviteCodeUrl=a+"/api/user/showInviteCode";
    public static String fastLoginWeixinUrl=a +"/api/login/fastLoginWeixin";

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
                        if (url.contains(a)) {
                            url = url.replaceFirst("^http://[^/]+/", domain + "/");
                        }
                        field.setAccessible(true);
                        field.set(null, url);
                    }
                }
            }
            // a is set last. The loop compares against the old value, and a has no trailing slash
            // for the regex to match.
            Field field = ApiUrls.class.getField("a");
            field.setAccessible(true);
            field.set(null, domain);
            Logger.logInfo("DOMAIN_API:" + a);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
