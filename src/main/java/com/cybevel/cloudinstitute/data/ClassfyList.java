/*
 * Read-only pair of a name and an id for one classification entry.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ClassfyList implements Serializable {
    private String name;
    private int id;

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
