/*
 * Stand-in for OkGo 3's AbsCallback (com.lzy.net:okgo, not served here): converts the okhttp
 * response on the network thread, then is told on the main thread of success or error.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class AbsCallback<T> {

    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
