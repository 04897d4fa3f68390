/*
 * Has no fields; receivers act only on its type.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 显示主页面引导页
 */
public class ShowMainGuideEvent {

  public ShowMainGuideEvent(){

  }
}
