/*
 * Carries one public position index, which is 0 unless the sender sets it.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 设置当做测验所在的item
 */
public class DoExameSetCurrentItemEvent {
  public int position;
}
