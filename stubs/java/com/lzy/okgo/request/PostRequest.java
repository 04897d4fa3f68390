/*
 * Stand-in for OkGo 3's PostRequest (com.lzy.net:okgo, not served here): a POST of its form fields
 * and files (multipart when it has files, or is set to and has fields), with its headers. The
 * cache settings change nothing: this stand-in keeps no cache.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Header values are set in order of first insertion, and a repeated key keeps its latest value.
 * Every file part goes out as application/octet-stream under the file's own name.
 * isMultipart(true) with no fields or files still sends an empty url-encoded form.
 */
public class PostRequest<T> extends BaseRequest<T, PostRequest<T>> {
    private final HttpParams params = new HttpParams();
    private final HttpHeaders headers = new HttpHeaders();
    private boolean multipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> isMultipart(boolean multipart) {
        this.multipart = multipart;
        return this;
    }

    public PostRequest<T> cacheTime(long cacheTime) {
        return this;
    }

    public PostRequest<T> cacheMode(CacheMode cacheMode) {
        return this;
    }

    public PostRequest<T> params(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value) {
        params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, File file) {
        params.put(key, file);
        return this;
    }

    public PostRequest<T> params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        this.params.fileParamsMap.putAll(params.fileParamsMap);
        return this;
    }

    public PostRequest<T> headers(HttpHeaders headers) {
        if (headers != null) {
            this.headers.headersMap.putAll(headers.headersMap);
        }
        return this;
    }

    @Override
    void prepare(Request.Builder builder) {
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        RequestBody body;
        if (!params.fileParamsMap.isEmpty() || (multipart && !params.urlParamsMap.isEmpty())) {
            MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> field : params.urlParamsMap.entrySet()) {
                form.addFormDataPart(field.getKey(), field.getValue());
            }
            for (Map.Entry<String, File> file : params.fileParamsMap.entrySet()) {
                form.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
            body = form.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> field : params.urlParamsMap.entrySet()) {
                form.add(field.getKey(), field.getValue());
            }
            body = form.build();
        }
        builder.post(body);
    }
}
