/*
 * Sends form POSTs through the app-wide Volley queue and turns the string reply into a JSONObject
 * for a JsonCallback. A session cookie is shared by every instance through a static field. Each
 * reply that carries Set-Cookie overwrites it, and requests made with sendCookies on attach it as
 * a Cookie header. Replies that are not valid JSON reach the callback's error path as a
 * ParseError.
 */
package com.cybevel.cloudinstitute.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cybevel.cloudinstitute.base.BaseApplication;
import com.cybevel.cloudinstitute.util.http.RequestRetryPolicy;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Posts a form and hands the reply over as a JSONObject. The listener may be set after request():
 * it is read when the reply arrives.
 */
public class RequestManager {

    /**
     * The session cookie the server set last, sent back by requests that ask for it.
     */
    private static String cookie;

    /**
     * Read only when a reply or error arrives; if it is null then, the result is dropped without
     * notice.
     */
    private JsonCallback listener;
    /**
     * Off by default, so no cookie is sent unless this is set before request() is called.
     */
    private boolean sendCookies;

    public void setListener(JsonCallback listener) {
        this.listener = listener;
    }

    public void setSendCookies(boolean sendCookies) {
        this.sendCookies = sendCookies;
    }

    public void request(String url, Map<String, String> params) {
        GsonRequest<String> request = new GsonRequest<String>(Request.Method.POST, url, String.class, params,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (listener == null) {
                            return;
                        }
                        try {
                            listener.onResponse(new JSONObject(response));
                        } catch (JSONException e) {
                            listener.onErrorResponse(new ParseError(e));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (listener != null) {
                    listener.onErrorResponse(error);
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The returned map holds only the Cookie header and replaces whatever headers the
                // superclass would have supplied.
                if (sendCookies && cookie != null) {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Cookie", cookie);
                    return headers;
                }
                return super.getHeaders();
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Runs before the reply is delivered, so a later request can already send the new
                // cookie.
                String setCookie = response.headers == null ? null : response.headers.get("Set-Cookie");
                if (setCookie != null) {
                    // Keeps only the name=value pair, e.g. "sid=abc; Path=/; HttpOnly" gives
                    // "sid=abc".
                    cookie = setCookie.split(";")[0];
                }
                return super.parseNetworkResponse(response);
            }
        };
        // Retry and timeout behaviour for this request comes from RequestRetryPolicy.
        request.setRetryPolicy(new RequestRetryPolicy());
        BaseApplication.getRequestQueue().add(request);
    }

    /**
     * Lets one object receive both the parsed JSON and any failure.
     */
    public interface JsonCallback extends Response.Listener<JSONObject>, Response.ErrorListener {
    }
}
