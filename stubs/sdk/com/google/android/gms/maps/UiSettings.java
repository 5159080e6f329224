// Stand-in for the Google Maps SDK's UiSettings: keeps the zoom-controls flag.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = false;

    UiSettings() {
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }
}
