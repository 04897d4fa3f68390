/*
 * Describes one like or unlike action: who did it, a type code, the target ID and whether it is a
 * like or a cancel. Every field has a setter. The four-argument constructor fills every field
 * except the essential-list bean, which only setEssentialListBean assigns.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverNewPraise {
    private User user;         //点赞人
    private int commentType;        //点赞类型
    private int praiseId;            //点赞ID
    private boolean likeOrCancel;      //点赞还是取消点赞
    private EssentialListData.DataBean.ListBean essentialListBean;   //备考锦囊列表Bean,需要赋值

    /**
     * Leaves user and essentialListBean null, both ints 0 and likeOrCancel false until the setters
     * run.
     */
    public DeliverNewPraise() {
    }

    public DeliverNewPraise(User user, int commentType, int praiseId, boolean likeOrCancel) {
        this.user = user;
        this.commentType = commentType;
        this.praiseId = praiseId;
        this.likeOrCancel = likeOrCancel;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public int getPraiseId() {
        return praiseId;
    }

    public void setPraiseId(int praiseId) {
        this.praiseId = praiseId;
    }

    public boolean isLikeOrCancel() {
        return likeOrCancel;
    }

    public void setLikeOrCancel(boolean likeOrCancel) {
        this.likeOrCancel = likeOrCancel;
    }

    public EssentialListData.DataBean.ListBean getEssentialListBean() {
        return essentialListBean;
    }

    public void setEssentialListBean(EssentialListData.DataBean.ListBean essentialListBean) {
        this.essentialListBean = essentialListBean;
    }
}
