/*
 * Describes one chapter of errors by title and chapter number, with nested sections and error test
 * items. Because a section is itself an ErrorChapter, the type puts no limit on how deep the
 * nesting goes.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class ErrorChapter implements Serializable {
    private String title;
    private int chapterNum;
    // sections are chapters one level down
    private List<ErrorChapter> errorSectionList;
    /**
     * Test items sit at each level next to the sections, so a chapter can hold both.
     */
    private List<ErrorTestitem> errorTestitemsList;

    public String getTitle() {
        return title;
    }

    public int getChapterNum() {
        return chapterNum;
    }

    public List<ErrorChapter> getErrorSectionList() {
        return errorSectionList;
    }

    public List<ErrorTestitem> getErrorTestitemsList() {
        return errorTestitemsList;
    }
}
