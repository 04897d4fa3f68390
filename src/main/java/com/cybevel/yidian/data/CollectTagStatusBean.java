/*
 * Response of the collect tag status request: a code, which CollectTagStatusFetcher accepts only
 * when it equals 1, and four int counts, one for each collect tab.
 */
package com.cybevel.yidian.data;

import java.io.Serializable;

public class CollectTagStatusBean implements Serializable {
    private int code;
    private CollectTagStatus data;

    public int getCode() {
        return code;
    }

    public CollectTagStatus getData() {
        return data;
    }

    /**
     * A key missing from the response leaves its count at 0.
     */
    public static class CollectTagStatus implements Serializable {
        private int asks;
        private int questions;
        private int substances;
        private int testitems;

        public int getAsks() {
            return asks;
        }

        public int getQuestions() {
            return questions;
        }

        public int getSubstances() {
            return substances;
        }

        public int getTestitems() {
            return testitems;
        }
    }
}
