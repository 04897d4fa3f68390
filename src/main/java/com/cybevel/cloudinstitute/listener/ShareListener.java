/*
 * Single callback receiving the id of the item voted on.
 */
package com.cybevel.cloudinstitute.listener;

/**
 * 网页中点击投票
 */
public interface ShareListener {
    void vote(int id);
}
