/*
 * Immutable pair of the like flag and the User who acted, both fixed at construction and read
 * through getters.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.User;

/**
 * 底部点赞或取消点赞成功; like 1 为点赞
 */
public class PraiseBottomSuccessEvent {
    private int like;
    private User user;

    public PraiseBottomSuccessEvent(int like, User user) {
        this.like = like;
        this.user = user;
    }

    public int getLike() {
        return like;
    }

    public User getUser() {
        return user;
    }
}
