/*
 * Has no fields; receivers respond only to its type.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 提现成功
 */


public class WithdrawSuccedEvent {

  public WithdrawSuccedEvent(){

  }
}
