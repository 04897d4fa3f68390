/*
 * Immutable pair of the clicked chapter's id and title, both set in the constructor and read only
 * through getters.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 点击收藏的考点章节
 */
public class FavoritePointEvent {
    private int id;
    private String title;

    public FavoritePointEvent(int id, String title) {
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
