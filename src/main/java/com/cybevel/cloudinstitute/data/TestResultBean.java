/*
 * Serializable test paper result extending Base: holds the paper's Result, its question list,
 * error chapters and error categories, plus the chapter title and the paper name.
 */
package com.cybevel.cloudinstitute.data;

import com.cybevel.cloudinstitute2.data.Base;

import java.io.Serializable;
import java.util.List;

/**
 * For Java serialization to succeed, the element types (Result, Question, ErrorChapter,
 * ErrorCategory) and Base's fields must be serializable as well.
 */
public class TestResultBean extends Base implements Serializable {
    private List<ErrorCategory> errorCategoryList;//错题的常见类别
    private Result testpaperResult;
    private List<Question> questionList;
    private List<ErrorChapter> errorChapter;
    private String chapter_title;//章节的名称
    private String testitems_name;//窗口测试的试卷名称

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
    }

    public void setErrorCategoryList(List<ErrorCategory> errorCategoryList) {
        this.errorCategoryList = errorCategoryList;
    }

    public Result getTestpaperResult() {
        return testpaperResult;
    }

    public void setTestpaperResult(Result testpaperResult) {
        this.testpaperResult = testpaperResult;
    }

    public List<ErrorChapter> getErrorChapter() {
        return errorChapter;
    }

    public void setErrorChapter(List<ErrorChapter> errorChapter) {
        this.errorChapter = errorChapter;
    }

    public String getChapter_title() {
        return chapter_title;
    }

    public void setChapter_title(String chapter_title) {
        this.chapter_title = chapter_title;
    }

    public String getTestitems_name() {
        return testitems_name;
    }

    public void setTestitems_name(String testitems_name) {
        this.testitems_name = testitems_name;
    }

    /**
     * getResult and setResult are aliases of the testpaperResult accessors; both pairs read and
     * write the same field.
     */
    public Result getResult() {
        return testpaperResult;
    }

    public void setResult(Result result) {
        this.testpaperResult = result;
    }

    public List<Question> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<Question> questionList) {
        this.questionList = questionList;
    }

}
