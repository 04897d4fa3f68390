/*
 * Wraps an int code and a CssBean that groups seven strings, including title, standpoint, answer,
 * explain, tail and opt, for mapping a JSON response with Gson. Both classes are plain holders
 * with getters and setters and no checks.
 */
package com.cybevel.cloudinstitute.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CssCommonBean implements Serializable {

    private int code;
    private CssBean css;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public CssBean getCss() {
        return css;
    }

    public void setCss(CssBean css) {
        this.css = css;
    }

    /**
     * Static, so a CssBean holds no reference to a CssCommonBean and can be created alone.
     */
    public static class CssBean implements Serializable {

        /**
         * Gson reads the JSON key name into pagerContent and writes pagerContent back out under
         * name. The other six fields use their own names as keys.
         */
        @SerializedName("name")
        private String pagerContent;
        private String title;
        private String standpoint;
        private String answer;
        private String explain;
        private String tail;
        private String opt;

        public String getPagerContent() {
            return pagerContent;
        }

        public void setPagerContent(String pagerContent) {
            this.pagerContent = pagerContent;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStandpoint() {
            return standpoint;
        }

        public void setStandpoint(String standpoint) {
            this.standpoint = standpoint;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getTail() {
            return tail;
        }

        public void setTail(String tail) {
            this.tail = tail;
        }

        public String getOpt() {
            return opt;
        }

        public void setOpt(String opt) {
            this.opt = opt;
        }
    }
}
