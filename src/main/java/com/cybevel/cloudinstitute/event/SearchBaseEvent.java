/*
 * Carries one flag for showing the indicator. It has only the default constructor, so the flag is
 * false until it is set.
 */
package com.cybevel.cloudinstitute.event;

public class SearchBaseEvent {
    private boolean isShowIndicate; //是否显示标记

    public boolean isShowIndicate() {
        return isShowIndicate;
    }

    public void setShowIndicate(boolean showIndicate) {
        isShowIndicate = showIndicate;
    }
}
