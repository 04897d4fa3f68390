/*
 * Carries a praise id and an int like value, both set in the constructor. It can also carry an
 * essential list item and a user.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.EssentialListData;
import com.cybevel.cloudinstitute.data.User;

/**
 * 发送点赞event
 */

public class NewPraiseBottomEvent {
    private int praiseId;
    private int like;
    /**
     * Not set by the constructor, so this stays null unless setEssentialItem is called.
     */
    private EssentialListData.DataBean.ListBean essentialItem;
    /**
     * Not set by the constructor, so this stays null unless setUser is called.
     */
    private User user;

    public NewPraiseBottomEvent(int praiseId, int like) {
        this.praiseId = praiseId;
        this.like = like;
    }

    public EssentialListData.DataBean.ListBean getEssentialItem() {
        return essentialItem;
    }

    public void setEssentialItem(EssentialListData.DataBean.ListBean essentialItem) {
        this.essentialItem = essentialItem;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(int praiseId) {
        this.praiseId = praiseId;
    }

    /**
     * Returns the int given to the constructor; the value is passed through unchanged.
     */
    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }


}
