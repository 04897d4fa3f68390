/*
 * Carries a public test item id, which stays 0 unless the sender assigns it.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 考点点评成功的event
 */
public class AddNoteSuccessEvent {

  public int testItemId;
}
