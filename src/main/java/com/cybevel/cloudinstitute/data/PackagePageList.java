/*
 * Carries one package entry on top of whatever Base declares: counters, an id, a title, a weight,
 * a share-lock flag and an optional continue-practice pointer. All members are bare accessors with
 * no validation, so values stay exactly as a caller or deserializer set them. Int fields start at
 * 0, shareLock at false, and title and continueTestitems at null until set. The class is
 * Serializable, and its two object fields are a String and a type that is itself Serializable, so
 * neither needs extra handling when an instance is written.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.io.Serializable;

public class PackagePageList extends Base implements Serializable{

    private int graspTestitemsCount;
    /**
     * The nested type is a static, Serializable class of PageTestItemBean, so it is written with
     * the package.
     */
    private PageTestItemBean.ContinueTestitems continueTestitems;
    private int id;
    private int integral;
    private int packageBuyed;
    private int packageTestitemsCount;
    private String title;
    private int weight;
    /**
     * Starts as false until set; the accessor is named isShareLock, following the boolean getter
     * convention that bean-style tools look for, rather than getShareLock.
     */
    private boolean shareLock;
    private int studySchedule;
    private int chapterPracticeCount;//章节
    private int consolidateErrorCount;//综合测试/试卷专项

    public int getGraspTestitemsCount() {
        return graspTestitemsCount;
    }

    public void setGraspTestitemsCount(int graspTestitemsCount) {
        this.graspTestitemsCount = graspTestitemsCount;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through it are seen by this entry;
     * it is null when no continue-practice item was set.
     */
    public PageTestItemBean.ContinueTestitems getContinueTestitems() {
        return continueTestitems;
    }

    public void setContinueTestitems(PageTestItemBean.ContinueTestitems continueTestitems) {
        this.continueTestitems = continueTestitems;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getPackageBuyed() {
        return packageBuyed;
    }

    public void setPackageBuyed(int packageBuyed) {
        this.packageBuyed = packageBuyed;
    }

    public int getPackageTestitemsCount() {
        return packageTestitemsCount;
    }

    public void setPackageTestitemsCount(int packageTestitemsCount) {
        this.packageTestitemsCount = packageTestitemsCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public boolean isShareLock() {
        return shareLock;
    }

    public void setShareLock(boolean shareLock) {
        this.shareLock = shareLock;
    }

    public int getStudySchedule() {
        return studySchedule;
    }

    public void setStudySchedule(int studySchedule) {
        this.studySchedule = studySchedule;
    }

    public int getChapterPracticeCount() {
        return chapterPracticeCount;
    }

    public void setChapterPracticeCount(int chapterPracticeCount) {
        this.chapterPracticeCount = chapterPracticeCount;
    }

    public int getConsolidateErrorCount() {
        return consolidateErrorCount;
    }

    public void setConsolidateErrorCount(int consolidateErrorCount) {
        this.consolidateErrorCount = consolidateErrorCount;
    }

    /**
     * Title is wrapped in single quotes, so a null title prints as 'null' and an empty one as '';
     * the text covers only fields declared here, not continueTestitems or anything from Base.
     */
    @Override
    public String toString() {
        return "PackagePageList{" +
                "graspTestitemsCount=" + graspTestitemsCount +
                ", id=" + id +
                ", integral=" + integral +
                ", packageBuyed=" + packageBuyed +
                ", packageTestitemsCount=" + packageTestitemsCount +
                ", title='" + title + '\'' +
                ", weight=" + weight +
                ", shareLock=" + shareLock +
                ", studySchedule=" + studySchedule +
                ", chapterPracticeCount=" + chapterPracticeCount +
                ", consolidateErrorCount=" + consolidateErrorCount +
                '}';
    }
}
