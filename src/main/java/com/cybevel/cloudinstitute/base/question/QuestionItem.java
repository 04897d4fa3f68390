package com.cybevel.cloudinstitute.base.question;

import com.cybevel.cloudinstitute.base.QuestionFragment;

/**
 * 历年真题答题页中的一道试题
 */
public class QuestionItem extends QuestionFragment {

}
