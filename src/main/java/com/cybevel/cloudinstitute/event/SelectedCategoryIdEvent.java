/*
 * Carries a public int code and a String msg; msg is null until assigned.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 当选择相应的课程时
 */
public class SelectedCategoryIdEvent {
  public int code;
  public String msg;
}
