package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.UserHomeData;

/**
 * 用户主页需要接收的event
 */
public class UserHomeEvent {
  /**
   * Both fields are public and unset by default, so homeData may be null.
   */
  public int currentPage;
  public UserHomeData homeData;
}
