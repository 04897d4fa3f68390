/*
 * Holds no state; only its type matters to receivers.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 导航引导页消失
 */
public class RemoveExamPointGuideEvent {

  public RemoveExamPointGuideEvent(){

  }
}
