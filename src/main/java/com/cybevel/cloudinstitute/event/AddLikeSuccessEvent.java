package com.cybevel.cloudinstitute.event;

/**
 * 点赞成功
 */
public class AddLikeSuccessEvent {
}
