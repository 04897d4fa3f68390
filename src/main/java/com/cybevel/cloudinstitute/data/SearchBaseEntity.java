/*
 * One searchable entry with an id, name, pinyin and url, plus a header flag.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class SearchBaseEntity implements Serializable {
    private int id;
    private String name;
    private String pinyin;
    private String url;
    /**
     * header is a boolean, so it reads false whenever it was not filled.
     */
    private boolean header;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getUrl() {
        return url;
    }

    public boolean isHeader() {
        return header;
    }
}
