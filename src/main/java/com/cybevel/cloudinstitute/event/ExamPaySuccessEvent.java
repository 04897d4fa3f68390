/*
 * Holds no state; its type alone carries the signal.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 购买测验成功的event
 */
public class ExamPaySuccessEvent {
  public ExamPaySuccessEvent() {

  }
}
