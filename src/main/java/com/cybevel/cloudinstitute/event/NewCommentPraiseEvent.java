/*
 * Carries a like flag and a praise id, so one event type can describe both liking and the opposite
 * case.
 */
package com.cybevel.cloudinstitute.event;

/**
 * 用一个event  区分类型
 */
public class NewCommentPraiseEvent {
    private boolean isLike;
    private int praiseId;

    /**
     * Both values are set here; there is no no-argument constructor.
     */
    public NewCommentPraiseEvent(boolean isLike, int praiseId) {
        this.isLike = isLike;
        this.praiseId = praiseId;
    }

    public boolean isLike() {
        return isLike;
    }

    public void setLike(boolean like) {
        isLike = like;
    }

    /**
     * Returns the same id that was passed to the constructor unless setPraiseId has changed it.
     */
    public int getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(int praiseId) {
        this.praiseId = praiseId;
    }
}
