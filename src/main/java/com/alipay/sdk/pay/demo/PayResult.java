/*
 * Holds the resultStatus and result fields of a payment reply. They come either straight from a
 * map or, for the string form, from getValue, which cuts out the text between "key={" and the
 * brace that closes that field.
 */
package com.alipay.sdk.pay.demo;

import java.util.Map;

/**
 * 支付宝支付结果：PayTask.pay返回的"resultStatus={..};memo={..};result={..}"字符串，或payV2返回的map
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    /**
     * The text between "key={" and the "}" that ends the field; null when the key is absent.
     */
    private static String getValue(String rawResult, String key) {
        String prefix = key + "={";
        int start = rawResult.indexOf(prefix);
        if (start < 0) {
            return null;
        }
        start += prefix.length();
        // The field ends at the first "};" after its start; the last field has no trailing ';', so
        // the last '}' in the whole string is used instead.
        int end = rawResult.indexOf("};", start);
        if (end < 0) {
            end = rawResult.lastIndexOf('}');
        }
        // If that closing brace lies before the start, the rest of the string is returned.
        return end < start ? rawResult.substring(start) : rawResult.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
