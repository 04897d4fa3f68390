/*
 * Parses the map returned by an Alipay auth call. resultStatus is read directly from the map. The
 * result string is split on '&' into key=value pairs, and only result_code and auth_code are kept.
 * Each getter returns what was found, or null when the map or the string lacked it.
 */
package com.alipay.sdk.pay.demo;

import java.util.Map;

/**
 * 支付宝授权结果：AuthTask.authV2返回的map，其result为"k=v&k=v"，含result_code和auth_code
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets 去掉值两边的双引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Pairs without '=' are skipped; only the first '=' splits, so a value may itself
            // contain '='.
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // Example: with removeBrackets, a value written as "200" in quotes becomes 200; a lone
            // quote character is kept because the length must be at least 2.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
