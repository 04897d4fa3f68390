package com.cybevel.cloudinstitute.study;

import com.cybevel.cloudinstitute.config.ApiUrls;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * What the backend stand-in kept, read back through one of its own routes as the app would call it.
 */
final class StudyKept {

    private StudyKept() {
    }

    static JsonObject ask(String path, String query) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.a + path + "?" + query).openConnection();
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            connection.disconnect();
        }
    }
}
