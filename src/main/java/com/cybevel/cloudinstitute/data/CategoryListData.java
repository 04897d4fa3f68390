/*
 * Category detail with its name and parent name, a chapter count, the chapter list and related
 * book packages.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class CategoryListData implements Serializable {
    private String name;
    private String parentName;
    /**
     * Held apart from chapterList, so it need not equal that list's size.
     */
    private int countChapter;
    private List<Chapter> chapterList;
    /**
     * Each BookPackageList entry carries its own chapterList as well.
     */
    private List<BookPackageList> rlBookPackageList;

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public int getCountChapter() {
        return countChapter;
    }

    public List<Chapter> getChapterList() {
        return chapterList;
    }

    public List<BookPackageList> getRlBookPackageList() {
        return rlBookPackageList;
    }
}
