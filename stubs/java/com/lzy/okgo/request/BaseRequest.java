/*
 * Stand-in for OkGo 3's base Request (com.lzy.net:okgo, not served here): a request with its url
 * and tag, sent by the served okhttp 3 client; its callback converts the response on the network
 * thread and hears of success or error on the main thread.
 */
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public abstract class BaseRequest<T, R extends BaseRequest> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    private Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** Sets the method, body and headers of the request. */
    abstract void prepare(Request.Builder builder);

    public void execute(final AbsCallback<T> callback) {
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        prepare(builder);
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                onError();
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    final T body = callback.convertResponse(response);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(new Response<>(body));
                        }
                    });
                } catch (Throwable e) {
                    // The exception is dropped: onError gets only a null body, unlike OkGo, whose
                    // Response also carries the exception.
                    onError();
                } finally {
                    response.body().close();
                }
            }

            private void onError() {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(new Response<T>(null));
                    }
                });
            }
        });
    }
}
