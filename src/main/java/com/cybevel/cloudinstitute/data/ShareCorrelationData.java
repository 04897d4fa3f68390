/*
 * Response with a code and one TopicBean that names a topic by name and id.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ShareCorrelationData implements Serializable {
    private int code;
    private TopicBean topic;

    public int getCode() {
        return code;
    }

    public TopicBean getTopic() {
        return topic;
    }

    /**
     * The TopicBean fields are read-only; getTopic returns null when no topic was filled.
     */
    public static class TopicBean implements Serializable {
        private String name;
        private int id;

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }
}
