/*
 * Has no fields; receivers react to its type alone.
 */
package com.cybevel.cloudinstitute.event;

public class RemoveGuideEvent {
  //移除导航页
  public RemoveGuideEvent(){}
}
