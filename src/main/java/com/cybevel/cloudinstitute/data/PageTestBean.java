/*
 * Holds a status code beside one PageTestpaper with no link between them, so a non-success code
 * does not clear pageTestpaper, and an unset paper stays null.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 试卷对象
 *
 */
public class PageTestBean {
    private int code;//状态码(200成功)
    private PageTestpaper pageTestpaper;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public PageTestpaper getPageTestpaper() {
        return pageTestpaper;
    }

    public void setPageTestpaper(PageTestpaper pageTestpaper) {
        this.pageTestpaper = pageTestpaper;
    }
}
