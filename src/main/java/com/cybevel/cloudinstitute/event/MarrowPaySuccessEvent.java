/*
 * Carries a public test item id, which is 0 until it is assigned.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 购买傲市成功的event
 */
public class MarrowPaySuccessEvent {

  public int testItemId;
}
