/*
 * Holds the data a share needs: an ID, a type code, a title, an exam count and an optional result
 * string. Every constructor is private, so objects come from createInstance or createRealInstance,
 * and with only getters they are fixed after creation.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 分享到顺知圈数据
 *
 */

public class DeliverShareCircle {
    //分享ID
    //1 历年真题	1（模拟考试）2（备考经验）3（在线课程）4（经典试卷）5（同步练习）6（每日一考）7（线上听课）8（真题）
    //1 试听课  2 套餐课
    private int shareId;
    /**
     * Numeric code returned by getShareType; nothing in this class checks its range.
     */
    private int shareType;
    private String shareTitle;
    private int examCount;
    private String mRealResultString;   //真题成绩显示百分比,真题成绩必须传

    private DeliverShareCircle() {
    }

    public String getmRealResultString() {
        return mRealResultString;
    }

    public int getShareId() {
        return shareId;
    }

    public int getShareType() {
        return shareType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getExamCount() {
        return examCount;
    }

    private DeliverShareCircle(int shareId, int shareType, String shareTitle, int examCount) {
        this.shareId = shareId;
        this.shareType = shareType;
        this.shareTitle = shareTitle;
        this.examCount = examCount;
    }

    private DeliverShareCircle(int shareId, int shareType, String shareTitle, int examCount, String mRealResultString) {
        this.shareId = shareId;
        this.shareType = shareType;
        this.shareTitle = shareTitle;
        this.examCount = examCount;
        this.mRealResultString = mRealResultString;
    }

    /**
     * Leaves mRealResultString null, so wherever a result string must be carried, use
     * createRealInstance instead.
     */
    public static DeliverShareCircle createInstance(int shareId, int shareType, String shareTitle,int examCount){
        return new DeliverShareCircle(shareId,shareType,shareTitle,examCount);
    }

    /**
     * The only path that sets the result string; the other four fields are set the same way as in
     * createInstance.
     */
    public static DeliverShareCircle createRealInstance(int shareId, int shareType, String shareTitle,int examCount,String realResultString){
        return new DeliverShareCircle(shareId,shareType,shareTitle,examCount,realResultString);
    }
}
