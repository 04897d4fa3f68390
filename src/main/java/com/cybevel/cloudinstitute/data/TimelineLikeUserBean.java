/*
 * Holds one user entry for a like on a note: user and record ids, avatar, nickname, note id and
 * creation time as a string. All fields are plain values; userId and avatar can be read and
 * written, the other four only written.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TimelineLikeUserBean implements Serializable {
    private int userId;
    private String avatar;
    private String create_time;
    private int note_id;
    private String nickname;
    private int id;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setNote_id(int note_id) {
        this.note_id = note_id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setId(int id) {
        this.id = id;
    }
}
