// Stand-in for the Places compat GeoDataClient: autocomplete and look-up by id over the stand-in
// place list (PlaceList), answered with completed play-services Tasks.
package com.google.android.libraries.places.compat;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class GeoDataClient {
    /** The most predictions one query answers, as the real service. */
    private static final int MAX_PREDICTIONS = 5;

    GeoDataClient() {
    }

    /**
     * Places whose name, address or post code contains the typed text (ignoring case; post codes
     * also ignoring spaces), in the filter's country when it names one. bounds only biases the real
     * service, so it is not used here.
     */
    public Task<AutocompletePredictionBufferResponse> getAutocompletePredictions(
            String query, LatLngBounds bounds, AutocompleteFilter filter) {
        String typed = query == null ? "" : query.trim().toLowerCase(Locale.ROOT).replaceAll("\\s+", " ");
        String typedNoSpaces = typed.replace(" ", "");
        String country = filter == null ? null : filter.getCountry();
        List<AutocompletePrediction> predictions = new ArrayList<>();
        if (!typed.isEmpty()) {
            for (PlaceList.Entry place : PlaceList.PLACES) {
                if (country != null && !country.equalsIgnoreCase(place.country)) continue;
                boolean matches = place.fullText().toLowerCase(Locale.ROOT).contains(typed)
                        || place.postCode.replace(" ", "").toLowerCase(Locale.ROOT).contains(typedNoSpaces);
                if (matches) predictions.add(new AutocompletePrediction(place, typed));
                if (predictions.size() == MAX_PREDICTIONS) break;
            }
        }
        return Tasks.forResult(new AutocompletePredictionBufferResponse(predictions));
    }

    /** The places with these ids; the task fails when an id is unknown. */
    public Task<PlaceBufferResponse> getPlaceById(String... placeIds) {
        List<Place> places = new ArrayList<>();
        for (String id : placeIds) {
            PlaceList.Entry found = null;
            for (PlaceList.Entry place : PlaceList.PLACES) {
                if (place.id.equals(id)) found = place;
            }
            if (found == null) {
                return Tasks.forException(
                        new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + id)));
            }
            places.add(found);
        }
        return Tasks.forResult(new PlaceBufferResponse(places));
    }
}
