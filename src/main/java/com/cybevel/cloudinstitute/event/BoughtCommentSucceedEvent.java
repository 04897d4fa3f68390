/*
 * Holds no state, so receivers can react only to its type.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 购买点评成功的event
 */
public class BoughtCommentSucceedEvent {
  public BoughtCommentSucceedEvent() {

  }
}
