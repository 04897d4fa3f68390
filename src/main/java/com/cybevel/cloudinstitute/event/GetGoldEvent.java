/*
 * Has no fields; receivers respond only to its type.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 获取傲市币成功
 */
public class GetGoldEvent {

  public GetGoldEvent(){}
}
