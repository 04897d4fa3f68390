/*
 * Describes one exam point: its id, name, content, an analysis text, a rate, a difficulty, an
 * elite flag and an optional video. All fields are read-only, and the video is a nested VideoInner
 * that carries a vid, a url and a cover.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class ExamPointPage implements Serializable {
    private int id;
    private String name;
    private String content;
    private String analysis_content;
    /**
     * rate and difficulty are floats, and this class sets no range for either.
     */
    private float rate;
    private float difficulty;
    private int is_elite;
    /**
     * Null if the object was filled without a video.
     */
    private VideoInner video;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getAnalysis_content() {
        return analysis_content;
    }

    public float getRate() {
        return rate;
    }

    public float getDifficulty() {
        return difficulty;
    }

    public int getIs_elite() {
        return is_elite;
    }

    public VideoInner getVideo() {
        return video;
    }

    /**
     * The three video Strings are read-only.
     */
    public static class VideoInner implements Serializable {
        private String vid;
        private String url;
        private String cover;

        public String getVid() {
            return vid;
        }

        public String getUrl() {
            return url;
        }

        public String getCover() {
            return cover;
        }
    }
}
