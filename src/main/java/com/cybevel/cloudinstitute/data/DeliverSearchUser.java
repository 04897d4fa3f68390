/*
 * Holds a refresh flag, a type string, a nickname and a page number. Objects come only from
 * createDeliverSearchUser and have getters alone, so the values are fixed once the object is
 * built.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 搜索用户页面传值
 *
 */

public class DeliverSearchUser {
    private boolean flagRefresh;
    private String type;
    private String nickname;
    private int pageNum;

    private DeliverSearchUser(){}

    private DeliverSearchUser(boolean flagRefresh,String type,String nickname,int pageNum){
        this.flagRefresh = flagRefresh;
        this.type = type;
        this.nickname = nickname;
        this.pageNum = pageNum;
    }

    public static DeliverSearchUser createDeliverSearchUser(boolean flagRefresh,String type,String nickname,int pageNum){
        return new DeliverSearchUser(flagRefresh,type,nickname,pageNum);
    }

    public String getType() {
        return type;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPageNum() {
        return pageNum;
    }

    public boolean isFlagRefresh() {
        return flagRefresh;
    }
}
