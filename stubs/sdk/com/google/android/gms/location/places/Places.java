// Stand-in for Play services' legacy Places entry point: only the GEO_DATA_API name (see places.compat for look-ups).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {
    private Places() {
    }

    public static final Api<PlacesOptions> GEO_DATA_API = new Api<>("Places.GEO_DATA_API");
}
