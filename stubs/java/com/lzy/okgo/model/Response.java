/*
 * Stand-in for OkGo 3's model.Response (com.lzy.net:okgo, not served here): the converted body of
 * a request, handed to its callback (null on an error).
 */
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
