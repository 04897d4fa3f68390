package com.cybevel.cloudinstitute.event.examvideo;

/**
 * 全屏状态切换至小屏
 *
 */
public class FullToSmallEvent {
}
