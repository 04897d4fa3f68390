/*
 * Stand-in for Huawei HMS 2.x's HuaweiApiClient (com.huawei.android.hms, not served here): there
 * are no Huawei mobile services here, so the client never connects; connect reports a failed
 * connection to the app's listener.
 */
package com.huawei.hms.api;

import android.app.Activity;
import android.content.Context;

public class HuaweiApiClient {
    /**
     * Error code of a connection to a device without Huawei mobile services.
     */
    private static final int SERVICE_MISSING = 1;

    private final OnConnectionFailedListener failedListener;

    private HuaweiApiClient(OnConnectionFailedListener failedListener) {
        this.failedListener = failedListener;
    }

    public void connect(Activity activity) {
        if (failedListener != null) {
            failedListener.onConnectionFailed(new ConnectionResult(SERVICE_MISSING));
        }
    }

    public boolean isConnected() {
        return false;
    }

    public boolean isConnecting() {
        return false;
    }

    public void disconnect() {
    }

    public interface ConnectionCallbacks {
        void onConnected();

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
        }

        public Builder addApi(String api, Object options) {
            return this;
        }

        public Builder addScope(String scope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failedListener = listener;
            return this;
        }

        public HuaweiApiClient build() {
            return new HuaweiApiClient(failedListener);
        }
    }
}
