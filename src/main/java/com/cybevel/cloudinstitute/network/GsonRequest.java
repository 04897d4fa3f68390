package com.cybevel.cloudinstitute.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cybevel.cloudinstitute.event.LogoutEvent;
import com.cybevel.cloudinstitute.util.http.HttpClient;
import com.cybevel.cloudinstitute2.gson.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Sends the params as a form and reads the JSON reply into the given type; String.class gets the
 * reply text as it is. Every reply is an envelope {"code": 1, "message": ..., ...}: any code reaches
 * the listener, except CODE_TOKEN_INVALID, which becomes an AuthFailureError, as an HTTP 401 or
 * 403 does, and then posts a LogoutEvent.
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * Envelope code for a refused cybevel_token (the account signed in on another device).
     */
    public static final int CODE_TOKEN_INVALID = 401;

    private final Type type;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Type type, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.type = type;
        // The map is kept by reference and sent as the form body.
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, falling back to UTF-8 when the
            // header names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Parsed once to check the code; the same tree then feeds Gson, so the text is never
            // parsed twice.
            JsonElement element = new JsonParser().parse(json);
            // Only an object with a code field is checked; arrays and replies without a code go
            // straight to parsing.
            if (element.isJsonObject() && element.getAsJsonObject().has("code")
                    && element.getAsJsonObject().get("code").getAsInt() == CODE_TOKEN_INVALID) {
                return Response.error(new AuthFailureError(response));
            }
            // String.class skips Gson and returns the raw text, envelope included.
            T result = type == String.class ? (T) json : (T) GsonUtil.getGson().fromJson(element, type);
            // No cache entry: a POST reply must never answer a later request to the same URL.
            return Response.success(result, null);
        } catch (Exception e) {
            // Any failure here, including malformed JSON or a non-numeric code, becomes a
            // ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With a null listener the reply is dropped silently.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        // The logout event is posted before the error reaches this request's error listener.
        if (HttpClient.isTokenInvalid(error)) {
            EventBus.getDefault().post(new LogoutEvent());
        }
        super.deliverError(error);
    }
}
