/*
 * Holds one public DoExameBean reference, which is null until the sender assigns it.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.DoExameBean;

/**
 * 精点测验通过EventBus进行通信events
 */
public class DoExameEvent {
  public DoExameBean bean;
}
