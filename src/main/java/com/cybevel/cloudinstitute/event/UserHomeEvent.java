package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.UserHomeData;

/**
 * 用户主页需要接收的event
 */
public class UserHomeEvent {
  /**
   * The fields are public and unset by default, so homeData may be null. uid is the user whose
   * home page posted it.
   */
  public int currentPage;
  public UserHomeData homeData;
  public int uid;
}
