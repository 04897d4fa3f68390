/*
 * Holds an answer's text, an ID string, an integer reward and an image string, all set once at
 * construction and read only through getters. The public constructor and the static factory build
 * identical objects.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverExamPointAddAnswer {
    private String content;
    private String id;
    private int reward;
    private String img;

    private DeliverExamPointAddAnswer(){}

    public DeliverExamPointAddAnswer(String content, String id, int reward, String img) {
        this.content = content;
        this.id = id;
        this.reward = reward;
        this.img = img;
    }

    public static DeliverExamPointAddAnswer createDeliverExamPointAddAnsweer(String content, String id, int reward, String img){
        return new DeliverExamPointAddAnswer(content,id,reward,img);
    }

    public String getImg() {
        return img;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getReward() {
        return reward;
    }
}
