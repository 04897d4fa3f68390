package com.cybevel.cloudinstitute.event;

/**
 * 智能学习页面刷新
 */
public class RefreshSmartLearningSettingEvevt {
}
