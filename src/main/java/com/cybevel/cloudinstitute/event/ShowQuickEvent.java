/*
 * Holds no data; its type alone is the message.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 显示快测
 */
public class ShowQuickEvent {
  public ShowQuickEvent(){}
}
