/*
 * Stateless; receivers act only on its type.
 */
package com.cybevel.cloudinstitute.event;

public class PublishEssentialSuccessEvent {

    public PublishEssentialSuccessEvent() {
        //发布成功
    }

}
