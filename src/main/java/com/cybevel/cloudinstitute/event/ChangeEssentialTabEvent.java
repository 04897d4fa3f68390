/*
 * Carries one boolean, set by the constructor and read through isShowEssential.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 是否显示干货标签
 */
public class ChangeEssentialTabEvent {
    private boolean showEssential;

    public ChangeEssentialTabEvent(boolean showEssential) {
        this.showEssential = showEssential;
    }

    public boolean isShowEssential() {
        return showEssential;
    }
}
