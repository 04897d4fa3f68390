/*
 * Extends Base and adds a nested message object whose only field is the message text.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.io.Serializable;

public class BigPackageIsGettingBean extends Base {
    /**
     * Null unless filled, so callers need a null check before reading getMessage.
     */
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public static class MsgBean implements Serializable {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
