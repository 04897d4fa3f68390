/*
 * A callback that hands an AskCommentData object to its implementer.
 */
package com.cybevel.cloudinstitute.callback;

import com.cybevel.cloudinstitute.data.AskCommentData;

/**
 * 请求评论回调
 */

public interface AskCommentCallback {
    void onAskComment(AskCommentData data);
}
