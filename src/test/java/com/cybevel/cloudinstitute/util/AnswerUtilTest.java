package com.cybevel.cloudinstitute.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AnswerUtilTest {

    /**
     * Options are appended in the order they are tapped; the answer sent is in option order.
     */
    @Test
    public void multipleChoiceAnswerIsSentInOptionOrder() {
        assertEquals("AC", AnswerUtil.formatAnswer("CA"));
        assertEquals("ABD", AnswerUtil.formatAnswer("DBA"));
        // A null answer gives an empty string rather than an exception.
        assertEquals("", AnswerUtil.formatAnswer(null));
    }
}
