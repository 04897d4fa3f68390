/*
 * Base for User: keeps a settable nick_name and a read-only restInviteCount, and supplies
 * Serializable to its subclass.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserData implements Serializable {
    private String nick_name;
    private int restInviteCount;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getRestInviteCount() {
        return restInviteCount;
    }
}
