package com.cybevel.cloudinstitute.listener;

/**
 * 做题页面的答题回调: 单选, 多选的选中和取消
 */
public interface AnswerCallback {
    /**
     * 单选: 这一题的答案换成 answer
     */
    void addRadioAnswer(int position, String answer);

    /**
     * 多选: 选中一个选项
     */
    void addCheckboxAnswer(int position, String answer);

    /**
     * 多选: 取消一个选项
     */
    void removeCheckboxAnswer(int position, String answer);
}
