/*
 * Wraps a single int Msg; the no-argument constructor leaves Msg at 0.
 */
package com.cybevel.cloudinstitute.event;

public class AnyEventType {
  private int Msg;

  public int getMsg() {
    return Msg;
  }

  public void setMsg(int msg) {
    Msg = msg;
  }

  public AnyEventType(int msg) {
    Msg = msg;
  }

  public AnyEventType() {
  }
}
