/*
 * Holds only a name string, read through getName.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class Testpaper implements Serializable {
    private String name;

    public String getName() {
        return name;
    }
}
