package com.cybevel.cloudinstitute.view.treerecyclerview.wapper;

/**
 * 树形列表的显示方式；未设置时只显示第一层，点击节点展开
 */
public enum TreeRecyclerViewType {
    /**
     * 全部展开显示，点击不折叠
     */
    SHOW_ALL,
    /**
     * 展开第一个节点，点击节点展开或折叠
     */
    EXPAND_SHOW_FIRST
}
