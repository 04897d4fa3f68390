/*
 * A callback that hands an AskCommentData together with an int position.
 */
package com.cybevel.cloudinstitute.callback;

import com.cybevel.cloudinstitute.data.AskCommentData;

/**
 * 提问评论Position回调
 */

public interface AskCommentPositionCallback {
    void onAskCommentAction(AskCommentData data, int position);
}
