/*
 * Stand-in for the Polyv video SDK's video description (not served here): the fields the app reads,
 * taken from the video's JSON (seed, fullmp4, keepsource and the hls, hls_15x and mp4 URL lists).
 */
package com.easefun.polyvsdk.vo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PolyvVideoVO {
    private String vid;
    private int seed;
    private int fullmp4;
    private String keepsource;
    private List<String> hls;
    private List<String> hls15X;
    private List<String> mp4;

    public static PolyvVideoVO fromJSONObject(String vid, JSONObject jsonObject) {
        PolyvVideoVO video = new PolyvVideoVO();
        video.vid = vid;
        video.seed = jsonObject.optInt("seed");
        video.fullmp4 = jsonObject.optInt("fullmp4");
        video.keepsource = jsonObject.optString("keepsource", "");
        video.hls = toList(jsonObject.optJSONArray("hls"));
        video.hls15X = toList(jsonObject.optJSONArray("hls_15x"));
        video.mp4 = toList(jsonObject.optJSONArray("mp4"));
        return video;
    }

    private static List<String> toList(JSONArray array) {
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        return list;
    }

    public String getVid() {
        return vid;
    }

    public int getSeed() {
        return seed;
    }

    public int getFullmp4() {
        return fullmp4;
    }

    public String getKeepsource() {
        return keepsource;
    }

    public List<String> getHls() {
        return hls;
    }

    public List<String> getHls15X() {
        return hls15X;
    }

    public List<String> getMp4() {
        return mp4;
    }
}
