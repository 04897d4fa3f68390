/*
 * Holds the counts, a float pass rate, a response code, a UserMission with a prompt and title, and
 * a list of BookData for one page. Every accessor reads or writes one field with no checks, and
 * nothing here derives one value from another.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

/**
 * Function: 考点内容页面
 */
public class ExamPointContentBean implements Serializable {
    private UserMission userMission;

    private int allsum;
    private int code;
    /**
     * Stored as given; a rate that is never set reads 0.0f, and nothing here computes it from the
     * counts.
     */
    private float passRate;
    private int allYesterdaySum;
    private int allMySum;
    private int allTodaySum;
    private List<BookData> bookInfo;

    public UserMission getUserMission() {
        return userMission;
    }

    public void setUserMission(UserMission userMission) {
        this.userMission = userMission;
    }

    public int getAllsum() {
        return allsum;
    }

    public void setAllsum(int allsum) {
        this.allsum = allsum;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public float getPassRate() {
        return passRate;
    }

    public void setPassRate(float passRate) {
        this.passRate = passRate;
    }

    public int getAllYesterdaySum() {
        return allYesterdaySum;
    }

    public void setAllYesterdaySum(int allYesterdaySum) {
        this.allYesterdaySum = allYesterdaySum;
    }

    public int getAllMySum() {
        return allMySum;
    }

    public void setAllMySum(int allMySum) {
        this.allMySum = allMySum;
    }

    public int getAllTodaySum() {
        return allTodaySum;
    }

    public void setAllTodaySum(int allTodaySum) {
        this.allTodaySum = allTodaySum;
    }

    public List<BookData> getBookInfo() {
        return bookInfo;
    }

    public void setBookInfo(List<BookData> bookInfo) {
        this.bookInfo = bookInfo;
    }

    @Override
    public String toString() {
        // Prints allsum, code, the three other counts and bookInfo; the list prints through
        // List.toString, which calls each BookData's toString, and a null list prints as null.
        return "ExamPointContentBean{" +
                "allsum=" + allsum +
                ", code=" + code +
                ", allYesterdaySum=" + allYesterdaySum +
                ", allMySum=" + allMySum +
                ", allTodaySum=" + allTodaySum +
                ", bookInfo=" + bookInfo +
                '}';
    }

    /**
     * UserMission is a non-static inner class, so an instance needs an enclosing
     * ExamPointContentBean and is created outside this class as bean.new UserMission().
     */
    public class UserMission {
        /**
         * prompt is an int, so an absent value reads 0.
         */
        private int prompt;
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPrompt() {
            return prompt;
        }

        public void setPrompt(int prompt) {
            this.prompt = prompt;
        }
    }
}
