/*
 * Mutable holder for a book package: id, title and collect count have setters, while the category
 * id and the chapter list are read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class BookPackageList implements Serializable {
    private int id;
    private String title;
    private int countCollect;
    private int category_id;
    private List<Chapter> chapterList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCountCollect() {
        return countCollect;
    }

    /**
     * Lets the collect count be updated in place without rebuilding the object.
     */
    public void setCountCollect(int countCollect) {
        this.countCollect = countCollect;
    }

    public int getCategory_id() {
        return category_id;
    }

    public List<Chapter> getChapterList() {
        return chapterList;
    }
}
