package com.cybevel.cloudinstitute.event;

/**
 * 评论或回复成功
 */
public class ReplyCommentSuccessEvent {
}
