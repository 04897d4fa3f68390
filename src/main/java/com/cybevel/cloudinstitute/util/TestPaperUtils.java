/*
 * Answers questions about a DoExameBean's paper ids and builds its display type name. Each id
 * check counts only values above zero as present, and isCompleteExam combines the other checks.
 */
package com.cybevel.cloudinstitute.util;

import android.text.TextUtils;

import com.cybevel.cloudinstitute.data.DoExameBean;

public class TestPaperUtils {

    /**
     * 获取阅读材料id
     */
    public static int getReadTestPaperId(DoExameBean data) {
        // Returns the reading-material id only when that bean exists and its id is positive. Null
        // data, a missing bean or an id of 0 or less all give 0.
        if (data == null)
            return 0;
        DoExameBean.ReadTestPaperBean readBean = data.getReadTestpaper();
        if (readBean != null && readBean.getId() > 0)
            return readBean.getId();
        return 0;
    }

    public static boolean hasReadTestPaper(DoExameBean data) {
        if (data == null)
            return false;
        DoExameBean.ReadTestPaperBean readBean = data.getReadTestpaper();
        return readBean != null && readBean.getId() > 0;
    }

    public static boolean hasParentPaper(DoExameBean data) {
        if (data == null)
            return false;
        return data.getTestpaper_ppid() > 0;
    }

    /**
     * 是否为完整试题
     */
    public static boolean isCompleteExam(DoExameBean data) {
        // Complete means a reading paper is present and testpaper_id, testpaper_pid and
        // testpaper_ppid are all positive.
        if (data == null)
            return false;
        boolean hasExamEntrance = data.getTestpaper_id() > 0 && data.getTestpaper_pid() > 0 && data.getTestpaper_ppid() > 0;
        return hasReadTestPaper(data) && hasExamEntrance;
    }

    /**
     * 获取试卷id
     */
    public static int getTestPaperId(DoExameBean data) {
        // For example, id 5, pid 3 and ppid 1 with a reading paper give 3. The same ids without a
        // reading paper give 5, and ppid 0 without one gives 0.
        if (isCompleteExam(data)) {
            return data.getTestpaper_pid();
        } else if (hasParentPaper(data)) {
            return data.getTestpaper_id();
        } else
            return 0;
    }

    /**
     * 获取题目类型名称
     */
    public static String getDisplayTypeName(DoExameBean data) {
        // data must be non-null, since getType_name is called before any check. A complete exam
        // with an empty type name falls back to a fixed composite label and then appends the
        // question type name in parentheses. With only a reading paper, the parentheses are added
        // only for a non-empty type name. Otherwise an empty type name is replaced by the question
        // type name.
        String displayName, typeName = data.getType_name();
        if (isCompleteExam(data)) {
            if (TextUtils.isEmpty(typeName))
                typeName = "综合题";
            displayName = typeName + "(" + getQuestionTypeName(data) + ")";
        } else if (hasReadTestPaper(data) && !TextUtils.isEmpty(typeName)) {
            displayName = typeName + "(" + getQuestionTypeName(data) + ")";
        } else if (TextUtils.isEmpty(typeName)) {
            displayName = getQuestionTypeName(data);
        } else {
            displayName = typeName;
        }
        return displayName;
    }

    //获取题型名称
    public static String getQuestionTypeName(DoExameBean dataBean) {
        String typeName = "";
        // Types 1, 2, 3, 4 and 6 map to fixed labels. Any other value, including 5, leaves the
        // result as "".
        switch (dataBean.getType()) {
            case 1:
                typeName = "单选题";
                break;
            case 2:
                typeName = "多选题";
                break;
            case 3:
                typeName = "判断题";
                break;
            case 4:
                typeName = "问答题";
                break;
            case 6:
                typeName = "不定项";
                break;
            default:
                break;
        }
        return typeName;
    }
}
