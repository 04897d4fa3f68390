/*
 * Holds a public DoExameBean reference, which is null until the sender assigns it.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.DoExameBean;

public class SeeButtonEvent {
  public DoExameBean currentDoExameBean;
}
