/*
 * Serializable response model for a user's answers: a code, then data holding a list of answers.
 * Each answer carries askId, content, a creation time kept as text, topCount, and a nested
 * BAskEntity with its own type and content. No code here assigns the fields, so they stay 0 or
 * null unless filled reflectively, and their names must match the incoming keys.
 */
package com.cybevel.yidian.data;

import java.io.Serializable;
import java.util.List;

public class UserAnswerData implements Serializable {
    private int code;
    private UserAnswerBean data;

    public int getCode() {
        return code;
    }

    public UserAnswerBean getData() {
        return data;
    }

    public static class UserAnswerBean implements Serializable {
        private List<UserAnswer> items;

        public List<UserAnswer> getItems() {
            return items;
        }

        public static class UserAnswer implements Serializable {
            private int askId;
            private String content;
            private String createTime;
            private int topCount;
            /**
             * The getter for this field is getBAsk, but the field name itself is what has to match
             * the incoming key.
             */
            private BAskEntity bAsk;

            public int getAskId() {
                return askId;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getTopCount() {
                return topCount;
            }

            public BAskEntity getBAsk() {
                return bAsk;
            }

            /**
             * Has its own type and content, separate from the content of the enclosing answer.
             */
            public static class BAskEntity implements Serializable {
                private int type;
                private String content;

                public int getType() {
                    return type;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
