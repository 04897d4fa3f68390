/*
 * A single-method callback that delivers a CommentData result to the implementer.
 */
package com.cybevel.cloudinstitute.callback;

import com.cybevel.cloudinstitute.data.CommentData;

/**
 * 评论回调
 */

public interface CommentCallback {
    void onCommentResult(CommentData data);
}
