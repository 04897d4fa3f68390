/*
 * Holds no state; its type alone tells receivers what happened.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 当选中测验tab
 */
public class SelectTabExamEvent {

  public SelectTabExamEvent(){

  }
}
