/*
 * Carries type, content, id and img for one submission. The only way to build it is createDeliver,
 * and since there are no setters, every field keeps the value passed there.
 */
package com.cybevel.cloudinstitute.data;

public class DeliverCommitVipAddAsk {
    private int type;
    private String content;
    private String id;
    private String img;//多个
    private DeliverCommitVipAddAsk(int type, String content, String id, String img) {
        this.type = type;
        this.content = content;
        this.id = id;
        this.img = img;
    }

    public static DeliverCommitVipAddAsk createDeliver(int type, String content, String id, String img){
        return  new DeliverCommitVipAddAsk(type,content,id,img);
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }
}
