/*
 * Stateless; receivers act only on its type.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 刷新傲市
 */
public class UpdateGoodsDetailEvent {


  public UpdateGoodsDetailEvent(){}
}
