/*
 * Carries whether the red dot should show. The no-argument constructor leaves it false.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 更新首页tab上的红点
 */
public class UpdateMainTabDotEvent {
  private boolean isShow;

  public UpdateMainTabDotEvent(boolean show) {
    isShow = show;
  }

  public UpdateMainTabDotEvent() {
  }

  public boolean isShow() {
    return isShow;
  }

  public void setShow(boolean show) {
    isShow = show;
  }
}
