package com.cybevel.cloudinstitute.listener;

/**
 * 阅读题(和填空题)的答题回调
 */
public interface ReadingCallback {
    /**
     * 直接保存整个答案, 如填空的内容
     */
    void addReadingAnswerDirect(int position, String answer);

    /**
     * 阅读下的单选
     */
    void addReadingRadioAnswer(int position, String answer);

    /**
     * 阅读下的多选: 选中一个选项
     */
    void addReadingAnswer(int position, String answer);

    /**
     * 阅读下的多选: 取消一个选项
     */
    void removeReadingAnswer(int position, String answer);
}
