package com.cybevel.cloudinstitute.event.examvideo;

/**
 * 播放下一集视频
 *
 */
public class NextExamPointEvent {
}
