// Stand-in for the Places compat Place: a looked-up place (its position).
package com.google.android.libraries.places.compat;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();
}
