/*
 * Holds no data; receiving it is the entire signal.
 */
package com.cybevel.cloudinstitute.event;

public class EssentialListFreshEvent {

    public EssentialListFreshEvent() {
    }

}
