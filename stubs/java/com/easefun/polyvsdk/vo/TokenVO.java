/*
 * Stand-in for the Polyv video SDK's play token answer (not served here): {"data":{"token":..}}.
 */
package com.easefun.polyvsdk.vo;

import org.json.JSONObject;

public class TokenVO {
    private Data data;

    public static TokenVO fromJSONObject(JSONObject jsonObject) {
        TokenVO tokenVO = new TokenVO();
        JSONObject data = jsonObject.optJSONObject("data");
        if (data != null) {
            tokenVO.data = new Data(data.optString("token", ""));
        }
        return tokenVO;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private final String token;

        Data(String token) {
            this.token = token;
        }

        public String getToken() {
            return token;
        }
    }
}
