/*
 * Wraps a Map of Integer to String in a Serializable holder; setMap stores the caller's map
 * reference rather than a copy, and serializing the holder works only when that map is itself
 * serializable.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;
import java.util.Map;

public class SerializableMap implements Serializable {
    private Map<Integer, String> map;

    public Map<Integer, String> getMap() {
        return map;
    }

    public void setMap(Map<Integer, String> map) {
        this.map = map;
    }
}
