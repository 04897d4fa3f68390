/*
 * Serializable response model: a result code, then a data object holding a list of items, each
 * with an id, content text, a creation time kept as text, and a message count. There are no
 * setters or constructors, so the fields keep their defaults of 0 or null unless filled
 * reflectively. The field names therefore have to match the incoming keys, and a missing list
 * makes getItems return null.
 */
package com.cybevel.yidian.data;

import java.io.Serializable;
import java.util.List;

public class AskAttentionList implements Serializable {
    private int code;
    private AskAttentionData data;

    public int getCode() {
        return code;
    }

    public AskAttentionData getData() {
        return data;
    }

    public static class AskAttentionData implements Serializable {
        private List<AskAttention> items;

        public List<AskAttention> getItems() {
            return items;
        }

        public static class AskAttention implements Serializable {
            private int id;
            private String content;
            private String createTime;
            private int askMsgCount;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getAskMsgCount() {
                return askMsgCount;
            }
        }
    }
}
