/*
 * Immutable pair of a chapter id and its title, both fixed by the constructor and exposed only
 * through getters.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 点击错题章节
 */
public class ErrorExamEvent {
    private int id;
    private String title;

    public ErrorExamEvent(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
