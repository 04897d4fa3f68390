/*
 * Every public entry point leads into one private request. That method builds a GsonRequest with a
 * fixed retry policy and an optional tag and adds it to the application's queue. Exactly one of
 * onResponse or onErrorResponse runs, followed by onAfter on the same path, so callers put shared
 * cleanup there. The error helpers classify VolleyError subtypes; handleError counts only auth
 * failures as handled.
 */
package com.cybevel.cloudinstitute.util.http;

import android.net.Uri;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.network.GsonRequest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

/**
 * Sends the app's requests through the shared Volley queue. The url is used as given (the callers
 * join ApiUrls.baseUrl and a path); request and post send the params as a POST form, get appends them to
 * the url. The reply is read into the type argument of the listener, or handed over as text when
 * the listener has none.
 */
public class HttpClient {

    /**
     * The default is POST with no tag.
     */
    public static <T> void request(String url, Map<String, String> params, ResponseListener<T> listener) {
        request(Request.Method.POST, url, params, null, listener);
    }

    public static <T> void request(int method, String url, Map<String, String> params, ResponseListener<T> listener) {
        request(method, url, params, null, listener);
    }

    /**
     * The tag lets cancelRequests drop the request when its screen closes.
     */
    public static <T> void request(String url, Map<String, String> params, String tag, ResponseListener<T> listener) {
        request(Request.Method.POST, url, params, tag, listener);
    }

    /**
     * Same as the two-argument request; both send POST.
     */
    public static <T> void post(String url, Map<String, String> params, ResponseListener<T> listener) {
        request(Request.Method.POST, url, params, null, listener);
    }

    public static <T> void get(String url, Map<String, String> params, ResponseListener<T> listener) {
        request(Request.Method.GET, url, params, null, listener);
    }

    /**
     * Cancels every queued request whose tag equals the given one; Volley rejects a null tag here.
     */
    public static void cancelRequests(String tag) {
        BaseApplication.getRequestQueue().cancelAll(tag);
    }

    /**
     * True when the server refused the user's token; the LogoutEvent for it is already posted.
     */
    public static boolean isTokenInvalid(VolleyError error) {
        return error instanceof AuthFailureError;
    }

    /**
     * No connection, or no answer in time.
     */
    public static boolean isNetworkError(VolleyError error) {
        // Volley's NoConnectionError extends NetworkError, so a missing connection is covered too.
        return error instanceof NetworkError || error instanceof TimeoutError;
    }

    /**
     * True when the error was already dealt with for the caller, which then shows no message.
     */
    public static boolean handleError(VolleyError error) {
        // Callers show their own message only when this returns false.
        return isTokenInvalid(error);
    }

    private static <T> void request(int method, String url, Map<String, String> params, String tag,
                                    final ResponseListener<T> listener) {
        // For GET the params are moved into the query string, so url "/a" with {p:"1"} becomes
        // "/a?p=1", with values encoded by Uri.Builder. params are still handed to GsonRequest
        // below as well.
        if (method == Request.Method.GET && params != null) {
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            url = builder.build().toString();
        }
        // responseType decides the type GsonRequest parses the reply into.
        GsonRequest<T> request = new GsonRequest<T>(method, url, responseType(listener), params,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        // A null listener is allowed; the reply is then dropped.
                        if (listener != null) {
                            listener.onResponse(response);
                            listener.onAfter();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onErrorResponse(error);
                    listener.onAfter();
                }
            }
        });
        // Every request gets a RequestRetryPolicy in place of Volley's default.
        request.setRetryPolicy(new RequestRetryPolicy());
        // A null tag leaves the request untagged, so cancelRequests never matches it.
        request.setTag(tag);
        BaseApplication.getRequestQueue().add(request);
    }

    /**
     * The type argument the anonymous listener was written with, e.g. Base for
     * new ResponseListener&lt;Base&gt;() {...}; String for a raw listener.
     */
    private static Type responseType(ResponseListener<?> listener) {
        if (listener != null) {
            // Only the direct superclass is read. An anonymous new ResponseListener<Bean>(){}
            // reports Bean, but a listener extending another listener subclass, a raw subclass or
            // a null listener falls back to String.
            Type superType = listener.getClass().getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                // If T is itself generic, such as List<Bean>, the whole parameterized type is
                // returned.
                return ((ParameterizedType) superType).getActualTypeArguments()[0];
            }
        }
        return String.class;
    }

    /**
     * Used as an anonymous subclass with a concrete T, which responseType reads to pick the parse
     * type.
     */
    public abstract static class ResponseListener<T> {

        public abstract void onResponse(T response);

        public abstract void onErrorResponse(VolleyError error);

        /**
         * Runs after onResponse or onErrorResponse, whichever came.
         */
        public void onAfter() {
        }
    }
}
