/*
 * Normalizes an answer string so its choices compare the same in any order.
 */
package com.cybevel.cloudinstitute.util;

import java.util.Arrays;

/**
 * 答案格式化
 */
public class AnswerUtil {

    /**
     * 多选答案的选项按字母顺序排列，如"CA"转为"AC"，null返回""
     */
    public static String formatAnswer(String answer) {
        if (answer == null) {
            return "";
        }
        // Only the outer spaces are trimmed, e.g. "C A" sorts to " AC" because the inner space
        // sorts first.
        char[] options = answer.trim().toCharArray();
        Arrays.sort(options);
        return new String(options);
    }
}
