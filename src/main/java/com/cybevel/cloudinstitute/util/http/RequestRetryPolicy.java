package com.cybevel.cloudinstitute.util.http;

import com.android.volley.DefaultRetryPolicy;

/**
 * The app's retry policy: 20 s timeout, one retry, no backoff growth.
 */
public class RequestRetryPolicy extends DefaultRetryPolicy {

    public RequestRetryPolicy() {
        // Volley adds timeout times multiplier per retry: 20 s first try, 40 s on retry.
        super(20000, 1, 1.0f);
    }
}
