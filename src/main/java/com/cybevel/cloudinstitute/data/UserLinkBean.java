/*
 * Links a user_id and an id fixed at construction with a click flag, which starts false and is the
 * only field that can change afterward.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class UserLinkBean implements Serializable {
    private int user_id;
    private int id;
    private boolean click;

    public UserLinkBean(int user_id, int id) {
        this.user_id = user_id;
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getId() {
        return id;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
