/*
 * Immutable pair of a list position and the video id, the id kept as a String and read through
 * getWord.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 切换视频; word 为视频 id
 */
public class ExamEvent {
    private int position;
    private String word;

    public ExamEvent(int position, String word) {
        this.position = position;
        this.word = word;
    }

    public String getWord() {
        return word;
    }
}
