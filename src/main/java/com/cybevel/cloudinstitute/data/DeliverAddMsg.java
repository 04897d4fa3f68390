/*
 * Holds the fields for posting either a question-level message or a follow-up reply.
 * createDeliverImg sets question id, content and img, leaving the reply fields at 0 or null.
 * createDeliver sets the reply fields and leaves img null. A public no-argument constructor and
 * setters also let a caller fill any mix of fields by hand.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverAddMsg {
    //自身发起
    private int questionId;
    private String content;
    /**
     * img is a single String even when it refers to several images. This class does not split or
     * join it, so the caller decides the format.
     */
    private String img;//多个

    //跟随回答，子回答
    private int followId;
    private int to_user_id;
    private String to_user_name;
    private String first_id;

    public DeliverAddMsg() {
    }

    private DeliverAddMsg(int questionId, String content, String img, int followId,
                          int to_user_id,String to_user_name,String first_id) {
        this.questionId = questionId;
        this.content = content;
        this.img = img;
        this.followId = followId;
        this.to_user_id = to_user_id;
        this.to_user_name = to_user_name;
        this.first_id =first_id;
    }
    private DeliverAddMsg(int questionId, String content,  int followId,
                          int to_user_id,String to_user_name,String first_id) {
        this.questionId = questionId;
        this.content = content;
        this.followId = followId;
        this.to_user_id = to_user_id;
        this.to_user_name = to_user_name;
        this.first_id =first_id;
    }
    private DeliverAddMsg(int questionId, String content, String img) {
        this.questionId = questionId;
        this.content = content;
        this.img = img;
    }

    /**
     * Example: createDeliverImg(5, "hi", s) yields questionId 5, content "hi", img s, followId 0
     * and to_user_id 0, with null to_user_name and first_id.
     */
    public static DeliverAddMsg createDeliverImg(int questionId, String content, String img){
        return  new DeliverAddMsg(questionId,content,img);
    }
    /**
     * Has no img parameter, so the result has img null; call setImg afterwards if a reply needs
     * pictures.
     */
    public static DeliverAddMsg createDeliver(int questionId, String content, int followId,
                                              int to_user_id,String to_user_name,String first_id){
        return  new DeliverAddMsg(questionId,content,followId,to_user_id,to_user_name,first_id);
    }
    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public void setTo_user_name(String to_user_name) {
        this.to_user_name = to_user_name;
    }

    public void setFirst_id(String first_id) {
        this.first_id = first_id;
    }

    public int getQuestionId() {
        return questionId;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public int getFollowId() {
        return followId;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public String getTo_user_name() {
        return to_user_name;
    }

    public String getFirst_id() {
        return first_id;
    }
}
