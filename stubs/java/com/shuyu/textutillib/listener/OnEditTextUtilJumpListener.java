/*
 * Stand-in for GSYRickText's OnEditTextUtilJumpListener (com.shuyu:textUtillib, not served here):
 * notifyAt() when @ is typed, notifyTopic() when # is typed.
 */
package com.shuyu.textutillib.listener;

public interface OnEditTextUtilJumpListener {
    void notifyAt();

    void notifyTopic();
}
