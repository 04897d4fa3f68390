/*
 * Mutable payload for the exam point page, carrying either a refresh flag or book details, each
 * set by its own setter.
 */
package com.cybevel.cloudinstitute.event;

import com.cybevel.cloudinstitute.data.BookPageData;

/**
 * 考点页刷新, 或带书本信息
 */
public class ExamPointEven {
    /**
     * Defaults to false, so an event filled only with book data does not ask for a refresh.
     */
    private boolean refresh;
    private int bookId;
    private int category_id;
    private int height;
    private String introduction;
    /**
     * Null until setBookPageData is called, so a receiver reading it must handle a missing page.
     */
    private BookPageData bookPageData;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public BookPageData getBookPageData() {
        return bookPageData;
    }

    public void setBookPageData(BookPageData bookPageData) {
        this.bookPageData = bookPageData;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
