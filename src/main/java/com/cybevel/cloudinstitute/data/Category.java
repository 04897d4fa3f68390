/*
 * Smallest category form: an id and a name, both read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Category implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
