package com.cybevel.cloudinstitute.config;

import com.cybevel.cloudinstitute.R;

/**
 * 用户等级图片资源、名字资源
 */
public class GradeResources {

    /**
     * 等级名字
     */
    public static final String[] gradeNames = new String[]{"新人", "学员", "学咖", "学霸", "达人", "顾问", "专家", "智库"};

    /**
     * 用户等级图标资源文件
     */
    public static final int[] gradeIcons = new int[]{R.drawable.grade_new_icon1, R.drawable.grade_new_icon2,
            R.drawable.grade_new_icon3, R.drawable.grade_new_icon4, R.drawable.grade_new_icon5, R.drawable.grade_new_icon6,
            R.drawable.grade_new_icon7, R.drawable.grade_new_icon8};

    /**
     * 等级特权图标（第一组）
     */
    public static final int[] privilegeIconsFirst = new int[]{R.drawable.icon_privilege98, R.drawable.icon_privilege97,
            R.drawable.icon_privilege96, R.drawable.icon_privilege95, R.drawable.icon_privilege94, R.drawable.icon_privilege93,
            R.drawable.icon_privilege92};

    /**
     * 等级特权图标（第二组）
     */
    public static final int[] privilegeIconsSecond = new int[]{R.drawable.icon_privilege12, R.drawable.icon_privilege13, R.drawable.icon_privilege14,
            R.drawable.icon_privilege15, R.drawable.icon_privilege16, R.drawable.icon_privilege17, R.drawable.icon_privilege18};
}
