/*
 * Has no fields; its type alone carries the signal.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 导航引导全部结束
 */
public class RemoveAllExamPointGuideEvent {
  public RemoveAllExamPointGuideEvent(){}
}
