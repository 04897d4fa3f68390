/*
 * Holds six int values for a study package's header, a status code among them, each read and
 * written through a plain getter and setter with no range check. Negative or zero values are
 * stored as given. The class is Serializable with no declared serialVersionUID, so the JVM derives
 * one from the class shape, and adding or removing a field makes earlier serialized copies
 * unreadable.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class PackageHeadData implements Serializable {

    private int itemsTotalCount;
    private int itemGetCount;
    private int chapterPracticeCount;
    private int studySchedule;
    private int code;
    private int consolidateErrorCount;//综合测试数量

    public int getItemsTotalCount() {
        return itemsTotalCount;
    }

    public void setItemsTotalCount(int itemsTotalCount) {
        this.itemsTotalCount = itemsTotalCount;
    }

    public int getItemGetCount() {
        return itemGetCount;
    }

    public void setItemGetCount(int itemGetCount) {
        this.itemGetCount = itemGetCount;
    }

    public int getChapterPracticeCount() {
        return chapterPracticeCount;
    }

    public void setChapterPracticeCount(int chapterPracticeCount) {
        this.chapterPracticeCount = chapterPracticeCount;
    }

    public int getStudySchedule() {
        return studySchedule;
    }

    public void setStudySchedule(int studySchedule) {
        this.studySchedule = studySchedule;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getConsolidateErrorCount() {
        return consolidateErrorCount;
    }

    public void setConsolidateErrorCount(int consolidateErrorCount) {
        this.consolidateErrorCount = consolidateErrorCount;
    }

    /**
     * Builds the text from four fields in a fixed order; since every field is a primitive int, no
     * part of the result can be null.
     */
    @Override
    public String toString() {
        return "PackageHeadData{" +
                "chapterPracticeCount=" + chapterPracticeCount +
                ", studySchedule=" + studySchedule +
                ", code=" + code +
                ", consolidateErrorCount=" + consolidateErrorCount +
                '}';
    }
}
