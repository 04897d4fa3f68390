/*
 * Has no fields, so the event's type is the whole message.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 关闭切换做题模式弹框
 */
public class DoQuestionsSwitchTipCloseEvent {
  public DoQuestionsSwitchTipCloseEvent(){}
}
