package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * A login result: a code plus the User object, which stays null when none was supplied.
 */
public class LoginData implements Serializable {
    private int code;
    private User user;

    public int getCode() {
        return code;
    }

    public User getUser() {
        return user;
    }
}
