/*
 * One selectable option row whose four values all come from the constructor; afterwards only focus
 * can change, through setFocus.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class SexAndIdentityBean implements Serializable {
    // 1 for a gender row, 2 for an identity row
    private int category_code;
    private String name;
    private boolean focus;
    private int code;

    /**
     * There is no no-argument constructor, so every instance comes from here, e.g. new
     * SexAndIdentityBean(1, name, false, code) builds an unfocused gender row.
     */
    public SexAndIdentityBean(int category_code, String name, boolean focus, int code) {
        this.category_code = category_code;
        this.name = name;
        this.focus = focus;
        this.code = code;
    }

    public int getCategory_code() {
        return category_code;
    }

    public String getName() {
        return name;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public int getCode() {
        return code;
    }
}
