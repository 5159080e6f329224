// Stand-in for Play services' GoogleApiClient: connects at once when auto-managed; no service behind it.
package com.google.android.gms.common.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

public final class GoogleApiClient {

    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }

    private final boolean autoManaged;
    private boolean connected;

    private GoogleApiClient(boolean autoManaged) {
        this.autoManaged = autoManaged;
        // An auto-managed client connects by itself while its activity is started
        this.connected = autoManaged;
    }

    public boolean isConnected() {
        return connected;
    }

    /** Connecting takes no time here, so a client is never seen half-way. */
    public boolean isConnecting() {
        return false;
    }

    public void connect() {
        connected = true;
    }

    public void stopAutoManage(@NonNull FragmentActivity activity) {
        if (!autoManaged) {
            throw new IllegalStateException(
                    "Called stopAutoManage but automatic lifecycle management is not enabled.");
        }
        connected = false;
    }

    public void disconnect() {
        connected = false;
    }

    public static final class Builder {
        private boolean autoManaged;

        public Builder(@NonNull Context context) {
        }

        public Builder enableAutoManage(@NonNull FragmentActivity activity, int clientId,
                                        OnConnectionFailedListener unresolvedConnectionFailedListener) {
            autoManaged = true;
            return this;
        }

        public Builder addApi(@NonNull Api<?> api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(autoManaged);
        }
    }
}
