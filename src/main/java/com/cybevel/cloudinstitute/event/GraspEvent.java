/*
 * Carries a public test item id, which is 0 unless the sender assigns it.
 */
package com.cybevel.cloudinstitute.event;

public class GraspEvent {
  public int testItemId;
}
