/*
 * Wraps a status code and one BookData; toString nests the book's own toString and prints
 * book=null when none is set, for example BookPageData{code=0, book=null} on a fresh object.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class BookPageData implements Serializable {
    private int code;
    private BookData book;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BookData getBook() {
        return book;
    }

    public void setBook(BookData book) {
        this.book = book;
    }

    @Override
    public String toString() {
        return "BookPageData{" +
                "code=" + code +
                ", book=" + book +
                '}';
    }
}
