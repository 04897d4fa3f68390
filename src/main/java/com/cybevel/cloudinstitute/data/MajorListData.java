package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class MajorListData implements Serializable {
    private int code;

    public int getCode() {
        return code;
    }
}
