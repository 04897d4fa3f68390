/*
 * Immutable string holder whose getter returns an empty string in place of null.
 */
package com.cybevel.yidian.event;

public class StringValue {

    private String value;

    public String getValue() {
        return value == null ? "" : value;
    }

    public StringValue(String value) {
        this.value = value;
    }
}
