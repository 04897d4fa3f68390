/*
 * Holds no state; the event's type is the entire message.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 更新抽屉布局打开或关闭状态
 */
public class UpdateDrawerStatusEvent {

  public UpdateDrawerStatusEvent(){}
}
