/*
 * Single-method callback for flipping a view to its other side.
 */
package com.cybevel.cloudinstitute.view.flipview;

/**
 * 翻转到另一面
 */
public interface FlipListener {
    void flip();
}
