/*
 * Event wrapping a mutable text value that starts as an empty string.
 */
package com.cybevel.yidian.event;

public class StringEvent {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
