package com.cybevel.cloudinstitute.util.http;

import java.util.HashMap;

/**
 * Form parameters of one request: key to value, both sent as strings.
 */
public class HttpParamsMap extends HashMap<String, String> {

    /**
     * Lets callers pass ints, e.g. put("page", 2) stores "2".
     */
    public String put(String key, int value) {
        return put(key, String.valueOf(value));
    }
}
