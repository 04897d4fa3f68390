/*
 * Has no fields; its type alone carries the signal.
 */
package com.cybevel.cloudinstitute.event;

public class TabVipFragmentRefreshEvent {
  //刷新vip列表
  public TabVipFragmentRefreshEvent(){}
}
