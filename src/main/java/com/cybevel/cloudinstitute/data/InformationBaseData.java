package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * Wraps an InformationListData page under a result code. getData() returns null when no page was
 * set.
 */
public class InformationBaseData implements Serializable {
    private int code;
    private InformationListData data;

    public int getCode() {
        return code;
    }

    public InformationListData getData() {
        return data;
    }
}
