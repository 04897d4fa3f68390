/*
 * Wraps one PushBean passed to the constructor. A setter lets the sender swap it later.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.PushBean;

public class InformationEvent {
    private PushBean pushBean;

    public InformationEvent(PushBean pushBean) {
        this.pushBean = pushBean;
    }

    public PushBean getPushBean() {
        return pushBean;
    }

    public void setPushBean(PushBean pushBean) {
        this.pushBean = pushBean;
    }
}
