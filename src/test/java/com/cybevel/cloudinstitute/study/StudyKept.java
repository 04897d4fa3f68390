package com.cybevel.cloudinstitute.study;

import com.cybevel.cloudinstitute.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * What the backend stand-in kept, read back through one of its own routes as the app would call it.
 */
final class StudyKept {

    private StudyKept() {
    }

    /**
     * The query is appended as given, so callers URL-encode their values. A body that is not a
     * JSON object makes getAsJsonObject throw.
     */
    static JsonObject ask(String path, String query) throws Exception {
        return new JsonParser().parse(AppDriver.ask(path + "?" + query)).getAsJsonObject();
    }
}
