/*
 * Event object carrying one boolean flag, set at construction or left false.
 */
package com.cybevel.yidian.event;

public class BooleanFlagEvent {

    private boolean flag;

    public BooleanFlagEvent() {

    }

    public BooleanFlagEvent(boolean flag) {
        this.flag = flag;
    }
}
