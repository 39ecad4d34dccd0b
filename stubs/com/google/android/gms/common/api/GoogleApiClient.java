// Stand-in for Google Play services' GoogleApiClient (not served; sign-in is not rebuilt): connect()
// signs no one in and reports a failed connection with no resolution.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    private OnConnectionFailedListener failedListener;

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient client = new GoogleApiClient();

        public Builder(Context context) {
        }

        /**
         * Callbacks are ignored here, so onConnected is never called, unlike Play services.
         */
        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            client.failedListener = listener;
            return this;
        }

        public Builder addApi(String api) {
            return this;
        }

        public Builder addScope(String scope) {
            return this;
        }

        public GoogleApiClient build() {
            return client;
        }
    }

    public void connect() {
        if (failedListener != null) {
            // Fails synchronously inside connect(), whereas Play services reports results
            // asynchronously.
            failedListener.onConnectionFailed(new ConnectionResult());
        }
    }

    public void disconnect() {
    }
}
