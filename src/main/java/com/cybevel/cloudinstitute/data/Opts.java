package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

/**
 * One option: its opt text and a pic_title string, both null until set.
 */
public class Opts implements Serializable {
    private String opt;
    private String pic_title;

    public String getOpt() {
        return opt;
    }

    public String getPic_title() {
        return pic_title;
    }
}
