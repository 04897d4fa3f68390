/*
 * Response with a code, one ResultBean and a list of ErrorCategory entries; getResult and
 * getErrorCategoryList return the stored objects, or null when they are absent.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class SmartLearningPostBean implements Serializable {
    private int code;
    private ResultBean result;
    private List<ErrorCategory> errorCategoryList;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public List<ErrorCategory> getErrorCategoryList() {
        return errorCategoryList;
    }

    /**
     * The counts of one practice round; the same fields as Result.
     */
    public static class ResultBean extends Result {
    }
}
