/*
 * Has no fields; its type alone carries the signal.
 */
package com.cybevel.cloudinstitute.event;

public class UpdateExamPointListEvent {
  //刷新考点列表
  public UpdateExamPointListEvent(){}
}
