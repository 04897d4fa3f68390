/*
 * Holds one category path as flat fields: names for the first, second and third levels and int ids
 * for the second and third only, plus an int code. Every field is read-only here.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class TreeBean implements Serializable {
    private int code;
    private String first_category_name;
    private String second_category_name;
    private String third_category_name;
    private int second_category_id;
    private int third_category_id;

    public int getCode() {
        return code;
    }

    public String getFirst_category_name() {
        return first_category_name;
    }

    public String getSecond_category_name() {
        return second_category_name;
    }

    public String getThird_category_name() {
        return third_category_name;
    }

    public int getSecond_category_id() {
        return second_category_id;
    }

    public int getThird_category_id() {
        return third_category_id;
    }
}
