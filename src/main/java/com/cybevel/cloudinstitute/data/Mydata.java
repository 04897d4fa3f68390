package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * A write-only pair, set only through setters: a check string and a boxed id. Because id is an
 * Integer, it can hold null.
 */
public class Mydata implements Serializable {
    private String check;
    private Integer id;

    public void setCheck(String check) {
        this.check = check;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
