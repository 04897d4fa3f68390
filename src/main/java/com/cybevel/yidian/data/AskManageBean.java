/*
 * Serializable response model: a result code, then a data object with a list of items, each
 * holding an id, a type, content text, a creation time kept as text, and an audit status. Both
 * type and auditStatus are raw ints passed through unchanged. Nothing in the class assigns the
 * fields, so they keep their defaults unless filled reflectively, and getItems returns null when
 * the list is absent.
 */
package com.cybevel.yidian.data;

import java.io.Serializable;
import java.util.List;

public class AskManageBean implements Serializable {
    private int code;
    private AskManageData data;

    public int getCode() {
        return code;
    }

    public AskManageData getData() {
        return data;
    }

    public static class AskManageData implements Serializable {
        private List<AskManage> items;

        public List<AskManage> getItems() {
            return items;
        }

        public static class AskManage implements Serializable {
            private int id;
            private int type;
            private String content;
            private String createTime;
            private int auditStatus;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getAuditStatus() {
                return auditStatus;
            }
        }
    }
}
