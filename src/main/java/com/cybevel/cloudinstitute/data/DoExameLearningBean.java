/*
 * Pairs an int code with a list of DoExameBean questions, both read-only and returned as stored.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class DoExameLearningBean implements Serializable {
    private int code;
    private List<DoExameBean> list;

    public int getCode() {
        return code;
    }

    public List<DoExameBean> getList() {
        return list;
    }
}
