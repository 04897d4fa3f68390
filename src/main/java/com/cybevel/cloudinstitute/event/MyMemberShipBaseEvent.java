package com.cybevel.cloudinstitute.event;

/**
 * 会员任务要跳转的页面, 点击任务时发出
 */
public class MyMemberShipBaseEvent {
}
