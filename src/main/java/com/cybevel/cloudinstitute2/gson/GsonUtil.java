/*
 * Hands out one shared Gson, built lazily on the first getGson call by the nested holder class.
 */
package com.cybevel.cloudinstitute2.gson;

import com.google.gson.Gson;

public class GsonUtil {

    public static Gson getGson() {
        return GsonHolder.gson;
    }

    private static class GsonHolder {
        private static Gson gson = new Gson();
    }
}
