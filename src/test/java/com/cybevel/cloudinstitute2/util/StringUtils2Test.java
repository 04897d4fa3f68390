package com.cybevel.cloudinstitute2.util;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * The pay parameters that a web page hands the app as JSON.
 */
public class StringUtils2Test {

    @Test
    public void aNestedObjectBecomesItsOwnMapInsideTheOuterOne() throws Exception {
        HashMap<String, Object> map = StringUtils2.jsonToMap(new JSONObject("{\"gmoney\":\"30\",\"coupon\":{\"id\":5}}"));
        assertEquals(2, map.size());
        assertEquals(5, ((Map<?, ?>) map.get("coupon")).get("id"));
    }
}
