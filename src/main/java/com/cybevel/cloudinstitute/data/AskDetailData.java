/*
 * Gathers everything for one question's detail view: the question itself (askInfo), one page of
 * replies (askMsgPage), the accepted reply (acceptMsg), and flags about the current viewer. It
 * only stores these values and hands them back; it does not fetch or combine anything. Nested
 * objects are held by reference, so a caller that changes a returned AskCommentData changes the
 * copy held here.
 */
package com.cybevel.cloudinstitute.data;

/**
 *   问问详情数据
 */
public class AskDetailData {

    /** 1:关注 0:未关注   */
    private int isAttention;
    /**
     * msgTotalCount is stored apart from askMsgPage, and nothing here derives one from the other,
     * so a total and a page can disagree if they are set separately.
     */
    private int msgTotalCount;
    /**
     * A plain int with no meaning assigned here; it is 0 until setCode is called.
     */
    private int code;
    /** 回复列表数据 */
    private AskMsgPageData askMsgPage;
    /** 问问列表数据 */
    private AskInfoData askInfo;
    //获取问题被采纳的回复内容详情
    private AskCommentData acceptMsg;

    /**
     * Kept as a String exactly as set; no parsing or date check is done.
     */
    private String beginTime;

    private int testitemsId;
    private String testitemsName;
    private String testpaperName;
    /**
     * questionId and question_id are two separate fields with their own accessors, so setting one
     * leaves the other unchanged.
     */
    private int questionId;
    private int question_id;
    private int myIsCertifiedTeacher;// 当前登录的人是否是老师： 1  是， 0  不是
    private int reward_status; //悬赏状态： 0：没有悬赏  1:正在悬赏  2：奖金已发放
    /**
     * user_id has accessors but does not appear in toString.
     */
    private int user_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public AskCommentData getAcceptMsg() {
        return acceptMsg;
    }

    public void setAcceptMsg(AskCommentData acceptMsg) {
        this.acceptMsg = acceptMsg;
    }

    public int getReward_status() {
        return reward_status;
    }

    public void setReward_status(int reward_status) {
        this.reward_status = reward_status;
    }

    public int getTestitemsId() {
        return testitemsId;
    }

    public void setTestitemsId(int testitemsId) {
        this.testitemsId = testitemsId;
    }

    public String getTestitemsName() {
        return testitemsName;
    }

    public void setTestitemsName(String testitemsName) {
        this.testitemsName = testitemsName;
    }

    public String getTestpaperName() {
        return testpaperName;
    }

    public void setTestpaperName(String testpaperName) {
        this.testpaperName = testpaperName;
    }

    public int getQuestionId() {
        return questionId;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public int getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(int question_id) {
        this.question_id = question_id;
    }

    public int getMyIsCertifiedTeacher() {
        return myIsCertifiedTeacher;
    }

    public void setMyIsCertifiedTeacher(int myIsCertifiedTeacher) {
        this.myIsCertifiedTeacher = myIsCertifiedTeacher;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    public int getMsgTotalCount() {
        return msgTotalCount;
    }

    public void setMsgTotalCount(int msgTotalCount) {
        this.msgTotalCount = msgTotalCount;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public AskMsgPageData getAskMsgPage() {
        return askMsgPage;
    }

    public void setAskMsgPage(AskMsgPageData askMsgPage) {
        this.askMsgPage = askMsgPage;
    }

    public AskInfoData getAskInfo() {
        return askInfo;
    }

    public void setAskInfo(AskInfoData askInfo) {
        this.askInfo = askInfo;
    }

    /**
     * Nested askMsgPage, askInfo and acceptMsg are printed through their own toString methods, so
     * a reply's full dump is embedded in the middle of this one, and a null field prints as null.
     */
    @Override
    public String toString() {
        return "AskDetailData{" +
                "isAttention=" + isAttention +
                ", msgTotalCount=" + msgTotalCount +
                ", code=" + code +
                ", askMsgPage=" + askMsgPage +
                ", askInfo=" + askInfo +
                ", acceptMsg=" + acceptMsg +
                ", beginTime='" + beginTime + '\'' +
                ", testitemsId=" + testitemsId +
                ", testitemsName='" + testitemsName + '\'' +
                ", testpaperName='" + testpaperName + '\'' +
                ", questionId=" + questionId +
                ", question_id=" + question_id +
                ", myIsCertifiedTeacher=" + myIsCertifiedTeacher +
                ", reward_status=" + reward_status +
                '}';
    }

}
