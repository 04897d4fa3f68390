package com.cybevel.cloudinstitute.event;

/**
 * 更新公告
 */
public class UpdateNoticeBeanEvent {
}
