/*
 * Plain holder with public mutable fields for a scroll offset, paper ID and top height.
 */
package com.cybevel.cloudinstitute.data;

/**
 * 保存阅读位置
 */
public class DoExameReadPosition {
    public int scrollY;
    public int testPaperId;
    public int topHeight;
}
