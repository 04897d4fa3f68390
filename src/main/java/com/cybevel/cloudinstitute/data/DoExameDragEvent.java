/*
 * Plain holder with public mutable fields: question ID, top height and paper ID.
 */
package com.cybevel.cloudinstitute.data;

public class DoExameDragEvent {
    public int questionId;
    public int topHeight;
    public int testPaperId;
}
