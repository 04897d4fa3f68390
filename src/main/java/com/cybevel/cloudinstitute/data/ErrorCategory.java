/*
 * Names one error category and lists the chapters it holds. Each ErrorChapter can in turn hold
 * more chapters and ErrorTestitem entries.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class ErrorCategory implements Serializable {
    private String name;
    private List<ErrorChapter> errorChapterList;

    public String getName() {
        return name;
    }

    public List<ErrorChapter> getErrorChapterList() {
        return errorChapterList;
    }
}
