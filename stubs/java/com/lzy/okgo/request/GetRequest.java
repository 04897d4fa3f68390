/*
 * Stand-in for OkGo 3's GetRequest (com.lzy.net:okgo, not served here): a GET of its url.
 */
package com.lzy.okgo.request;

import okhttp3.Request;

public class GetRequest<T> extends BaseRequest<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    void prepare(Request.Builder builder) {
        builder.get();
    }
}
