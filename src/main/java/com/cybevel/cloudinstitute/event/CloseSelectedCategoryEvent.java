/*
 * Stateless signal; receivers need nothing beyond the object's type.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 关闭课程选择界面
 */
public class CloseSelectedCategoryEvent {
  public CloseSelectedCategoryEvent() {
  }
}
