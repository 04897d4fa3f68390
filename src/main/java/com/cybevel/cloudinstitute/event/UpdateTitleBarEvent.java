/*
 * Holds the page title string given to the constructor.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 网页标题
 */
public class UpdateTitleBarEvent {
    private String title;

    public UpdateTitleBarEvent(String title) {
        this.title = title;
    }
}
