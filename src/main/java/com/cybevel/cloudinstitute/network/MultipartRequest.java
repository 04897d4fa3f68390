/*
 * Builds a multipart/form-data POST body by hand. Each entry of params becomes a text part, the
 * file's bytes follow as the "file" part, and a closing delimiter ends the body.
 * getBodyContentType announces the same boundary the body uses, so the two must change together.
 * The reply bytes are decoded with the charset from the response headers and parsed into a
 * JSONObject, which deliverResponse passes to the listener.
 */
package com.cybevel.cloudinstitute.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads one file as the "file" part of a multipart/form-data POST, with the params as text parts;
 * the reply is read as a JSONObject.
 */
public class MultipartRequest extends Request<JSONObject> {

    /**
     * Must not appear inside any part's content, or the server would split the body at that point.
     */
    private static final String BOUNDARY = "----CloudInstituteBoundary7MA4YWxkTrZu0gW";

    private final Response.Listener<JSONObject> listener;
    private final String fileName;
    private final File file;
    private final Map<String, String> params;

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<JSONObject> listener,
                            String fileName, File file) {
        // Upload with no text parts: the empty map gives a body that holds only the file part.
        this(url, errorListener, listener, fileName, file, new HashMap<String, String>());
    }

    public MultipartRequest(String url, Response.ErrorListener errorListener, Response.Listener<JSONObject> listener,
                            String fileName, File file, HashMap<String, String> params) {
        super(Method.POST, url, errorListener);
        this.listener = listener;
        this.fileName = fileName;
        this.file = file;
        this.params = params;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data; boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Each text part is "--" plus the boundary, its Content-Disposition line, a blank
                // line, then the value, all encoded as UTF-8. Parts follow the map's iteration
                // order.
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                        + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
            }
            // Only the last path segment is sent as the filename, e.g. "/sdcard/docs/a.pdf" gives
            // "a.pdf".
            out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + new File(fileName).getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            // The whole file is copied into memory in 8 KB chunks before the body is returned.
            InputStream in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // The closing delimiter is the boundary with a trailing "--", preceded by the line
            // break that ends the file part.
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Falls back to UTF-8 when the Content-Type header names no charset.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // A null cache entry keeps Volley from caching this reply.
            return Response.success(new JSONObject(json), null);
        } catch (Exception e) {
            // Any failure, including malformed JSON, reaches the error listener as a ParseError.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        listener.onResponse(response);
    }
}
