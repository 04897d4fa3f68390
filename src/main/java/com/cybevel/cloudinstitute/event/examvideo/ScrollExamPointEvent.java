/*
 * Holds the position of the exam point scrolled to, set in the constructor.
 */
package com.cybevel.cloudinstitute.event.examvideo;

/**
 * 滑动到另一个考点, 暂停视频
 */
public class ScrollExamPointEvent {
    private int position;

    public ScrollExamPointEvent(int position) {
        this.position = position;
    }
}
