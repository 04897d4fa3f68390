/*
 * Carries a main tab index, held in maintab, on top of what it inherits. The no-argument
 * constructor leaves maintab at 0.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 主页标签页设置event
 */

public class MainTabIndexEvent extends MyMemberShipBaseEvent {
    private int maintab;

    public int getMaintab() {
        return maintab;
    }

    public void setMaintab(int maintab) {
        this.maintab = maintab;
    }

    public MainTabIndexEvent() {
    }

    public MainTabIndexEvent(int maintab) {
        this.maintab = maintab;
    }
}
