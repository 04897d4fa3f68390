/*
 * Response with a code and a nested ReviewExBook whose list holds BookData; getBook and then
 * getList can each return null.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.List;

public class ReaviewExBean implements Serializable {
    private int code;
    private ReviewExBook book;

    public int getCode() {
        return code;
    }

    public ReviewExBook getBook() {
        return book;
    }

    public static class ReviewExBook implements Serializable {
        private List<BookData> list;

        public List<BookData> getList() {
            return list;
        }
    }
}
