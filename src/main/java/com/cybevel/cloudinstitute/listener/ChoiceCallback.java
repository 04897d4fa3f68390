/*
 * Single callback reporting the chosen true-or-false answer for the question at a position.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * 判断题的答题回调
 */
public interface ChoiceCallback {
    void addEstimateAnswer(int position, String answer);
}
