/*
 * Stateless signal with nothing to read.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 章节下的导航引导页消失
 */
public class RemoveExamPointContentGuideEvent {
  public RemoveExamPointContentGuideEvent(){}
}
