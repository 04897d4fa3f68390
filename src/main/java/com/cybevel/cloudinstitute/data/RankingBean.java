/*
 * One ranking row made of a nickname, an image string and the int values testing and ranking, all
 * read-only.
 */
package com.cybevel.cloudinstitute.data;

import java.io.Serializable;

public class RankingBean implements Serializable {
    private String nickname;
    private String image;
    private int testing;
    private int ranking;

    public String getNickname() {
        return nickname;
    }

    /**
     * image is a plain String, and this class enforces no format for it.
     */
    public String getImage() {
        return image;
    }

    public int getTesting() {
        return testing;
    }

    public int getRanking() {
        return ranking;
    }
}
