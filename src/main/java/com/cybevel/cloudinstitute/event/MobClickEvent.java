/*
 * Has no fields; the event's type alone carries the signal.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 监听友盟统计页面跳转信息
 */

public class MobClickEvent {

    public MobClickEvent() {

    }
}
