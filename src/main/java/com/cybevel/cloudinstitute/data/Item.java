package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Wraps either a Chapter or a Lesson as one list row, tagged with an int type.
 */
public class Item implements Serializable {
    private Chapter chapter;
    private Lesson lesson;
    // 0 for a chapter row, 1 for a lesson row
    public int type;

    /**
     * This constructor leaves lesson null. The type is stored exactly as passed and is not checked
     * against which constructor ran.
     */
    public Item(Chapter chapter, int type) {
        this.chapter = chapter;
        this.type = type;
    }

    public Item(Lesson lesson, int type) {
        this.lesson = lesson;
        this.type = type;
    }

    public Chapter getChapter() {
        return chapter;
    }

    public Lesson getLesson() {
        return lesson;
    }

    public int getType() {
        return type;
    }
}
