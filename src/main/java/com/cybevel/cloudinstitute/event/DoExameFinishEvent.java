package com.cybevel.cloudinstitute.event;

/**
 * 做测验finish
 */
public class DoExameFinishEvent {

}
