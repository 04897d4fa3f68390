/*
 * Serializable record of a user id and a date, both set once in the constructor; there are no
 * setters, and getDate returns the stored Date object itself.
 */
package com.cybevel.yidian.data;

import java.io.Serializable;
import java.util.Date;

public class SignInDateObject implements Serializable {
    private int uid;
    private Date date;

    public SignInDateObject(int uid, Date date) {
        this.uid = uid;
        this.date = date;
    }

    public int getUid() {
        return uid;
    }

    public Date getDate() {
        return date;
    }
}
