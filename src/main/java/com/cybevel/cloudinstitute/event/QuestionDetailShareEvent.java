package com.cybevel.cloudinstitute.event;

/**
 * 问题详情页分享
 */
public class QuestionDetailShareEvent {
}
