/*
 * Plain holder with public mutable fields pairing question and paper IDs with a scroll offset.
 */
package com.cybevel.cloudinstitute.data;

public class DoExameScrollEvent {
    public int questionId;
    public int scrollY;
    public int testPaperId;
}
