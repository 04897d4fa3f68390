/*
 * Has no fields; its type alone tells receivers to act.
 */
package com.cybevel.cloudinstitute.event;

public class CloseExamePonitBuyPageEvent {
  //关闭购买页面
  public CloseExamePonitBuyPageEvent(){}
}
