package com.cybevel.cloudinstitute.event;

/**
 * 切换到干货标签
 */
public class SelectedToEssentialEvent {
}
