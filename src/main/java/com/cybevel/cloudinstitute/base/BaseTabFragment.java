package com.cybevel.cloudinstitute.base;

/**
 * 指示器标签页中的Fragment基类
 */
public class BaseTabFragment extends BaseFragment {

}
