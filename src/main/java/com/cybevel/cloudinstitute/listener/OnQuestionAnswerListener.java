/*
 * Three callbacks, each passing a question id and an option: one for selected, one for changed,
 * one for cleared.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * 答案解析页面的选项回调
 */
public interface OnQuestionAnswerListener {
    void onAnswerSelected(int questionId, String option);

    void onAnswerChanged(int questionId, String option);

    void onAnswerCleared(int questionId, String option);
}
