package com.cybevel.cloudinstitute2.util;

import org.json.JSONObject;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The age that the question and answer lists show beside a post, the pay parameters that a web
 * page hands the app as JSON, the flags that the saved user is read back with, and a part of a name
 * cut by GBK bytes.
 */
public class StringUtils2Test {

    @Test
    public void aDateThatCannotBeReadIsShownAsItCameAndNotAsTheAgeOfTheDateBefore() {
        Date earlier = new Date(System.currentTimeMillis() - 36 * 60 * 60 * 1000L);
        assertEquals("2天前", StringUtils2.formatTimeAgo(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(earlier)));
        assertEquals("2024-10-09", StringUtils2.formatTimeAgo("2024-10-09"));
    }

    @Test
    public void aNestedObjectBecomesItsOwnMapInsideTheOuterOne() throws Exception {
        HashMap<String, Object> map = StringUtils2.jsonToMap(new JSONObject("{\"gmoney\":\"30\",\"coupon\":{\"id\":5}}"));
        assertEquals(2, map.size());
        assertEquals(5, ((Map<?, ?>) map.get("coupon")).get("id"));
    }

    @Test
    public void aValueThatIsNeitherTrueNorFalseIsReadAsTheDefault() {
        assertTrue(StringUtils2.parseBooleanOrDefault("1", true));
        assertFalse(StringUtils2.parseBooleanOrDefault("false", true));
    }

    @Test
    public void aPartFromAByteOffsetStartsWithTheCharacterAtThatOffset() {
        assertEquals("cd", StringUtils2.substringGbk("abcdef", 2, 2));
    }
}
