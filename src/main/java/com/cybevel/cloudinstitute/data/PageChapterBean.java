/*
 * Pairs one PageChapter with a list of CategoryListData entries, adding both to what Base holds.
 * The accessors store and return the same references without copying, so a caller that edits the
 * returned ArrayList changes this object's list; categoryList stays null until set.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.util.ArrayList;

public class PageChapterBean extends Base {
    private PageChapter pageChapter;
    private ArrayList<CategoryListData> categoryList;

    public PageChapter getPageChapter() {
        return pageChapter;
    }

    public void setPageChapter(PageChapter pageChapter) {
        this.pageChapter = pageChapter;
    }

    public ArrayList<CategoryListData> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<CategoryListData> categoryList) {
        this.categoryList = categoryList;
    }


    @Override
    public String toString() {
        return "PageChapterBean [pageChapter=" + pageChapter
                + ", categoryList=" + categoryList + "]";
    }

}
