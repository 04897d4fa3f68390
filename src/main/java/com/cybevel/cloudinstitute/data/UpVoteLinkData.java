/*
 * Wraps one comment-like item (ask comment, evaluation message, comment or notice comment) for a
 * list row, together with whether the current user already has a link record for that item's id.
 * Each of the four constructors reads the user id from BaseApplication, pairs it with the item's
 * id in a UserLinkBean, asks UserLinkModel.isContain about that pair, and stores the answer with
 * the header flag and header message id. Each constructor fills one payload field and leaves the
 * other three null, so callers must find out which getter returns non-null.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.model.UserLinkModel;

public class UpVoteLinkData {
    private EvaluateMsg.EvaluateMsgBean evaluateMsgBean;
    private CommentData commentData;
    /**
     * Set once at construction from UserLinkModel.isContain; later changes in UserLinkModel do not
     * update it unless setContainMsgId is called.
     */
    private boolean isContainMsgId;
    private int headerMsgId;
    private int uid;
    private boolean isHeader;
    /**
     * Only one of askCommentData, evaluateMsgBean, commentData and noticeCommentData is non-null
     * after construction.
     */
    private AskCommentData askCommentData;
    private NoticeCommentData noticeCommentData;

    /**
     * The payload must be non-null, since its getId() is called before anything is stored; for
     * example, user 7 and an item with id 42 give the lookup key UserLinkBean(7, 42).
     */
    public UpVoteLinkData(boolean isHeader, int headerMsgId, AskCommentData askCommentData) {
        // The user id is read from the application singleton at the moment of construction, so an
        // object built before a change of user keeps the old id.
        uid = BaseApplication.getInstance().getUserId();
        int msgId = askCommentData.getId();
        UserLinkBean userLinkBean = new UserLinkBean(uid, msgId);
        isContainMsgId = UserLinkModel.isContain(userLinkBean);
        this.isHeader = isHeader;
        this.headerMsgId = headerMsgId;
        this.askCommentData = askCommentData;
    }

    public UpVoteLinkData(boolean isHeader, int headerMsgId, EvaluateMsg.EvaluateMsgBean evaluateMsgBean) {
        uid = BaseApplication.getInstance().getUserId();
        int msgId = evaluateMsgBean.getId();
        UserLinkBean userLinkBean = new UserLinkBean(uid, msgId);
        isContainMsgId = UserLinkModel.isContain(userLinkBean);
        this.isHeader = isHeader;
        this.headerMsgId = headerMsgId;
        this.evaluateMsgBean = evaluateMsgBean;
    }

    public UpVoteLinkData(boolean isHeader, int headerMsgId, CommentData commentData) {
        uid = BaseApplication.getInstance().getUserId();
        int msgId = commentData.getId();
        UserLinkBean userLinkBean = new UserLinkBean(uid, msgId);
        isContainMsgId = UserLinkModel.isContain(userLinkBean);
        this.isHeader = isHeader;
        this.headerMsgId = headerMsgId;
        this.commentData = commentData;
    }

    public UpVoteLinkData(boolean isHeader, int headerMsgId, NoticeCommentData noticeCommentData) {
        uid = BaseApplication.getInstance().getUserId();
        int msgId = noticeCommentData.getId();
        UserLinkBean userLinkBean = new UserLinkBean(uid, msgId);
        isContainMsgId = UserLinkModel.isContain(userLinkBean);
        this.isHeader = isHeader;
        this.headerMsgId = headerMsgId;
        this.noticeCommentData = noticeCommentData;
    }

    public EvaluateMsg.EvaluateMsgBean getEvaluateMsgBean() {
        return evaluateMsgBean;
    }

    public void setEvaluateMsgBean(EvaluateMsg.EvaluateMsgBean evaluateMsgBean) {
        this.evaluateMsgBean = evaluateMsgBean;
    }

    public CommentData getCommentData() {
        return commentData;
    }

    public void setCommentData(CommentData commentData) {
        this.commentData = commentData;
    }

    public boolean isContainMsgId() {
        return isContainMsgId;
    }

    public void setContainMsgId(boolean containMsgId) {
        isContainMsgId = containMsgId;
    }

    public int getHeaderMsgId() {
        return headerMsgId;
    }

    public void setHeaderMsgId(int headerMsgId) {
        this.headerMsgId = headerMsgId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public AskCommentData getAskCommentData() {
        return askCommentData;
    }

    public void setAskCommentData(AskCommentData askCommentData) {
        this.askCommentData = askCommentData;
    }

    public boolean isHeader() {
        return isHeader;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public NoticeCommentData getNoticeCommentData() {
        return noticeCommentData;
    }

    public void setNoticeCommentData(NoticeCommentData noticeCommentData) {
        this.noticeCommentData = noticeCommentData;
    }

    /**
     * Prints only the ask-comment and comment payloads; evaluateMsgBean and noticeCommentData
     * never appear in the output.
     */
    @Override
    public String toString() {
        return "UpVoteLinkData{" +
                "isContainMsgId=" + isContainMsgId +
                ", headerMsgId=" + headerMsgId +
                ", uid=" + uid +
                ", isHeader=" + isHeader +
                ", askCommentData=" + askCommentData +
                ", commentData=" + commentData +
                '}';
    }
}
