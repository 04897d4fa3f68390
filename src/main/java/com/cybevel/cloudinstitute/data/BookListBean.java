/*
 * Response wrapper made of an int code and one BookListData page.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class BookListBean implements Serializable {
    private int code;
    private BookListData data;

    public int getCode() {
        return code;
    }

    public BookListData getData() {
        return data;
    }
}
