/*
 * Represents one chapter: id, category, title, description, sort value, status, collect count,
 * creation time and the list of VideoNode items under it. It extends Base and is Serializable, so
 * serializing a Chapter also writes every VideoNode in nodeList. toString prints all of these,
 * with the node list rendered through its own toString.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.io.Serializable;
import java.util.List;

public class Chapter extends Base implements Serializable {
    /**
     * These fields have no access modifier, so other classes in this package can read and write
     * them directly, bypassing the setters; only nodeList is private.
     */
    int category_id;
    int countCollect;
    String create_time;
    String discription;
    int id;
    /**
     * sort is stored as given; no ordering of chapters is applied in this class.
     */
    int sort;
    int status;
    String title;

    /**
     * Kept separately from title; setting one does not change the other.
     */
    String chapterTitle;
    private List<VideoNode> nodeList;

    /**
     * Returns the stored list itself, which is null until setNodeList is called.
     */
    public List<VideoNode> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<VideoNode> nodeList) {
        this.nodeList = nodeList;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public void setChapterTitle(String chapterTitle) {
        this.chapterTitle = chapterTitle;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getCountCollect() {
        return countCollect;
    }

    public void setCountCollect(int countCollect) {
        this.countCollect = countCollect;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "Chapter{" +
                "category_id=" + category_id +
                ", countCollect=" + countCollect +
                ", create_time='" + create_time + '\'' +
                ", discription='" + discription + '\'' +
                ", id=" + id +
                ", sort=" + sort +
                ", status=" + status +
                ", title='" + title + '\'' +
                ", chapterTitle='" + chapterTitle + '\'' +
                ", nodeList=" + nodeList +
                '}';
    }
}
