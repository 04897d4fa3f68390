package com.cybevel.cloudinstitute.event;

/**
 * 修改头像成功
 */
public class ModifyUserHeaderSuccessEvent {
}
