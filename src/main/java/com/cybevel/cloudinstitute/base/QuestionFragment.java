package com.cybevel.cloudinstitute.base;

/**
 * 试题页Fragment基类；答题页面的ViewPager按页显示，页码通过参数"id"传入
 */
public class QuestionFragment extends BaseFragment {

}
